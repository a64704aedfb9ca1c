// Stand-in for CircularProgressIndicator's DefaultProgressTextAdapter (antonkozyriatskyi, not served here): shows the progress
// value as whole units (the timer passes seconds left).
package antonkozyriatskyi.circularprogressindicator;

public class DefaultProgressTextAdapter implements CircularProgressIndicator.ProgressTextAdapter {

    @Override
    public String formatText(double currentProgress) {
        return String.valueOf((long) currentProgress);
    }
}

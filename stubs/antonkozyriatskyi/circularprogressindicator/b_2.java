// Stand-in for CircularProgressIndicator's text adapter (antonkozyriatskyi, not served here): shows the progress value as whole
// units (the timer passes seconds left).
package antonkozyriatskyi.circularprogressindicator;

public class b_2 implements CircularProgressIndicator.b_2 {

    @Override
    public String a(double currentProgress) {
        return String.valueOf((long) currentProgress);
    }
}

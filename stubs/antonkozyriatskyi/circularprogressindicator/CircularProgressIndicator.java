// Stand-in for CircularProgressIndicator (antonkozyriatskyi, not served here): a simple view that keeps its progress
// (current of max), colours and text adapter, and draws a grey track, the progress arc with a dot at its end, and the
// adapter's text for the current value in the middle.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressIndicator extends View {

    /** Turns the current progress value into the text shown in the middle. */
    public interface ProgressTextAdapter {
        String formatText(double currentProgress);
    }

    private double current;
    private double max = 100;
    private int progressColor = Color.BLUE;
    private int textColor = Color.BLACK;
    private int dotColor = Color.BLUE;
    private ProgressTextAdapter textAdapter;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircularProgressIndicator(Context context) {
        super(context);
    }

    /**
     * The attrs go to View only: this stub reads none of the indicator's XML attributes (progress,
     * text and dot colours and the like), which the library's view does apply.
     */
    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the progress to current out of max and redraws. */
    public void setProgress(double current, double max) {
        this.max = max;
        this.current = current;
        invalidate();
    }

    public void setMaxProgress(double max) {
        this.max = max;
        invalidate();
    }

    /** Moves the progress to current out of max (the stand-in redraws at once, without animating). */
    public void animateProgress(double current, double max) {
        setProgress(current, max);
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setProgressTextAdapter(ProgressTextAdapter adapter) {
        textAdapter = adapter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        float stroke = Math.max(size / 20f, 2f);
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, trackPaint);

        double fraction = max > 0 ? Math.max(0, Math.min(1, current / max)) : 0;
        float sweep = (float) (360 * fraction);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(progressColor);
        canvas.drawArc(oval, -90f, sweep, false, arcPaint);

        double end = Math.toRadians(sweep - 90f);
        dotPaint.setColor(dotColor);
        canvas.drawCircle(cx + (float) (radius * Math.cos(end)), cy + (float) (radius * Math.sin(end)), stroke, dotPaint);

        String text = textAdapter != null ? textAdapter.formatText(current) : String.valueOf((long) current);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(radius / 2f);
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}

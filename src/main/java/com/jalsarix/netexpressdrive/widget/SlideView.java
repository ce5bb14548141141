package com.jalsarix.netexpressdrive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slide-to-confirm bar: a rounded track with a label and a round thumb at its left. Sliding the
 * thumb to the right end calls the listener's onDone once; released earlier, the thumb springs
 * back. After onDone the bar stays at the end until onReset puts the thumb back with a new label.
 */
public class SlideView extends View {

    public interface SlideListener {
        void onDone();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private SlideListener listener;
    private String label = "";
    private float thumbX;
    private float grabX;
    private boolean dragging;
    private boolean done;

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setSlideListener(SlideListener listener) {
        this.listener = listener;
    }

    /** Puts the thumb back at the start, shows the label and accepts a new slide. */
    public void onReset(String label) {
        this.label = label;
        thumbX = 0;
        done = false;
        dragging = false;
        invalidate();
    }

    /**
     * The thumb is a square as tall as the view, so its left edge stops at width minus height. For
     * example, 300 × 60 px gives 240.
     */
    private float maxThumbX() {
        return getWidth() - getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // After onDone every touch is refused until onReset clears done.
        if (done) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                dragging = event.getX() >= thumbX && event.getX() <= thumbX + getHeight();
                // This is the finger's offset inside the thumb, so the thumb does not jump under
                // the finger on the first move.
                grabX = event.getX() - thumbX;
                if (dragging) {
                    // This keeps a scrolling parent from taking over the gesture while the thumb
                    // is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            case MotionEvent.ACTION_MOVE:
                // The thumb is clamped to 0..maxThumbX, so dragging past either end just pins it
                // there.
                thumbX = Math.max(0, Math.min(event.getX() - grabX, maxThumbX()));
                break;
            case MotionEvent.ACTION_UP:
                // Only a release with the thumb pinned at the right end counts. Any earlier
                // release springs it back.
                if (thumbX >= maxThumbX()) {
                    done = true;
                    if (listener != null) {
                        listener.onDone();
                    }
                } else {
                    thumbX = 0;
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                thumbX = 0;
                dragging = false;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), r = h / 2;
        rect.set(0, 0, getWidth(), h);
        paint.setColor(0xFF3F8CFF);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The label is centred on the track, shifted right by r to clear the thumb. The
        // ascent/descent term centres it vertically on the baseline.
        canvas.drawText(label, getWidth() / 2f + r, r - (paint.ascent() + paint.descent()) / 2, paint);
        canvas.drawCircle(thumbX + r, r, r * 0.85f, paint);
        paint.setColor(0xFF3F8CFF);
        paint.setStrokeWidth(r / 8);
        // These two lines draw the arrow inside the thumb.
        canvas.drawLine(thumbX + r * 0.8f, r * 0.7f, thumbX + r * 1.1f, r, paint);
        canvas.drawLine(thumbX + r * 1.1f, r, thumbX + r * 0.8f, r * 1.3f, paint);
    }
}

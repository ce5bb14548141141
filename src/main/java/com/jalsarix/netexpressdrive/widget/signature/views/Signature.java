package com.jalsarix.netexpressdrive.widget.signature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handwriting pad: draws the finger's strokes in black and hands them out as a bitmap on white.
 * Its listener hears when a stroke starts, when it ends and when the pad is cleared.
 */
public class Signature extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    /**
     * One path holds every stroke since the last clear, so strokes accumulate.
     */
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener listener;

    public Signature(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    /** The strokes so far, black on white, at the pad's size. */
    public Bitmap getSignatureBitmap() {
        // Bitmap.createBitmap throws when the pad has no size yet, so call this only after layout.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps the bitmap from being transparent behind the strokes.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    public void clear() {
        path.reset();
        invalidate();
        if (listener != null) {
            listener.onClear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from stealing the stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A dot for a tap; moves extend it into a line.
                path.lineTo(x + 0.1f, y);
                if (listener != null) {
                    listener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // These are points batched into this one event. Skipping them would make fast
                // strokes angular.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (listener != null) {
                    listener.onSigned();
                }
                break;
            default:
                // CANCEL and other actions leave the path as it is, and onSigned is not sent.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}

package com.jalsarix.netexpressdrive.widget.CircleProgressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a list (its first child). Pulling the list down at its top and releasing past a threshold
 * starts a refresh; dragging it up at its end with load-more on starts a load-more. A small round
 * progress indicator shows at the top or bottom until finishRefresh / finishRefreshLoadMore.
 */
public class MaterialRefreshLayout extends FrameLayout {

    /**
     * Field initialisers run after the FrameLayout constructor, so resources and context are
     * already available.
     */
    private final float density = getResources().getDisplayMetrics().density;
    /** Pull distance that starts a refresh on release; the indicator stays there while refreshing. */
    private final float threshold = 72 * density;
    /**
     * Movement under the system touch slop counts as a tap, not a drag.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();

    /**
     * The layout must declare the list as its first child.
     */
    private View content;
    private ProgressBar header;
    private ProgressBar footer;
    private MaterialRefreshListener listener;
    private boolean overLay;
    private boolean waveShow = true;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pulling;
    private float downY;
    private float pull;

    /**
     * onFinishInflate only runs for a view inflated from XML. Created in code, content and the
     * indicators stay null.
     */
    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(0xFF90CAF9);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the indicators are added, while child 0 is still the list.
        content = getChildAt(0);
        header = indicator(Gravity.TOP);
        footer = indicator(Gravity.BOTTOM);
        // Places the header above the top edge and hides it before the first touch.
        setPull(0);
    }

    private ProgressBar indicator(int gravity) {
        // A 40dp circle with 8dp padding around the spinner.
        int size = (int) (40 * density);
        int pad = (int) (8 * density);
        ProgressBar bar = new ProgressBar(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFFFFFF);
        circle.setStroke(Math.max(1, (int) density), 0xFFDDDDDD);
        bar.setBackgroundDrawable(circle);
        bar.setPadding(pad, pad, pad, pad);
        bar.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL);
        // bottomMargin only moves the bottom-gravity footer. The header is placed by translation.
        lp.bottomMargin = pad;
        addView(bar, lp);
        return bar;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    /** true: the indicator floats over the list; false: the list moves down with the pull. */
    public void setIsOverLay(boolean overLay) {
        this.overLay = overLay;
    }

    /** Whether a wave is drawn above the list while it is pulled. */
    public void setWaveShow(boolean waveShow) {
        this.waveShow = waveShow;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Until this runs every touch is refused.
     */
    public void finishRefresh() {
        refreshing = false;
        setPull(0);
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    private void setPull(float distance) {
        pull = distance;
        header.setVisibility(distance > 0 ? VISIBLE : GONE);
        // At pull 0 the header sits one height above the top. At pull equal to its height, its top
        // edge meets the layout's top.
        header.setTranslationY(distance - header.getLayoutParams().height);
        content.setTranslationY(overLay ? 0 : distance);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every down, even one the list takes, so downY is always the
        // start of the current gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Each gesture has to start its own pull.
            pulling = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A drag of dy since the finger went down: at the end of the list with load-more on, an
     * upward drag starts a load-more; returns whether a downward drag at its top starts a pull.
     */
    private boolean startsPull(float dy) {
        // End of list means it cannot scroll further down. Setting loadingMore stops later moves
        // of the same drag from starting a second load-more.
        if (dy < -touchSlop && loadMore && !content.canScrollVertically(1)) {
            loadingMore = true;
            footer.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
        // Only a downward drag past the slop at the top is taken. A load-more drag stays with the
        // list.
        return dy > touchSlop && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted while refreshing or loading more, so the list scrolls normally.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loadingMore) {
            pulling = startsPull(ev.getY() - downY);
        }
        // Once true, the rest of the gesture comes to onTouchEvent and the list gets
        // ACTION_CANCEL.
        return pulling;
    }

    /** Gets the pull once intercepted, or every touch the list does not take. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false on a down means no more events of that gesture come here.
        if (refreshing || loadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    // Reached when no child took the touch, so intercept was never asked.
                    pulling = startsPull(ev.getY() - downY);
                }
                // At density 2, threshold 144px and cap 216px: a 300px drag gives pull 150 and
                // starts a refresh on release.
                if (pulling) {
                    // Damped: the indicator moves half as far as the finger.
                    setPull(Math.max(0, Math.min((ev.getY() - downY) / 2, threshold * 1.5f)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL counts as a release, so a pull past the threshold still refreshes.
                if (pulling && pull >= threshold) {
                    refreshing = true;
                    // Held at the threshold until finishRefresh brings it back to 0.
                    setPull(threshold);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    setPull(0);
                }
                break;
        }
        // Always consumed, so a down landing here keeps the gesture coming.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (waveShow && pull > 0) {
            wavePath.reset();
            wavePath.lineTo(getWidth(), 0);
            wavePath.lineTo(getWidth(), pull / 2);
            // The control point at 1.5 × pull puts the curve's lowest point at pull: pull 100
            // gives sides at 50 and a middle at 100.
            wavePath.quadTo(getWidth() / 2f, pull * 1.5f, 0, pull / 2);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
        }
        // Children are drawn after the wave, so the list and header cover it.
        super.dispatchDraw(canvas);
    }
}

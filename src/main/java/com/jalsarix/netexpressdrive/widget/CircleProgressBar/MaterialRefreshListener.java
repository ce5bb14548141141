package com.jalsarix.netexpressdrive.widget.CircleProgressBar;

/**
 * Callbacks of {@link MaterialRefreshLayout}: pull-down refresh, and load-more at the end of the
 * list. Each started action stays shown until the layout's finish call.
 */
public abstract class MaterialRefreshListener {

    /** The list was pulled down and released past the threshold. */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** The list was dragged up at its end while load-more is on. */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}

package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;

/**
 * 路线规划的起点, shared by the route screens (set from the location fix).
 */
public class RouteTask {
    private static RouteTask mRouteTask;
    private PositionEntity mStartPoint;

    public static RouteTask getInstance(Context context) {
        if (mRouteTask == null) {
            mRouteTask = new RouteTask();
        }
        return mRouteTask;
    }

    /**
     * Replaces the one shared start point for every route screen at once.
     */
    public void setStartPoint(PositionEntity startPoint) {
        this.mStartPoint = startPoint;
    }
}

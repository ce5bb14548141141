package com.jalsarix.netexpressdrive.myutils;

import android.view.View;
import android.view.ViewGroup;

/**
 * 屏幕尺寸
 */
public class ScreenAbout {

    /**
     * Sets the view's width to num/den of the screen width (the side drawer takes 2/3).
     */
    public static void setFullScreenWidth(View view, int num, int den) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Multiplying before dividing loses less to integer division: 1080 * 2 / 3 = 720.
        params.width = screenWidth * num / den;
        view.setLayoutParams(params);
    }
}

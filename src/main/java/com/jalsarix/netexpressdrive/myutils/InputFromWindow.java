package com.jalsarix.netexpressdrive.myutils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class InputFromWindow {

    /**
     * 隐藏软键盘 of the activity's focused view (nothing happens when no view has focus).
     */
    public static void getIntPutWindowHide(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            // The focused view's window token picks the window whose keyboard is hidden. Flag 0
            // asks for no special behaviour.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

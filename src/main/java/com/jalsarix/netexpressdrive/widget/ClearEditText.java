package com.jalsarix.netexpressdrive.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the framework's clear-button EditText; the app's layouts and binders use this
 * name.
 */
public class ClearEditText extends steed.framework.android.widget.ClearEditText {

    /**
     * Layout inflation calls this two-argument constructor, so layouts can name this class.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

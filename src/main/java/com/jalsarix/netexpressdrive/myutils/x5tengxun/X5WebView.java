package com.jalsarix.netexpressdrive.myutils.x5tengxun;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The Tencent X5 (TBS) web view of the H5 pages; utils.WebViewUtil sets it up and loads the page.
 * Where the X5 core is not installed it runs on the system WebView.
 */
public class X5WebView extends WebView {

    /**
     * The two-argument constructor is the one the layout inflater calls for a view declared in
     * XML.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

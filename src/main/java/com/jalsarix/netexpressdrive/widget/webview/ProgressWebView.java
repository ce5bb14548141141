/*
 * Lays a 3 dp horizontal progress bar over the WebView's top edge and drives it from the page's
 * load progress through its own WebChromeClient.
 */
package com.jalsarix.netexpressdrive.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top edge while a page loads.
 */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        // WebView is an AbsoluteLayout, so these params pin the bar at x 0, y 0 across the full
        // width.
        addView(bar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // The bar hides at 100 and shows again as soon as the next page reports less.
                bar.setVisibility(newProgress < 100 ? VISIBLE : GONE);
            }
        });
    }
}

package com.jalsarix.netexpressdrive.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewUtil {

    /**
     * 加载网页: JavaScript and DOM storage on, http(s) links stay in the view, other schemes
     * (tel:, weixin: ...) go to the app that handles them; the progress bar follows the loading
     * and hides when the page is done.
     */
    public static void loadUrlRule(WebView webView, String url, final Activity activity, final ProgressBar progressBar) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the view load http(s) pages itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // With no app for the scheme, startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only 100 hides the bar. A new page's lower progress shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The clients are set before loadUrl so the first page already uses them.
        webView.loadUrl(url);
    }
}

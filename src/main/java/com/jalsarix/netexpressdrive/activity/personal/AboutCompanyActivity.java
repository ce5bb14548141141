/*
 * Shows an about page in a full-screen web view, with a back button that closes the screen.
 * initWebView enables JavaScript and keeps link navigation inside the same view. After each page
 * finishes loading, it injects a script that writes the app's version name into the page element
 * whose id is versions. The toolbar button and the hardware back key both finish the activity with
 * the same exit animation.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.utils.VersionUtil;
import com.jalsarix.netexpressdrive.widget.webview.ProgressWebView;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.base.PathUtil;

public class AboutCompanyActivity extends BaseActivity {

    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fullWebView)
    ProgressWebView fullWebView;
    /**
     * Built once when the field is initialised from Constant.baseUrl, then logged and loaded at
     * the end of initWebView.
     */
    String url = PathUtil.mergePath(Constant.baseUrl, "express/aboutWe/aboutCompanyDriver.html");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "关于我们", R.mipmap.icon_back);
        initWebView();
    }

    private void initWebView() {

        //启用支持javascript
        WebSettings settings = fullWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Stays empty if VersionUtil throws, in which case the injected script writes empty text
        // into the versions element.
        String version = "";
        try {
            version = VersionUtil.getVersionName(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied into a final local because the anonymous WebViewClient below captures it.
        final String finalVersionName = version;
        //WebViewClient就是帮助WebView去处理一些页面控制和请求通知
        fullWebView.setWebViewClient(new WebViewClient() {
            // 返回false的时候，会继续向下传递
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //截获后操作  操作的代码
                view.loadUrl(url);
                // Returning true tells the WebView the URL has been handled here, since it was
                // just loaded into this same view, so a tapped link stays inside the activity.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                //将版本号写入页面中 id 为 "versions" 的元素
                String javaScript = "javascript:function setValue(){x=document.getElementById(\"versions\"); x.innerHTML=\"" + finalVersionName + "\";}";
                webView.loadUrl("javascript:" + javaScript);
                // The first load defines setValue in the page and this one calls it. This runs
                // after every finished page, including pages reached through links.
                webView.loadUrl("javascript:setValue()");
            }
        });
        LogUtil.value("关于我们"+url);
        fullWebView.loadUrl(url);
    }

    @OnClick({R.id.menu_front})
    public void onClick() {
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

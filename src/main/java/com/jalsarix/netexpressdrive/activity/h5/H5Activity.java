/*
 * Shows a web page in a screen with a toolbar, and the title passed in the starting intent picks
 * the page. onCreate inflates the layout, binds the views and sets the toolbar text to that title.
 * initData then builds a URL under Constant.baseUrl and hands the web view, URL and progress bar
 * to WebViewUtil. The toolbar's menu_front view and the back key both close the screen with the
 * same pair of exit animations, and onDestroy tears the web view down.
 */
package com.jalsarix.netexpressdrive.activity.h5;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.myutils.x5tengxun.X5WebView;
import com.jalsarix.netexpressdrive.utils.WebViewUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.base.PathUtil;

public class H5Activity extends BaseActivity {

    @BindView(R.id.fullWebView)
    X5WebView fullWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress)
    ProgressBar progress;

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ButterKnife.bind(this);
        // The intent must carry this extra, because initData calls equals on it and a missing
        // title would throw before any page loads.
        title = getIntent().getStringExtra(Constant.TITLE_KEY);
        ToolBarUtil.initToolbarLeftSystem(this, title, R.mipmap.icon_back);
        initData();
    }


    private void initData() {
        String url = "";
        // Only the two title literals below select a page; for any other title, url keeps the
        // empty value it was given above.
        if (title.equals("计价规则")) {
            url = PathUtil.mergePath(Constant.baseUrl, "express/dist/index.html#/driver");
            LogUtil.value("计价规则网页：" + url);
        } else if (title.equals("骑手管理")) {
            // The stored token is added as the id query parameter inside the hash fragment of the
            // page path.
            String userToken = ContextUtil.getAppInfoStringSp("token");
            url = PathUtil.mergePath(Constant.baseUrl, "express/houserman/addHouseman.html#/addmobile?id=" + userToken);
        }
        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_states);
        progress.setProgressDrawable(drawable);
        WebViewUtil.loadUrlRule(fullWebView, url, this, progress);
    }


    @OnClick(R.id.menu_front)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fullWebView != null) {
            // The web view moves to a blank page before it stops loading, drops its child views
            // and is destroyed; nulling the field afterwards keeps later code from using the
            // destroyed view.
            fullWebView.loadUrl("about:blank");

            fullWebView.stopLoading();
            fullWebView.removeAllViews();
            fullWebView.destroy();
            fullWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and closes the screen the same way as the toolbar button; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

}

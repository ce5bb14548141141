/*
 * Shows an invite page in a bridge web view under a toolbar and lets the page ask the app to share
 * through three named bridge handlers. onCreate inflates the layout, binds the views, sets up the
 * toolbar, then loads the page and registers the handlers. Each handler reads a title and detail
 * from the JSON the page sends, builds a share helper for one platform string, and answers the
 * page through its callback. A second setup, initWebViewSupportJS, exposes a SHARE object whose
 * share method maps type 0, 1 and 2 to the same three platforms. The toolbar's menu button and the
 * back key both finish with the same transition, and onDestroy blanks and destroys the web view.
 */
package com.jalsarix.netexpressdrive.activity.share;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.utils.share.ShowOrHideShareCode;
import com.jalsarix.netexpressdrive.utils.share.UMShare;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.activity.MyBaseActivity;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.base.PathUtil;

/**
 * 邀请有奖h5页面
 */
public class H5InviteActivity extends MyBaseActivity {


    /**
     * Set by the binder in onCreate; the unbinder sets it back to null.
     */
    @BindView(R.id.fullWebView)
    BridgeWebView fullWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the share helper built by the most recent share request; every handler replaces it.
     */
    private UMShare mShareUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_invite);
        // Must run after setContentView, because binding looks the views up in the inflated
        // layout, and fullWebView is used right after this.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "邀请有奖", R.mipmap.icon_back);
        initWebViewSupportJSBridge();

    }

    /**
     * 初始化
     */
    private void initWebViewSupportJSBridge() {
        // The invite page path is merged onto Constant.baseUrl; the handlers below only serve
        // pages loaded into this view.
        String url = PathUtil.mergePath(Constant.baseUrl, "express/inviteHtml/inviteDriver.html");
        LogUtil.value("邀请有奖页面"+url);
        //加载需要显示的网页
        fullWebView.loadUrl(url);
        //设置Handler供Js调用
        fullWebView.registerHandler("wechat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.value("data:" + data);
                // Fields default to empty strings so a malformed payload still produces a share;
                // optString also returns an empty string for a missing key, e.g. {"titleInfo":"A"}
                // gives title "A" and detail "".
                String titleInfo = "";
                String detailInfo = "";
                String imgURL = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    titleInfo = jsonObject.optString("titleInfo");
                    detailInfo = jsonObject.optString("detailInfo");
                    imgURL = jsonObject.optString("imgURL");
                } catch (JSONException e) {
                    // On a parse error the defaults stay empty and the share below still runs.
                    e.printStackTrace();
                }
                // Platform "WEIXIN"; the other arguments are the same in all three handlers, so
                // only the platform string tells them apart.
                mShareUtils = new UMShare(H5InviteActivity.this, "WEIXIN", null, ShowOrHideShareCode.hideCode, "6", titleInfo, detailInfo);
                // 显示返回结果给JS
                function.onCallBack("测试blog");
            }
        });
        //分享朋友圈
        fullWebView.registerHandler("friend", new BridgeHandler() {
            // Same payload parsing as the "wechat" handler; only the platform passed to the share
            // helper differs.
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.value("data:" + data);
                String titleInfo = "";
                String detailInfo = "";
                String imgURL = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    titleInfo = jsonObject.optString("titleInfo");
                    detailInfo = jsonObject.optString("detailInfo");
                    imgURL = jsonObject.optString("imgURL");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Platform "WEIXIN_CIRCLE".
                mShareUtils = new UMShare(H5InviteActivity.this, "WEIXIN_CIRCLE", null,
                        ShowOrHideShareCode.hideCode, "6", titleInfo, detailInfo);
                // 显示返回结果给JS
                function.onCallBack("测试blog");
            }
        });
        //分享qq
        fullWebView.registerHandler("QQ", new BridgeHandler() {
            // Same payload parsing as the other two handlers, sharing to platform "QQ".
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.value("data:" + data);
                String titleInfo = "";
                String detailInfo = "";
                String imgURL = "";
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    titleInfo = jsonObject.optString("titleInfo");
                    detailInfo = jsonObject.optString("detailInfo");
                    imgURL = jsonObject.optString("imgURL");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mShareUtils = new UMShare(H5InviteActivity.this, "QQ", null,
                        ShowOrHideShareCode.hideCode, "6", titleInfo, detailInfo);
                // 显示返回结果给JS
                function.onCallBack("测试blog");
            }
        });
    }

    /**
     * 初始化webview
     */
    private void initWebViewSupportJS() {
        // This setup loads a different page, built from Constant.productionUrl and
        // Constant.SHARE_6, instead of the invite page.
        String url = PathUtil.mergePath(Constant.productionUrl, Constant.SHARE_6);

        WebSettings websettings = fullWebView.getSettings();
        // JavaScript must be enabled, or the page cannot call the injected SHARE object.
        websettings.setJavaScriptEnabled(true);// 支持JS
        websettings.setDefaultTextEncodingName("UTF-8");// 设置编码格式

        // Only methods marked @JavascriptInterface on this object can be called from the page.
        fullWebView.addJavascriptInterface(new SHARE(), "SHARE");//网页JS通过SHARE.share调用
        LogUtil.value("url-->" + url);
        fullWebView.loadUrl(url);//加载需要显示的网页
    }

    public class SHARE {
        /*
         * 分享
         * type 分享类型。 0微信、1朋友圈、 2QQ
         * title 分享标题
         * content 分享内容
         */
        @JavascriptInterface
        public void share(int type, final String title, final String content) {
            // Interface calls arrive on a thread owned by the web view, not the UI thread, so each
            // case posts the helper's construction to the UI thread. A type outside 0 to 2 matches
            // no case and does nothing; e.g. share(1, t, c) shares to "WEIXIN_CIRCLE".
            switch (type) {
                case 0://WEIXIN
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mShareUtils = new UMShare(H5InviteActivity.this, "WEIXIN", null, ShowOrHideShareCode.hideCode, "6", title, content);
                        }
                    });
                    break;
                case 1://WEIXIN_CIRCLE
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mShareUtils = new UMShare(H5InviteActivity.this, "WEIXIN_CIRCLE", null, ShowOrHideShareCode.hideCode, "6", title, content);
                        }
                    });
                    break;
                case 2://QQ
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mShareUtils = new UMShare(H5InviteActivity.this, "QQ", null, ShowOrHideShareCode.hideCode, "6", title, content);
                        }
                    });
                    break;
            }
        }
    }

    @OnClick(R.id.menu_front)
    public void onClick() {
        // Finish comes first so the transition set next applies to this activity's exit.
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and points the view at a blank page, which unloads the invite
        // page; then the view leaves its parent and is destroyed.
        fullWebView.loadUrl("about:blank");
        ((ViewGroup) fullWebView.getParent()).removeView(fullWebView);
        fullWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key always closes the page with the custom transition and returns true, so the
        // default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in,
                    R.anim.tran_pre_out);
            handled = true;
        } else {
            // Keys other than back go to the base class unchanged.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


}

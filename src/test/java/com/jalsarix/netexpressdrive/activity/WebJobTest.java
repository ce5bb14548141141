/*
 * Walks the logged-in main screen through its drawer, wallet and settings entries and checks which
 * web page each web screen was told to load. It then fetches that address over HTTP to confirm the
 * backend serves the expected markup. Every test starts from the MainActivity opened in the
 * @Before method, so each navigation depends on that login. The invite test calls the JS bridge
 * handlers directly and inspects the share chooser intents and the bridge reply. The about test
 * replays the page-finished callback into a web view that records scripts instead of running them.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.h5.H5Activity;
import com.jalsarix.netexpressdrive.activity.personal.AboutCompanyActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletActivity;
import com.jalsarix.netexpressdrive.activity.personal.MyWalletBaseActivity;
import com.jalsarix.netexpressdrive.activity.share.H5InviteActivity;
import com.jalsarix.netexpressdrive.myutils.x5tengxun.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import steed.framework.android.core.ContextUtil;

/** The web pages the app opens from the drawer, the wallet and the settings, served by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebJobTest extends AppTestBase {
    /**
     * Set again before each test; every test's first navigation starts from this activity.
     */
    private MainActivity main;

    @Before
    public void logInAsApprovedDriver() {
        // Logs in with a fixed phone number and location; the token saved by this login is the one
        // the rider page URL must carry.
        main = openMainAs("13800000004", 22.5431, 114.0579);
    }

    @Test
    public void riderManagementCarriesTheTokenAndPricingRulesOpenFromTheWallet() throws Exception {
        H5Activity riders = fromDrawer(main, R.id.nav_my_ride);
        // Read back from shared preferences after login, so the expected URL uses the same token
        // the screen used.
        String token = ContextUtil.getAppInfoStringSp("token");
        String page = loaded(riders);
        assertEquals(backend.baseUrl() + "express/houserman/addHouseman.html#/addmobile?id=" + token, page);
        assertTrue(fetch(page).contains("<title>骑手管理</title>"));
        // The rider list endpoint for the same token must answer with statusCode 0, the code
        // EnterfaceTest treats as success.
        assertTrue(fetch(backend.baseUrl() + "express/houserman/riders?id=" + token).contains("\"statusCode\":0"));

        MyWalletBaseActivity base = fromDrawer(main, R.id.nav_my_wallet);
        press(base, R.id.ll_my_money);
        // The wallet opens in two steps: the money row on the base screen starts MyWalletActivity,
        // and its fee-rule row then starts the pricing H5Activity.
        MyWalletActivity wallet = launch(waitForStarted());
        press(wallet, R.id.ll_fee_rule);
        H5Activity pricing = launch(waitForStarted());
        assertEquals(backend.baseUrl() + "express/dist/index.html#/driver", loaded(pricing));
        assertTrue(fetch(loaded(pricing)).contains("<h3>计价规则</h3>"));
    }

    @Test
    public void invitePageSharesTitleTextAndLinkThroughTheChooser() throws Exception {
        H5InviteActivity invite = fromDrawer(main, R.id.nav_recommend);
        BridgeWebView web = (BridgeWebView) invite.findViewById(R.id.fullWebView);
        String page = backend.baseUrl() + "express/inviteHtml/inviteDriver.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(page).contains("WebViewJavascriptBridge.callHandler(n,JSON.stringify(d)"));

        // Each pair is a bridge handler name and the chooser title the app must show for it; the
        // loop sends the same payload through all three.
        String[][] buttons = {{"wechat", "分享到微信"}, {"friend", "分享到朋友圈"}, {"QQ", "分享到QQ"}};
        for (String[] button : buttons) {
            // Calls the Java-side handler the way the page script would, with a JSON payload and
            // callback id "cb1"; the reply is checked under that id.
            web.callJavaHandler(button[0], "{\"titleInfo\":\"邀请你成为互联车主\",\"detailInfo\":\"注册成为车主，接单赚钱\","
                    + "\"imgURL\":\"" + backend.baseUrl() + "express/img/driverClient.png\"}", "cb1");
            // Drains the main looper so any work the handler posted runs before the started intent
            // is looked for.
            shadowOf(Looper.getMainLooper()).idle();
            Intent chooser = waitForStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(button[1], chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("邀请你成为互联车主", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // Title, detail and the invite page address are joined with newlines; the link is the
            // loaded page, not the imgURL from the payload.
            assertEquals("邀请你成为互联车主\n注册成为车主，接单赚钱\n" + page, send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("WebViewJavascriptBridge._reply(\"cb1\",\"测试blog\")", shadowOf(web).getLastEvaluatedJavascript());
        }
    }

    @Test
    public void aboutPageShowsTheVersion() throws Exception {
        Activity settings = fromDrawer(main, R.id.nav_setting);
        press(settings, R.id.tvAbout);
        AboutCompanyActivity about = launch(waitForStarted());
        WebView web = (WebView) about.findViewById(R.id.fullWebView);
        String page = backend.baseUrl() + "express/aboutWe/aboutCompanyDriver.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(page).contains("<span id='versions'></span>"));

        // The WebViewClient writes into whichever view it is handed, so this subclass captures
        // each loadUrl script in order instead of running it.
        List<String> scripts = new ArrayList<>();
        WebView loaded = new WebView(about) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
        // The order of the captured calls matters: the first script fills the versions span, the
        // second calls setValue.
        shadowOf(web).getWebViewClient().onPageFinished(loaded, page);
        // Taken from the package manager, so the check holds for whatever versionName the build
        // carries.
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertTrue(scripts.get(0), scripts.get(0).contains("document.getElementById(\"versions\"); x.innerHTML=\"" + version + "\""));
        assertEquals("javascript:setValue()", scripts.get(1));
    }

    /** The address an H5Activity's web view was told to load. */
    private static String loaded(H5Activity screen) {
        // The screen's view is an X5WebView wrapper; the shadow comes from the inner view that
        // getView returns, cast to WebView.
        X5WebView web = (X5WebView) screen.findViewById(R.id.fullWebView);
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    /** The page the backend stand-in serves at the address (as the web view would get it). */
    private static String fetch(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty body would throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}

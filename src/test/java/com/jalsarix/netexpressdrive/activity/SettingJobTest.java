/*
 * Follows a logged-in driver from the main screen's drawer into SettingActivity, checks the about
 * page and both guides, and then logs out. Logging out must end the chat session, stop push, clear
 * auto-login and make the server reject the old token. SettingActivity starts an exit intent, and
 * the test hands it to the main screen's controller with newIntent, so the main screen's own
 * handling of it is what is tested.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.webkit.WebView;

import com.hyphenate.chat.EMClient;
import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.personal.AboutCompanyActivity;
import com.jalsarix.netexpressdrive.activity.personal.SettingActivity;
import com.jalsarix.netexpressdrive.sharepreference.AutoLoginSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import steed.framework.android.core.ContextUtil;

/** Job: 设置 from the drawer: about us (with the version), the two guides, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest extends AppTestBase {

    @Test
    public void settingsShowAboutAndGuidesAndLogOut() {
        // The fix is set before the main screen starts, so its location code has a position.
        setFix(22.5431, 114.0579);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, logIn("13800000004")).setup();
        runServices();
        MainActivity main = home.get();
        // Chat login and running push are checked first, so the checks after logout compare
        // against a known earlier state.
        waitFor(() -> "d10004".equals(EMClient.getInstance().getCurrentUser()));
        assertFalse(JPushInterface.isPushStopped(main));
        // Kept so that after logout the same token can be sent to the server and shown to be
        // refused.
        String token = ContextUtil.getAppInfoStringSp("token");

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_setting, 0);
        SettingActivity setting = launch(waitForStarted());

        press(setting, R.id.tvAbout);
        AboutCompanyActivity about = launch(waitForStarted());
        WebView page = (WebView) about.findViewById(R.id.fullWebView);
        assertEquals(backend.baseUrl() + "express/aboutWe/aboutCompanyDriver.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(post("express/aboutWe/aboutCompanyDriver.html").contains("id='versions'"));
        // When the page reports it has finished, the client must load a javascript call; the page
        // holds an element with id versions for it to fill.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals("javascript:setValue()", shadowOf(page).getLastLoadedUrl());

        press(setting, R.id.tvUserGuide);
        assertTrue(visibleText(launch(waitForStarted()).getWindow().getDecorView()).contains("新手指南"));
        press(setting, R.id.tvBonusGuide);
        assertTrue(visibleText(launch(waitForStarted()).getWindow().getDecorView()).contains("邀请奖励说明"));

        // log out: confirmed, the main screen (brought to the top) signs the driver out everywhere
        press(setting, R.id.btnLogout);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.tvSumit));
        Intent exit = waitForStarted();
        assertEquals("exit", exit.getStringExtra("exit"));
        assertTrue(setting.isFinishing());
        // Delivering the exit intent to the running main screen makes it start LoginActivity and
        // finish.
        home.newIntent(exit);
        assertEquals(LoginActivity.class.getName(), waitForStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Polled because the logout request runs asynchronously; statusCode 10 is the server's
        // answer for a token that is no longer valid.
        waitFor(() -> post("client/driver/myTrips.act", "userToken", token).contains("\"statusCode\":10"));
        assertFalse(AutoLoginSp.shouldAutoLogin());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(JPushInterface.isPushStopped(main));
    }
}

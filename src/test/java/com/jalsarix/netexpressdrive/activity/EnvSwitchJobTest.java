/*
 * Checks the environment screen reached from LoginActivity, where a tester points the app at a
 * second backend stub and fakes the version code. The test then confirms that SMS codes and the
 * update check go to that stub. The second stub is started alongside the shared one so each
 * request can be traced to a server, and the finally block stops it even when an assertion fails.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

/** Job: a tester points the app (not a release build) at another server and fakes the version code. */
@RunWith(RobolectricTestRunner.class)
public class EnvSwitchJobTest extends AppTestBase {

    @Test
    public void envScreenSwitchesServerAndVersionCode() {
        BackendStub other = BackendStub.start(0);
        try {
            ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent(LoginActivity.class)).setup();
            LoginActivity login = controller.get();
            // At first the login screen names the shared backend.
            assertEquals("当前环境：" + backend.baseUrl(), text(login, R.id.tvCurrentEnv));
            press(login.findViewById(R.id.tv_change_env));
            EnvActivity env = launch(waitForStarted());
            // tvAddress1 shows the built-in base_url resource, not the server in use.
            assertEquals(env.getString(R.string.base_url), text(env, R.id.tvAddress1));

            ((TextView) env.findViewById(R.id.et_changeRequestAddress)).setText(other.baseUrl());
            press(env.findViewById(R.id.benSelect));
            // The switch takes effect on this screen at once.
            assertEquals("当前环境：" + other.baseUrl(), text(env, R.id.tvCurrentEnv));
            ((TextView) env.findViewById(R.id.etTestVc)).setText("0");
            press(env.findViewById(R.id.btnReviceVc));
            // The version code is replaced with 0, so any version the server offers counts as
            // newer.
            assertEquals("当前版本号已经被修改为0（用于测试版本更新功能）", text(env, R.id.tvVersionCodeNotReal));
            press(env.findViewById(R.id.btnGo));

            // LoginActivity is singleTask: the open one gets the intent
            controller.newIntent(waitForStarted());
            // The reused LoginActivity reads the new server from the delivered intent.
            assertEquals("当前环境：" + other.baseUrl(), text(login, R.id.tvCurrentEnv));
            ((TextView) login.findViewById(R.id.et_phone)).setText("13800000004");
            press(login.findViewById(R.id.tv_send_code));
            waitFor(() -> !login.findViewById(R.id.tv_send_code).isClickable());
            // The code exists on the second stub and not on the shared one, which proves the
            // send-code request went to the switched server.
            assertNotNull(other.smsCode("13800000004"));
            assertNull(backend.smsCode("13800000004"));

            // the next start checks for updates there with the test version code (0 < the server's 1)
            launch(intent(LoginActivity.class));
            // Waits for a dialog that has a tvTitle view, which passes over any other dialog shown
            // before it.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("当前有最新版本1.0，是否更新？", ((TextView) update.findViewById(R.id.tvTitle)).getText().toString());
        } finally {
            other.stop();
        }
    }
}

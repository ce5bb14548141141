/*
 * Drives the launcher and log-in screens under Robolectric and checks where each start leads. The
 * first case logs in the approved driver, reads the car screen, moves on to the main screen, and
 * logs in again to see that the car screen is skipped. The second case goes through welcome, enter
 * and log-in, then starts again from the launcher intent and expects the main screen with role
 * "1". launcherIntent drains the starts recorded so far, so that waitForStarted answers only for
 * the new launch.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: an approved driver's first log-in shows their car once; later starts go straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobTest extends AppTestBase {

    @Test
    public void approvedDriverSeesTheirCarOnceThenGoesStraightToMain() {
        // logIn gives the intent the log-in leads to, so its component tells which screen comes
        // next.
        Intent first = logIn("13800000003");
        assertEquals(CheckedActivity.class.getName(), first.getComponent().getClassName());
        CheckedActivity checked = launch(first);
        String shown = visibleText(checked.getWindow().getDecorView());
        assertTrue(shown, shown.contains("王芳") && shown.contains("比亚迪(红色)") && shown.contains("粤B30003")
                && shown.contains("深圳市") && shown.contains("2017-01-12"));
        checked.findViewById(R.id.btn_goto_main).performClick();
        Intent main = waitForStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // This driver opens the main screen with role "0", while the other case's driver gets "1".
        assertEquals("0", main.getStringExtra("role"));

        Intent next = logIn("13800000003");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void restartWithAutoLoginGoesFromWelcomeToMain() {
        launch(launcherIntent());
        launch(waitForStarted()).findViewById(R.id.btnEnter).performClick();
        LoginActivity login = launch(waitForStarted());
        launch(logIn(login, "13800000004"));

        launch(launcherIntent());
        Intent restarted = waitForStarted();
        assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
        assertEquals("1", restarted.getStringExtra("role"));
    }

    private static Intent launcherIntent() {
        // Pending main-looper work runs first, so starts queued by earlier screens are recorded
        // before the drain below empties them.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the earlier screens started is not the new start's answer
        }
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }
}

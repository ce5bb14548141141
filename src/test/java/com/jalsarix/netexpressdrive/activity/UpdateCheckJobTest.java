/*
 * Drives LoginActivity's update check against BackendStub: setLatestVersion sets what the server
 * offers, and launching the login screen shows the prompt. The tests check an optional update
 * downloaded through DownloadManager, a forced update that ends in an install intent, a forced
 * download that fails, and no prompt when nothing newer exists. Each test first mounts external
 * storage and grants write permission, because the download is saved to public storage.
 */
package com.jalsarix.netexpressdrive.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.AppTestBase;
import com.jalsarix.netexpressdrive.R;

import backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Job: the login screen offers a newer version from the server and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckJobTest extends AppTestBase {

    @Before
    public void deviceWithStorage() {
        // Set before the login screen launches, so the update code finds writable public storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        // Version code 2, name 1.1, not forced: the custom dialog shows the name in its title and
        // in its content.
        backend.setLatestVersion(2, "1.1", false);
        LoginActivity login = launch(intent(LoginActivity.class));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前有最新版本1.1，是否更新？", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("新版本1.1", ((TextView) dialog.findViewById(R.id.tvUpdateContent)).getText().toString());

        dialog.findViewById(R.id.tvDownLoad).performClick();
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(downloads).getRequestCount() == 1);
        // The request is looked up by the task id that LoginActivity kept when it enqueued the
        // download; the destination file is named after the version name.
        DownloadManager.Request request = shadowOf(downloads).getRequest(login.mTaskId);
        assertEquals(backend.baseUrl() + "download/netexpressdrive-1.1.apk", shadowOf(request).getUri().toString());
        // saved where the completion handler looks for the APK to install
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1.1").getPath(),
                shadowOf(request).getDestination().getPath());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void forcedUpdateDownloadsFromTheServerAndInstalls() throws Exception {
        // A forced update uses an AlertDialog, and the app fetches the file itself instead of
        // through DownloadManager.
        backend.setLatestVersion(3, "1.2", true);
        launch(intent(LoginActivity.class));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("新版本1.2"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = waitForStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data points to the saved file, whose bytes must equal the body the
        // backend serves for this APK path.
        assertEquals("stand-in /download/netexpressdrive-1.2.apk",
                new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void failedForcedDownloadIsReportedAndNotInstalled() {
        backend.setLatestVersion(3, "1.2", true);
        launch(intent(LoginActivity.class));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the server goes away before the driver confirms; the next tests get a fresh one
        BackendStub gone = backend;
        // start(0) binds a free port, so the app still sends its download to the old address,
        // which is stopped next, and the download must fail.
        backend = BackendStub.start(0);
        gone.stop();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The message starts as the in-progress text; after waiting for any change, it must be the
        // failure text.
        waitFor(() -> !"互联速递正在下载更新，请稍后".equals(shadowOf(progress).getMessage().toString()));
        assertEquals("文件下载失败", shadowOf(progress).getMessage().toString());
        // No activity was started, so no install intent was sent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noDialogWithoutANewerVersion() {
        LoginActivity login = launch(intent(LoginActivity.class));
        // the code request is answered after the version check sent before it
        logIn(login, "13800000004");
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertTrue(shown instanceof android.app.ProgressDialog);
        }
    }
}

package com.jalsarix.netexpressdrive.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jalsarix.netexpressdrive.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import steed.framework.android.util.ToastUtil;

/**
 * Base of the main screen: on its first resume it asks for the runtime permissions the app needs
 * (location for the driver position, phone state for the device id, storage for downloads).
 * When the user grants them all, requestPermissionResult() runs.
 */
public class CheckPermissionsActivity extends BaseActivity {
    private static final int PERMISSION_REQUEST_CODE = 0x7c10;
    private static final String[] NEEDED_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /** Asked once per activity instance, so a denial does not bring the dialog back on every resume. */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            isNeedCheck = false;
            List<String> denied = new ArrayList<>();
            for (String permission : NEEDED_PERMISSIONS) {
                // Only the missing permissions are requested. When all are already granted,
                // nothing is asked and requestPermissionResult() is not called from here.
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            if (!denied.isEmpty()) {
                ActivityCompat.requestPermissions(this, denied.toArray(new String[denied.size()]), PERMISSION_REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Requests with other codes go to super, so other permission requests of this screen still
        // get their results.
        if (requestCode != PERMISSION_REQUEST_CODE) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result means the request was cancelled, which counts as a denial.
        boolean granted = grantResults.length > 0;
        // The callback runs only if every requested permission is granted. For example, location
        // granted but storage denied gives the toast and no callback.
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            requestPermissionResult();
        } else {
            ToastUtil.shortToast(this, "缺少定位等必要权限，部分功能无法使用");
        }
    }

    /**
     * Called once every requested permission is granted. Subclasses override it to start what
     * needed the permissions.
     */
    public void requestPermissionResult() {
    }
}

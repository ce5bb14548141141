/*
 * Activity base class that lets subclasses place a phone call after the user confirms.
 * showCallDialog stores the number and opens a confirm dialog. On confirm, the call starts at once
 * if CALL_PHONE is already held; otherwise the runtime permission is requested.
 * onRequestPermissionsResult then places the call on a grant or shows a toast on a denial. The
 * stored number is the only state carried from the dialog to the permission callback.
 */
package com.jalsarix.netexpressdrive.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;

import steed.framework.android.core.activity.MyBaseActivity;

public class BaseCallPhoneActivity extends MyBaseActivity {
    /**
     * Request code that routes the permission result back to the call branch in
     * onRequestPermissionsResult; any other code goes to the superclass.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Number to dial, read when the call finally starts; a second showCallDialog before the
     * permission result arrives replaces it.
     */
    private String mUserMobileNo;

    public void showCallDialog(String no, String prompt) {
        mUserMobileNo = no;
        DialogUtil.showCustomDialog(BaseCallPhoneActivity.this, prompt, new DialogUtil.OnCustomeDialog() {
                    @Override
                    public void onSummit() {
                        if (ContextCompat.checkSelfPermission(BaseCallPhoneActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {//没有权限则请求权限

                            ActivityCompat.requestPermissions(BaseCallPhoneActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {//有权限则调用系统接口拨打电话
                            Intent intent = new
                                    Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mUserMobileNo));
                            startActivity(intent);
                        }
                    }
                }
        );


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 先确定是否已经获取CALL_PHONE权限
                    Intent intent = new
                            Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mUserMobileNo));
                    // ACTION_CALL needs CALL_PHONE, so the grant is confirmed again before the
                    // intent is started.
                    if (ActivityCompat.checkSelfPermission(BaseCallPhoneActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                } else {
                    // Permission Denied
                    Toast.makeText(BaseCallPhoneActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                // Returning here keeps the handled code from falling through into default and also
                // reaching the superclass.
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

/*
 * Settings screen that routes taps: the back arrow closes it, three rows open the about,
 * user-guide and bonus-rule screens, and the log-out button asks for confirmation first. The
 * activity itself is the one listener for all five views, and onClick switches on the view id. A
 * confirmed log-out clears nothing here; it sends MainActivity an "exit" extra and finishes.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.GuideBonusActivity;
import com.jalsarix.netexpressdrive.activity.GuideUserActivity;
import com.jalsarix.netexpressdrive.activity.MainActivity;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

/**
 * 设置: about us, user guide, bonus rules and log-out. Log-out is done by MainActivity, which
 * handles the "exit" extra in onNewIntent (leaves chat and push, stops the services, shows login).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ToolBarUtil.initToolbarLeftSystem(this, "设置", R.mipmap.icon_back);
        // Every id in this array needs a case in onClick, or its tap does nothing. Adding a row
        // means adding it in both places.
        for (int id : new int[]{R.id.menu_front, R.id.tvAbout, R.id.tvUserGuide, R.id.tvBonusGuide, R.id.btnLogout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.tvAbout:
                open(AboutCompanyActivity.class);
                break;
            case R.id.tvUserGuide:
                open(GuideUserActivity.class);
                break;
            case R.id.tvBonusGuide:
                open(GuideBonusActivity.class);
                break;
            case R.id.btnLogout:
                DialogUtil.showCustomDialog(this, "确定退出登录？", new DialogUtil.OnCustomeDialog() {
                    @Override
                    public void onSummit() {
                        Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                        intent.putExtra("exit", "exit");
                        // CLEAR_TOP removes the screens above an existing MainActivity, and
                        // SINGLE_TOP makes that instance receive this intent in onNewIntent
                        // instead of being recreated.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        // No transition is overridden on this path, so the default animation is
                        // used here, unlike the back arrow.
                        finish();
                    }
                });
                break;
        }
    }

    /**
     * Opens a sub-screen without finishing this one, so back returns to settings. It uses the same
     * forward animation as GuideActivity.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }
}

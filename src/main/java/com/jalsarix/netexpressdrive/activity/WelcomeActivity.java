/*
 * Splash screen that waits three seconds and then opens the guide, the login screen or the main
 * screen, depending on stored preferences. onCreate exits early when the launch only brought an
 * existing task to the front or when the activity is being recreated from saved state. Otherwise
 * it shows the layout, calls HuoDongShowSp.setDontShowHuoDongAutoLogin and starts a Timer.
 * onResume and onPause keep isForeground up to date and notify JPush, and onDestroy cancels the
 * Timer.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import cn.jpush.android.api.JPushInterface;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.personal.GuideActivity;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.sharepreference.AutoLoginSp;
import com.jalsarix.netexpressdrive.sharepreference.FirstInstallSp;
import com.jalsarix.netexpressdrive.sharepreference.HuoDongShowSp;
import com.jalsarix.netexpressdrive.utils.SharePreferences;

import java.util.Timer;
import java.util.TimerTask;

import steed.framework.android.util.LogUtil;

public class WelcomeActivity extends BaseActivity {

    /**
     * Static, so other code can check it without a reference to this activity; it is true only
     * between onResume and onPause.
     */
    public static boolean isForeground = false;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.value("WelcomeActivity--onCreate");
        //requestFeature()要在setContentView()之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is set when a launch only reordered an existing task, so
        // the app is already running and the splash closes without routing.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogUtil.value("以下方法是避免回到桌面点击app图标时，重新进入此页面,WelcomeActivity.this.finish()");
            finish();
            return;
        }
        // A non-null bundle means the system is recreating this activity, for example after a
        // configuration change or a process restart; the splash then finishes instead of starting
        // the timer again.
        if (savedInstanceState != null) {
            LogUtil.value("WelcomeActivity2内存重启！");
            LogUtil.value("WelcomeActivity2内存重启！");
            finish();
        } else {
            //加载布局
            setContentView(R.layout.activity_welcome);
            HuoDongShowSp.setDontShowHuoDongAutoLogin();
            initToGuide();
        }
    }

    //用于实现3秒钟后跳转到引导页或者是主页
    private void initToGuide() {
        LogUtil.value("进入3秒判断timer");
        // The task runs on the Timer's own thread, not the main thread; onDestroy cancels it if the
        // activity closes within the 3 seconds.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Intent intent = new Intent();
                // An empty stored value counts as a first install as well, so that case also goes
                // to the guide.
                if (FirstInstallSp.getFirstInstallState().equals("true") || FirstInstallSp.getFirstInstallState().equals("")) {
                    intent.setClass(WelcomeActivity.this, GuideActivity.class);
                } else {
                    if (!AutoLoginSp.shouldAutoLogin()) {
                        //如果没有登录的话就直接跳转到登录页面
                        intent.setClass(WelcomeActivity.this, LoginActivity.class);

                    } else {
                        //此时页面有以下两种跳转选择
                        if (AutoLoginSp.shouldAutoLogin()) {
                            // Example: with install state "false", auto-login on and ROLE stored
                            // as true, the intent targets MainActivity with the role extra "1";
                            // ROLE false gives "0".
                            boolean isDriver = SharePreferences.takeSharePreferenceBooloan(WelcomeActivity.this, "ROLETABLE", "ROLE");
                            intent.setClass(WelcomeActivity.this, MainActivity.class);

                            if (isDriver) {
                                intent.putExtra("role", "1");
                            } else {
                                intent.putExtra("role", "0");
                            }
                        } else {
                            intent.setClass(WelcomeActivity.this, LoginActivity.class);
                        }
                    }
                }
                startActivity(intent);
                finish();//跳转不能返回到欢迎页面
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        };
        // One-shot: the task runs once, 3000 ms after scheduling, and the Timer is not reused.
        timer.schedule(task, 3000);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.value("WelcomeActivity-onNewIntent");
    }

    @Override
    protected void onResume() {
        isForeground = true;
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is still null when onCreate returned early on either path, which is why the check
        // is needed.
        if (timer != null) {
            timer.cancel();
        }
    }
}

package steed.framework.android.core.activity;

import android.support.v7.app.AppCompatActivity;

import steed.framework.android.core.ActivityStack;

/**
 * Base activity of the steed framework. It keeps ActivityStack's current activity pointing at the
 * activity in the foreground, which ToastUtilOld and the re-login jump use as their context.
 */
public class MyBaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStack.setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // A destroyed activity must not stay current; the next one to resume takes its place.
        if (ActivityStack.currentActivity() == this) {
            ActivityStack.setCurrentActivity(null);
        }
        super.onDestroy();
    }
}

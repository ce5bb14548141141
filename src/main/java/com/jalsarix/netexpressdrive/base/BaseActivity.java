package com.jalsarix.netexpressdrive.base;

import steed.framework.android.core.activity.MyBaseActivity;

/**
 * Common base of the app's screens. It sits on the steed base activity, so every screen keeps
 * ActivityStack's current activity up to date while it is in the foreground.
 */
public class BaseActivity extends MyBaseActivity {
}

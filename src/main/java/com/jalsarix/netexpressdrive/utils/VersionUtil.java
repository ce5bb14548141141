package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import steed.framework.android.core.ContextUtil;

/**
 * 版本信息. The test version code (EnvActivity) replaces the real one in the update check of a
 * non-release build; it is kept in appInfo so it survives a restart.
 */
public class VersionUtil {
    private static final String TEST_VC = "testVersionCode";

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * @return the test version code, -1 when none is set
     */
    public static int getTestVc() {
        String vc = ContextUtil.getAppInfoStringSp(TEST_VC);
        // An empty stored value means none is set. A non-numeric value makes parseInt throw
        // NumberFormatException.
        return vc.equals("") ? -1 : Integer.parseInt(vc);
    }

    public static void setTestVc(int versionCode) {
        // Stored as text under the same key getTestVc reads back.
        ContextUtil.setAppInfoStringSp(TEST_VC, String.valueOf(versionCode));
    }
}

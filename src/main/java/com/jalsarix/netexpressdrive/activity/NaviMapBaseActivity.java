package com.jalsarix.netexpressdrive.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.jalsarix.netexpressdrive.base.BaseActivity;

import steed.framework.android.util.ToastUtil;

/**
 * Base of the navigation screens. It owns the AMapNavi instance and listens to it from onCreate
 * on; the subclass finds the navi view itself (mAMapNaviView), and the view gets the lifecycle
 * calls from here once it is set. The callbacks have no-op defaults the subclass overrides;
 * failures are only reported to the driver.
 */
public class NaviMapBaseActivity extends BaseActivity implements AMapNaviListener, AMapNaviViewListener {
    protected AMapNavi mAMapNavi;
    /**
     * The subclass assigns this in its onCreate and calls the view's own onCreate itself. This
     * class forwards only resume, pause, save and destroy, and skips them while the field is null.
     */
    protected AMapNaviView mAMapNaviView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is shared by the process, so onDestroy must stop navigation and remove this
        // listener. Otherwise it keeps calling back into a finished activity.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAMapNaviView != null) {
            mAMapNaviView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAMapNaviView != null) {
            mAMapNaviView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAMapNaviView != null) {
            mAMapNaviView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        // Ends any navigation this screen started, even when the view was never set.
        mAMapNavi.stopNavi();
        mAMapNavi.removeAMapNaviListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onInitNaviFailure() {
        // Only reported to the driver; nothing retries the initialisation.
        ToastUtil.shortToast(this, "导航初始化失败");
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
        ToastUtil.shortToast(this, "路线规划失败");
    }

    @Override
    public void onStartNavi(int naviType) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    /**
     * Returning false lets the navi view go on to onNaviCancel, which leaves the screen.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviCancel() {
        finish();
    }
}

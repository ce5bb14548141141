package com.jalsarix.netexpressdrive;

import com.jalsarix.netexpressdrive.activity_util.MyAppUtil;
import com.jalsarix.netexpressdrive.myutils.ToastShow;
import com.jalsarix.netexpressdrive.utils.huanxin.MsgCountListener;

import org.xutils.x;

import steed.framework.android.core.SteedApplication;
import steed.framework.android.util.UtilsUtil;

/**
 * Holds the last location fix and sets up what the whole app uses.
 */
public class MyApplication extends SteedApplication {

    // last location fix (written by the location service and LocatedUtil)
    public static double mLatitude;
    /**
     * Both stay 0.0 until the first fix. Before then, OrderDetailActivity sends 0,0 as the
     * navigation start.
     */
    public static double mLongitude;
    public static String province = "";
    public static String city = "";
    public static String area = "";
    /**
     * Whether the route starts at the current location.
     */
    public static boolean isChooseCurrentLocation;

    @Override
    public void onCreate() {
        super.onCreate();
        // the application context first: Constant and every SharedPreferences access need it
        UtilsUtil.init(this);
        x.Ext.init(this);
        // Set only after UtilsUtil.init, so these globals exist before any screen reads them.
        Constant.MyApplication = this;
        Constant.toastShow = new ToastShow(this);
        // the chat's unread count reaches the screens as "action_refresh_msgcount"
        MsgCountListener.register(this);
        // fills the car brand cache "carbrand" when it is empty
        MyAppUtil.getCarBrandAndType();
    }
}

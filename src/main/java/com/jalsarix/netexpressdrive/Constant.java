package com.jalsarix.netexpressdrive;

import android.content.Context;

import com.jalsarix.netexpressdrive.myutils.ToastShow;
import com.jalsarix.netexpressdrive.utils.gaodemap.TTSController;

import steed.framework.android.core.ContextUtil;

/**
 * App-wide constants and a few globals.
 */
public class Constant {

    /**
     * The one server address of this build: the string resource base_url. Read when this class is
     * first used, which MyApplication.onCreate does after setting the application context.
     */
    private static final String SERVER = ContextUtil.getApplicationContext().getString(R.string.base_url);

    /**
     * Current server; the environment screens may switch it.
     */
    public static String baseUrl = SERVER;
    /**
     * Every named environment resolves to the same base_url, so switching between them in this
     * build never changes the server.
     */
    public static final String testUrlLocal = SERVER;
    public static final String testUrlHttps = SERVER;
    public static final String testChao111 = SERVER;
    public static final String testBigWei111 = SERVER;
    public static final String productionUrl = SERVER;
    public static final String productionUrlHttps = SERVER;

    public static final boolean isrelease = false;

    /**
     * The application (set by MyApplication).
     */
    public static Context MyApplication;
    /**
     * Toasts of the whole app (set by MyApplication).
     */
    public static ToastShow toastShow;
    public static TTSController mTtsManager;
    /**
     * Whether the driver is on duty (出车).
     */
    public static boolean mIsOutCar = false;

    // SharedPreferences file and key under which baseUrl is saved
    public static final String UTILS = "utils";
    public static final String UTILS_BASE = "baseUrl";

    // share page, relative to the server
    public static final String SHARE_6 = "express/inviteHtml/inviteDriver.html";

    // Intent extra keys
    public static final String TITLE_KEY = "title";
    /**
     * ConversationActivity passes the chat user name (the conversation id, not the nickname) to
     * ChatActivity under this key.
     */
    public static final String INTENT_KEY = "intentKey";
    public static final String INTENT_KEY_2 = "intentKey2";
    public static final String ORDER_ID_KEY = "orderId";
    public static final String PAY_TYPE_KEY = "payType";
    public static final String WX_CODE_KEY = "wxCode";
    public static final String ALI_CODE_KEY = "aliCode";
    /**
     * These four carry one receiver's goods from OrderDetailActivity to OrderDetailInfoActivity;
     * PICTURE_KEY already holds a full URL joined with baseUrl.
     */
    public static final String VOLUM_KEY = "volume";
    public static final String WEIGHT_KEY = "weight";
    public static final String DESCRI_KEY = "description";
    public static final String PICTURE_KEY = "picture";

    // appInfo key suffixes: "<user>" + suffix holds that chat user's avatar URL / nickname
    public static final String HUANXIN_LOGO = "_huanxinLogo";
    /**
     * When the stored nickname is empty, ConversationActivity shows the user name instead.
     */
    public static final String HUANXIN_NICKNAME = "_huanxinNickname";

    // request codes
    public static final int SEND_GOOD = 1001;
    /**
     * These codes must stay apart from the ones BaseTakePhotoActivity and CheckPermissionsActivity
     * use internally (0x7c01, 0x7c02, 0x7c10).
     */
    public static final int REC_GOOD = 1002;
    public static final int REQUEST_CODE_1 = 1003;
    public static final int TAKE_PHOTO_REQUEST_CODE = 1004;
}

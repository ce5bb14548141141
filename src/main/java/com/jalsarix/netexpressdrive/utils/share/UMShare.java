package com.jalsarix.netexpressdrive.utils.share;

import android.app.Activity;
import android.content.Intent;

import com.jalsarix.netexpressdrive.Constant;

import steed.framework.android.util.base.PathUtil;

/**
 * 分享. There is no share SDK here: the share is handed to Android's send chooser, limited to the
 * platform's app (微信 for WEIXIN and WEIXIN_CIRCLE, QQ for QQ) when it is installed. Creating the
 * object does the share. Type "6" is the invite page, the only share type (Constant.SHARE_6).
 */
public class UMShare {

    /**
     * @param image    not used: the send intent carries text only
     * @param hideCode ShowOrHideShareCode.hideCode; 1 leaves the link out
     */
    public UMShare(Activity activity, String platform, Object image, int hideCode, String type, String title, String content) {
        String text = title + "\n" + content;
        if (hideCode != 1) {
            text += "\n" + PathUtil.mergePath(Constant.baseUrl, Constant.SHARE_6);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        String chooserTitle;
        // Any platform name other than "QQ" shares to WeChat.
        if (platform.equals("QQ")) {
            intent.setPackage("com.tencent.mobileqq");
            chooserTitle = "分享到QQ";
        } else {
            intent.setPackage("com.tencent.mm");
            // Only "WEIXIN_CIRCLE" gets the 朋友圈 title.
            chooserTitle = platform.equals("WEIXIN_CIRCLE") ? "分享到朋友圈" : "分享到微信";
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // The app is not installed, so the package is cleared and the chooser lists every app
            // that takes text.
            intent.setPackage(null);
        }
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}

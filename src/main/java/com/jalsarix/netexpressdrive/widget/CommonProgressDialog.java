package com.jalsarix.netexpressdrive.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the APK download (utils/downloadapp/UploadApp): title, message and a
 * horizontal bar counting the downloaded bytes against the file size.
 */
public class CommonProgressDialog extends ProgressDialog {

    /**
     * Nothing is set up here; the caller sets style, title, message and maximum before showing it.
     */
    public CommonProgressDialog(Context context) {
        super(context);
    }
}

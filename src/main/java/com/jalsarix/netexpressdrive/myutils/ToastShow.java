/*
 * Shows text as a toast, reusing one Toast per instance so a new message replaces the current text
 * instead of queueing another toast.
 */
package com.jalsarix.netexpressdrive.myutils;

import android.content.Context;
import android.widget.Toast;

public class ToastShow {
    private Context context;
    private Toast toast = null;

    public ToastShow(Context context){
        this.context = context;
    }

    public void showLong(String str) {
        if (toast == null) {
            toast = Toast.makeText(context, "" + str,
                    Toast.LENGTH_LONG);
        } else {
            // The toast keeps the duration it was created with, so showShort after showLong still
            // shows a long toast.
            toast.setText(str);
        }

        toast.show();
    }

    public void showShort(String str) {
        if (toast == null) {
            toast = Toast.makeText(context, "" + str,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(str);
        }
        toast.show();
    }

}

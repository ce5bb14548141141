/*
 * Writes a message to the Android log at error level under the tag vivi; the method is not static,
 * so an instance is needed.
 */
package com.jalsarix.netexpressdrive.myutils;

import android.util.Log;

public class ShowLog {
    public void showLog(String string){
        Log.e("vivi", string);
    }
}

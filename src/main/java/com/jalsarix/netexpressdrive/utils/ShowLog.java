/*
 * Logs a message at error level under one fixed tag.
 */
package com.jalsarix.netexpressdrive.utils;

import android.util.Log;

public class ShowLog {
    public  static void  show(String msg){
        Log.e("vivi",msg);
    }
}

/*
 * Callback invoked when web page script calls native code, passing a tag.
 */
package com.jalsarix.netexpressdrive.myutils.x5tengxun;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}

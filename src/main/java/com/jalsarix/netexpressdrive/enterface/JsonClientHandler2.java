/*
 * Narrows JsonClientHandler for callers: transport failures become onFailureConnected, and
 * successful bodies are split into their message and content fields.
 */
package com.jalsarix.netexpressdrive.enterface;

import com.jalsarix.netexpressdrive.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检测返回的是否正确json
 */
public abstract class JsonClientHandler2 extends JsonClientHandler {

    public JsonClientHandler2(boolean multiRequest) {
        super(multiRequest);

    }

    public JsonClientHandler2() {
        super();

    }


    /**
     * Always passes false to onFailureConnected, whatever b says, so the throttle result is not
     * forwarded.
     */
    @Override
    public void onFailureWhithNocache(Boolean b) {
        onFailureConnected(false);
    }

    /**
     * 网络链接失败
     */
    public void showWebFailedToast() {
        Constant.toastShow.showShort("连接网络失败");
    }

    /**
     * 连接网络失败回调
     */
    public abstract void onFailureConnected(Boolean b);


    @Override
    public void onInterfaceSuccess(String res) {
        try {
            JSONObject json = new JSONObject(res);
            // A missing message throws and skips the callback; content is read with optString, so
            // a missing content does not stop it.
            onInterfaceSuccess(json.getString("message"), json.optString("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void onInterfaceSuccess(String message, String content);

}

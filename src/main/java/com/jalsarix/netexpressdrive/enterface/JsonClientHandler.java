/*
 * Turns raw HTTP results into app-level callbacks. A transport failure goes to the final
 * four-argument onFailureWhithNocache, which tells the abstract Boolean version whether this is
 * the first error in a three-second window. A success body is parsed as JSON and routed by
 * statusCode: 0 goes to onInterfaceSuccess, and any other code goes to onInterfaceFail, which
 * shows a toast or sends the user to login. Throttling uses one static timestamp shared by every
 * handler instance.
 */
package com.jalsarix.netexpressdrive.enterface;

import com.jalsarix.netexpressdrive.Constant;

import cz.msebera.android.httpclient.Header;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.jalsarix.netexpressdrive.utils.UserTokenUtil;
import steed.framework.android.client.SteedHttpResponseHandler;
import steed.framework.android.util.LogUtil;
import steed.util.base.StringUtil;

/**
 * 检测返回的是否正确json
 */
public abstract class JsonClientHandler extends SteedHttpResponseHandler {

    public JsonClientHandler(boolean multiRequest) {
        super(multiRequest);

    }

    public JsonClientHandler() {
        super();

    }

    @Override
    public final void onFailureWhithNocache(int errCode, Header[] headers, byte[] bytes, Throwable throwable) {
        super.onFailureWhithNocache(errCode, headers, bytes, throwable);
        if (bytes != null) {
            StringUtil.getSystemCharacterSetString(bytes);
        }
        // Take lastErrorTime 5000 and an error at 10000: 5000 < 7000, so true is passed and the
        // time becomes 10000. A second error at 11500 gives 10000 < 8500, which is false, so only
        // the first error in the window gets true.
        if (lastErrorTime < (new Date().getTime() - 3000)) {
            onFailureWhithNocache(true);
            lastErrorTime = new Date().getTime();
        } else {
            onFailureWhithNocache(false);
        }
    }

    /**
     * Static, so an error in one instance quiets the others; onInterfaceFail also writes it, so a
     * -1 or -2 status shifts the three-second check too.
     */
    private static long lastErrorTime = 0;

    public abstract void onFailureWhithNocache(Boolean b);


    @Override
    public void onSuccess(Header[] headers, byte[] bytes, int statusCode) {
        super.onSuccess(headers, bytes, statusCode);
        String res = StringUtil.getSystemCharacterSetString(bytes);
        LogUtil.chengman("成功接口返回内容:" + res);
        if (StringUtil.isStringEmpty(res)) {
            Constant.toastShow.showShort("数据异常，返回数据为空！");
        } else {
            try {
                JSONObject json = new JSONObject(res);
                // A body that is not JSON, or lacks an integer statusCode, throws here and is only
                // printed; neither callback runs.
                if (json.getInt("statusCode") == 0) {
                    onInterfaceSuccess(res);
                } else {

                    onInterfaceFail(res);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void onInterfaceSuccess(String res);

    public void onInterfaceFail(String res) {
        LogUtil.chengman("非0状态码json" + res);

        try {
            JSONObject json = new JSONObject(res);
            // -1 and -2 show a toast at most once per second, 10 sends the user to login, 300
            // shows a generic system error, and any other code shows the server message unless it
            // is the expired-user text. A missing message throws and is only printed.
            if (json.getInt("statusCode") == -2 || json.getInt("statusCode") == -1) {
                if (lastErrorTime < (new Date().getTime() - 1000)) {
                    lastErrorTime = new Date().getTime();
                    Constant.toastShow.showShort("网络不稳定,请稍后再试");
                }
            } else if (json.getInt("statusCode") == 10) {
                //token 过期
                UserTokenUtil.jumpToLoginStatus();

            } else if (json.getInt("statusCode") == 300) {
                //系统异常
                Constant.toastShow.showShort("系统出错了！");
            } else {
                String message = json.getString("message");
                if (!message.equals("用户过期")) {

                    Constant.toastShow.showShort(message);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same status handling without any toast: only 10 still redirects to login, and -1 or -2 just
     * refresh the shared timestamp.
     */
    public void onInterfaceFailNoToast(String res) {
        LogUtil.chengman("非0状态码json---" + res);

        try {
            JSONObject json = new JSONObject(res);
            if (json.getInt("statusCode") == -2 || json.getInt("statusCode") == -1) {
                if (lastErrorTime < (new Date().getTime() - 1000)) {
                    lastErrorTime = new Date().getTime();
                }
            } else if (json.getInt("statusCode") == 10) {
                //token 过期
                UserTokenUtil.jumpToLoginStatus();

            } else if (json.getInt("statusCode") == 300) {
                //系统异常
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断返回的statusCode等于指定值
     */
    public Boolean statusCodeEqsN(String res, int n) {
        // Returns false both when statusCode differs and when the body cannot be parsed or has no
        // statusCode.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(res);
            if (jsonObject.getInt("statusCode") == n) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


}

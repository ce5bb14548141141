/*
 * Fetches car brand and model data once and caches the raw JSON response in app preferences under
 * "carbrand". When a cached value exists the method returns at once without any request. The
 * request is asynchronous, and its callback stores the body only when the server reports success,
 * so a failed or rejected fetch leaves the cache empty and the next call tries again.
 */
package com.jalsarix.netexpressdrive.activity_util;

import android.text.TextUtils;

import com.jalsarix.netexpressdrive.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.base.PathUtil;

public class MyAppUtil {

    /**
     * 获取汽车品牌和车型接口
     */
    public static void getCarBrandAndType() {
        String carbrand = ContextUtil.getAppInfoStringSp("carbrand");
        // Any non-empty cached value skips the network, so this method never refreshes existing
        // data.
        if (TextUtils.isEmpty(carbrand)) {
            // A new client is built on every call that needs to fetch.
            OkHttpClient okHttpClient = new OkHttpClient();
            //创建一个Request
            final Request request = new Request.Builder()
                    .url(PathUtil.mergePath(Constant.baseUrl, "/client/car/getCarMessage.act"))
                    .get().build();//记得加.get()
            Call carCall = okHttpClient.newCall(request);
            // enqueue returns immediately; the callbacks below run later on an OkHttp worker
            // thread, not the caller's thread.
            carCall.enqueue(new Callback() {
                // A network failure only logs, so the cache stays empty and a later call retries.
                @Override
                public void onFailure(Call call, IOException e) {
                    // 请求失败
                    LogUtil.chengman("汽车品牌接口没有成功" + call);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //这里调用onResponse时已经是子线程了
                    String result = response.body().string();
                    LogUtil.chengman("汽车品牌结果：" + result + "长度：" + result.length());
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int error_code = jsonObject.optInt("error_code");
                        String reason = jsonObject.optString("reason");
                        // Stores only when error_code is 0 and reason is exactly "Success"; e.g.
                        // {"error_code":0,"reason":"Success",...} is cached, while
                        // {"error_code":1,...} is dropped. optInt returns 0 for a missing
                        // error_code, so the reason check also matters.
                        if (error_code == 0 && reason.equals("Success") && (!TextUtils.isEmpty(result))) {
                            ContextUtil.setAppInfoStringSp("carbrand", result);
                        }
                    } catch (JSONException e) {
                        // A body that is not JSON is dropped and nothing is cached.
                        e.printStackTrace();
                    }

                }

            });
        }

    }
}

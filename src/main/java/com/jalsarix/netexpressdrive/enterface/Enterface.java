/*
 * Builds and sends one POST request. A constructor stores the relative url and adds the saved
 * login token as userToken when one exists; addParam chains more fields; doRequest posts through
 * ClientUtil and then logs the full path with the token masked. The two- and three-argument
 * constructors also reset ClientUtil's base URL to Constant.baseUrl joined with a module prefix.
 * That base URL is global and stays in effect for later requests, including ones built with the
 * one-argument constructor.
 */
package com.jalsarix.netexpressdrive.enterface;

import com.jalsarix.netexpressdrive.Constant;
import com.loopj.android.http.RequestParams;

import steed.framework.android.client.ClientUtil;
import steed.framework.android.client.SteedHttpResponseHandler;
import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.base.PathUtil;

/**
 * 接口
 */
public class Enterface {
    /**
     * Starts empty; the three-argument constructor replaces it with the caller's object, so
     * userToken and later addParam values land in that shared instance.
     */
    private RequestParams requestParams = new RequestParams();
    private String url;

    /**
     * Leaves url unset and adds no token, so setUrl and addParam have to supply everything.
     */
    public Enterface() {
    }

    public Enterface(String url) {
        if (!ContextUtil.getAppInfoStringSp("token").equals("")) {
            requestParams.put("userToken", ContextUtil.getAppInfoStringSp("token"));
        }
        this.url = url;

    }

    /**
     * 动态配置baseurl,模块前缀
     *
     * @param url
     * @param front 模块前缀名
     */
    public Enterface(String url, String front) {

        if (!ContextUtil.getAppInfoStringSp("token").equals("")) {
            requestParams.put("userToken", ContextUtil.getAppInfoStringSp("token"));
        }
        ClientUtil.setBaseUrl(PathUtil.mergePath(Constant.baseUrl, front));
        this.url = url;

    }

/**
     * 动态配置baseurl,模块前缀  RequestParams
     *
     * @param url
     * @param front 模块前缀名
     */
    public Enterface(String url, String front,RequestParams requestParams) {

        this.requestParams = requestParams;

        if (!ContextUtil.getAppInfoStringSp("token").equals("")) {
            requestParams.put("userToken", ContextUtil.getAppInfoStringSp("token"));
        }
        ClientUtil.setBaseUrl(PathUtil.mergePath(Constant.baseUrl, front));
        this.url = url;

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Enterface addParam(String key, Object value) {
        requestParams.put(key, value);
        return this;
    }

    /**
     * 执行接口请求
     */
    public void doRequest(SteedHttpResponseHandler responseHandler) {
        ClientUtil.post(url, requestParams, responseHandler, false);
        LogUtil.value("请求：" + PathUtil.mergePath(ClientUtil.getBaseUrl(), url) + "\n参数：" + paramsForLog());

    }

    public void doRequest(SteedHttpResponseHandler responseHandler, boolean showLoadingDialog) {
        ClientUtil.post(url, requestParams, responseHandler, showLoadingDialog);
        LogUtil.value("请求：" + PathUtil.mergePath(ClientUtil.getBaseUrl(), url) + "\n参数：" + paramsForLog());

    }

    /**
     * 日志用的参数字符串，隐藏用户令牌
     */
    private String paramsForLog() {
        String params = requestParams.toString();
        String token = ContextUtil.getAppInfoStringSp("token");
        if (token == null || token.equals("")) {
            return params;
        }
        // Every occurrence of the token text in the params string becomes ***, including inside
        // any other value that happens to contain it.
        return params.replace(token, "***");
    }
}

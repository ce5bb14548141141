/*
 * Static helpers that log the current user into the Hyphenate chat service, register the account
 * when it does not exist, and log out. loginHuanXin first tries lowercase credentials. On an
 * unknown user it calls registerHuanXin, which creates the account on a new thread with the name
 * as password and then logs in again. On an authentication failure it tries once more with
 * uppercase credentials through loginHuanXinAgain. Login outcomes are written to HuanXinSp.
 */
package com.jalsarix.netexpressdrive.utils.huanxin;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.jalsarix.netexpressdrive.sharepreference.HuanXinSp;

import steed.framework.android.util.LogUtil;

public class HuanXin {

    /**
     * 注册环信
     */
    public static void registerHuanXin(final String account) {
        // createAccount runs synchronously and reports failure by throwing, so the work is moved
        // off the caller's thread.
        new Thread(new Runnable() {
            // 内部类只能访问外部的final类型的局部变量，这里把参数定义成final的！
            @Override
            public void run() {
                try {
                    EMClient.getInstance().createAccount(account, account);
                    LogUtil.value("注册环信成功！用户名是" + account);
                    try {
                        // loginHuanXin calls toLowerCase on both values, so a null account throws
                        // here; the catch logs it instead of ending the thread.
                        loginHuanXin(account, account);
                    } catch (Exception e) {
                        LogUtil.value("注册后登陆环信，用户名密码为空");
                    }
                } catch (HyphenateException e) {
                    e.printStackTrace();
                    LogUtil.value("注册环信失败" + e.getErrorCode() + "," + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 登陆环信
     */
    public static void loginHuanXin(final String id, final String pwd) {
        LogUtil.value("******登录环信********！mHuanxinId--》" + id);
        EMClient.getInstance().login(id.toLowerCase(), pwd.toLowerCase(), new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.value("环信登录成功");
                HuanXinSp.setloginHuanxinSus();
                // 加载所有群组和会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtil.value("环信登录中");
            }

            @Override
            public void onError(int code, String message) {
                // The failure flag is set for every error code. Codes other than the two below are
                // only logged.
                HuanXinSp.setloginHuanxinFail();
                LogUtil.value("环信登录失败,code--" + code + ",message" + message);
                // Registration uses the id as both name and password, so the follow-up login uses
                // the id, not pwd.
                if (code == EMError.USER_NOT_FOUND) {// 用户不存在,注册再登录
                    registerHuanXin(id.toLowerCase());
                } else if (code == EMError.USER_AUTHENTICATION_FAILED) { // 密码错误,再试一次
                    LogUtil.value("id:" + id + "用户名或密码错误");
                    // Retry with uppercase credentials, e.g. "AbC" becomes "ABC". This happens
                    // once, since loginHuanXinAgain does not retry on this code.
                    loginHuanXinAgain(id.toUpperCase(), pwd.toUpperCase());
                }
            }
        });
    }


    /**
     * 再次登陆环信
     */
    private static void loginHuanXinAgain(final String id, final String pwd) {
        LogUtil.value("******再登录环信********！mHuanxinId--》" + id);
        EMClient.getInstance().login(id, pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.value("环信登录成功");
                HuanXinSp.setloginHuanxinSus();
                // 加载所有群组和会话到内存
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtil.value("环信登录中");
            }

            @Override
            public void onError(int code, String message) {
                // This path leaves the HuanXinSp flag unchanged. The id is uppercase here, so it
                // is lowercased again before registering.
                LogUtil.value("环信再次登录失败code--" + code + "message" + message);
                if (code == EMError.USER_NOT_FOUND) {// 用户不存在,注册再登录
                    registerHuanXin(id.toLowerCase());
                } else if (code == EMError.USER_AUTHENTICATION_FAILED) { // 密码错误,不再重试
                    LogUtil.value("id:" + id + "用户名或密码错误不尝试了");
                }
            }
        });
    }

    /**
     * 退出注销环信
     */
    public static void exitHuanXin() {
        // The outcome is only logged; the login flag in HuanXinSp is not changed on logout.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                LogUtil.value("环信退出登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {
                LogUtil.value("环信退出登录中");
            }

            @Override
            public void onError(int code, String message) {
                LogUtil.value("环信退出登录失败");
            }
        });
    }
}

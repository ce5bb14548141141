/*
 * Shows the invite screen. onCreate sets the layout, binds the views, sets the toolbar title and
 * requests invite data from the server. The JSON reply is read for three optional keys: the invite
 * code is shown as text, and two image URLs are loaded into the two image views through
 * GlideLoadUtil. Back navigation through menu_front finishes the activity.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.GlideLoadUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.LogUtil;

/**
 * 个人中心导航栏—邀请有奖
 * */
public class NavLeftInviteHasGiftActivity extends BaseActivity {


    @BindView(R.id.tvInviteNumber)
    TextView tvInviteNumber;
    @BindView(R.id.imageviewClientApk)
    ImageView imageviewClientApk;
    @BindView(R.id.imageviewDriverApk)
    ImageView imageviewDriverApk;
    /**
     * These stay null when their key is missing or JSON null, and readImageShow then receives null
     * for that view.
     */
    private String clientApkUrl;
    private String driverApkUrl;
    private String myInviteCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_has_gift);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this,"邀请有奖",R.mipmap.icon_back);
        getInvite();
    }

    /**
     * 获取邀请信息
     */
    private void getInvite() {
        new Enterface("invite.act","/client/common/")
                .doRequest(new JsonClientHandler2() {
                    // A connection failure is ignored: no toast is shown and the views keep their
                    // layout defaults.
                    @Override
                    public void onFailureConnected(Boolean aBoolean) {

                    }

                    @Override
                    public void onInterfaceSuccess(String s, String contentJson) {
                        // Logs the raw reply before parsing, so malformed content can be seen in
                        // the log.
                        LogUtil.chengman("contentJson--"+contentJson);
                        try {
                            JSONObject obj = new JSONObject(contentJson);
                            // Both has and isNull are checked because getString on a JSON null
                            // yields the text "null" instead of skipping the key.
                            if (obj.has("userClient") && !obj.isNull("userClient")){
                                clientApkUrl = obj.getString("userClient");
                            }
                            if (obj.has("driverClient") && !obj.isNull("driverClient")){
                                driverApkUrl = obj.getString("driverClient");
                            }
                            if (obj.has("myInviteCode") && !obj.isNull("myInviteCode")){
                                myInviteCode = obj.getString("myInviteCode");
                                tvInviteNumber.setText(myInviteCode);
                            }
                            // Both image loads run even when a URL key was absent, so a missing
                            // entry passes null for that view.
                            GlideLoadUtil.readImageShow(NavLeftInviteHasGiftActivity.this,imageviewClientApk,clientApkUrl);
                            GlideLoadUtil.readImageShow(NavLeftInviteHasGiftActivity.this,imageviewDriverApk,driverApkUrl);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onInterfaceFail(String s) {
                        super.onInterfaceFail(s);
                    }
                },true);
    }

    /**
     * Handles the toolbar's menu_front tap by finishing, without the custom transition animation.
     */
    @OnClick(R.id.menu_front)
    public void onClick() {
        finish();
    }
}

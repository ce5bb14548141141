/*
 * Shows the result of a driver's submitted registration: still under review, just submitted, or
 * rejected with a reason. onCreate binds the views, sets up the toolbar and calls getData. getData
 * reads the "flag", "reason" and "contentJson" intent extras and picks the message and which
 * widgets are visible. From the rejected state the user can return to RegisterActivity with the
 * stored JSON. The back key and the toolbar's back icon both close the screen with the same
 * reverse animation.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.sharepreference.AutoLoginSp;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.util.base.StringUtil;

/**
 * 功能：提交数据后显示的界面
 */

public class CheckResultActivity extends BaseActivity {


    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_check_result_msg)
    TextView tvCheckResultMsg;  //提示信息 ：审核中  审核不通过
    @BindView(R.id.btn_goto_register)
    Button btnGotoRegister;     //重新注册
    @BindView(R.id.tv_uncheck_reason)
    TextView tvUncheckReason;   //审核不通过的时候  显示审核不通过的原因

    /**
     * Kept from the intent only to hand back to RegisterActivity when the user registers again.
     */
    private String contentJson;

    /*
        * 跳转标记：默认 -1，显示结果后为 jumpLogin
        * */
    String jumpFlag = "-1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_result);
        // Must follow setContentView, since binding looks up views in the layout just inflated.
        ButterKnife.bind(this);

        ToolBarUtil.initToolbarLeftSystem(CheckResultActivity.this, "审核", R.mipmap.icon_back);

        getData();
    }

    private void getData() {
        String flag = getIntent().getStringExtra("flag");
        String reason = getIntent().getStringExtra("reason");
        // flag is expected to be "checking", "firstupload" or "uncheck". Any other value leaves
        // the layout's default texts and visibility, and jumpFlag stays "-1".
        contentJson = getIntent().getStringExtra("contentJson");

        //根据 flag 显示不同的信息：checking uncheck firstupload
        if (flag.equals("checking")) {
            //审核中
            tvCheckResultMsg.setText(SaveUserInfo.getRidePhone() + "\n信息审核中，结果会在2个工作日内通知您");
            btnGotoRegister.setVisibility(View.GONE);
            tvUncheckReason.setVisibility(View.GONE);
            jumpFlag = "jumpLogin";
        } else if (flag.equals("firstupload")) {    //第一次提交资料
            // Only the first-submission branch calls setAutoLoginFalse; the other two branches
            // leave auto-login alone.
            AutoLoginSp.setAutoLoginFalse();
            tvCheckResultMsg.setText("你的资料已经提交成功。\n信息审核中，结果会在2个工作日内通知您");
            btnGotoRegister.setVisibility(View.GONE);
            tvUncheckReason.setVisibility(View.GONE);
            jumpFlag = "jumpLogin";
        } else if (flag.equals("uncheck")) {
            //审核未通过
            tvCheckResultMsg.setText(getResources().getString(R.string.uncheck_msg));
            // Only the rejected state shows the re-register button and the reason text; the other
            // two branches hide both.
            btnGotoRegister.setVisibility(View.VISIBLE);
            tvUncheckReason.setVisibility(View.VISIBLE);
            // When StringUtil reports the reason empty, a fixed text pointing the driver to
            // customer service replaces it. Otherwise the reason is appended after the phone
            // number.
            if (StringUtil.isStringEmpty(reason)) {
                tvUncheckReason.setText(SaveUserInfo.getRidePhone() + "\n审核不通过的原因：（暂无）可联系互联速递客服了解详情");
            } else {
                tvUncheckReason.setText(SaveUserInfo.getRidePhone() + "\n审核不通过的原因：" + reason);
            }
            jumpFlag = "jumpLogin";
        }

    }


    @OnClick({R.id.btn_goto_register, R.id.menu_front})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goto_register:    //重新注册
                Intent intentRe = new Intent(CheckResultActivity.this, RegisterActivity.class);
                // Registration reopens for the stored ride phone, with flag "registerAgain" and
                // the same contentJson this screen received.
                intentRe.putExtra("mobileNumber", SaveUserInfo.getRidePhone());
                intentRe.putExtra("flag", "registerAgain");
                intentRe.putExtra("contentJson", contentJson);
                startActivity(intentRe);
                finish();
                // Called right after finish so the forward animation applies to this activity
                // closing.
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;

            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (returns true), so it behaves like the toolbar's back icon, with the
        // same reverse transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

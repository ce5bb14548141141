/*
 * Single-field edit screen driven by the title passed under Constant.TITLE_KEY: on create the
 * title picks the input hint, and on submit it picks which server field gets the trimmed text. A
 * non-empty value is posted to updateInformation.act. On success the screen returns result code
 * 101 with the new value and closes. The back menu closes with no result.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.ToastUtil;

/**
 * 类说明：修改逻辑界面
 */
public class BaseReviseActivity extends BaseActivity {

    private String mTitle;
    /**
     * Held across taps, so the same key is overwritten on each submit.
     */
    private RequestParams mParamas = new RequestParams();
    @BindView(R.id.etReviseInfo)
    ClearEditText etReviseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_revise);
        ButterKnife.bind(this);
        // The intent must carry a title, because equals is called on mTitle directly below.
        mTitle = getIntent().getStringExtra(Constant.TITLE_KEY);
        ToolBarUtil.initToolbarLeftSystem(this, mTitle, R.mipmap.icon_back);
        // Only these four titles set a hint; any other keeps the layout's default.
        if (mTitle.equals("修改电话号码")) {
            etReviseInfo.setHint("请输入电话号码");
        } else if (mTitle.equals("支付宝账号")) {
            etReviseInfo.setHint("请输入支付宝账号");
        } else if (mTitle.equals("支付宝真实姓名")) {
            etReviseInfo.setHint("请输入你的真实姓名（用户支付宝提现）");
        } else if (mTitle.equals("修改姓名")) {
            etReviseInfo.setHint("请输入你的姓名");
        }
    }


    @OnClick({R.id.menu_front, R.id.btnSubmit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_front:
                finish();
                break;
            case R.id.btnSubmit:
                String info = etReviseInfo.getText().toString().trim();
                // Same four titles map to request fields; for example "修改姓名" sends the text as
                // userName, and an unrecognised title adds no field.
                if (mTitle.equals("修改姓名")) {
                    mParamas.put("userName", info);
                } else if (mTitle.equals("支付宝账号")) {
                    mParamas.put("alipayAccount", info);
                } else if (mTitle.equals("支付宝真实姓名")) {
                    mParamas.put("alipayRealName", info);
                } else if (mTitle.equals("修改电话号码")) {
                    mParamas.put("mobileNo", info);
                }

                // The check runs after the put, so an empty value is stored but not sent; the next
                // submit replaces it under the same key.
                if (!info.equals("")) {
                    reviceInfo(info);
                } else {
                    ToastUtil.shortToast(this, "信息不能为空");
                }
                break;
        }
    }

    /**
     * Posts mParamas to /client/driver/center/updateInformation.act; info is only carried through
     * so it can be returned to the caller.
     */
    private void reviceInfo(final String info) {
        new Enterface("updateInformation.act",
                "/client/driver/center/",
                mParamas).doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        // On a connection failure the screen shows the network toast and stays
                        // open for a retry.
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        ToastUtil.shortToast(BaseReviseActivity.this, "信息保存成功");
                        Intent data = new Intent();
                        data.putExtra(Constant.INTENT_KEY, info);
                        // The caller sees code 101 and reads the saved value from
                        // Constant.INTENT_KEY.
                        BaseReviseActivity.this.setResult(101, data);
                        BaseReviseActivity.this.finish();
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        // A server-reported failure is passed to the base handler; no result is
                        // set and the screen stays open.
                        super.onInterfaceFailNoToast(json);
                    }
                }, true);
    }
}

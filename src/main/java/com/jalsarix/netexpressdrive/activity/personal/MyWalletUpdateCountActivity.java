/*
 * Form for editing the Alipay account and real name. getData prefills both fields from intent
 * extras. On submit, onClick checks that both trimmed values are non-empty, then reviseData sends
 * them to updatePayInfomation.act with isDialog true. Success shows a toast and closes the screen;
 * failure leaves it open so the user can retry. The back key and menu_front both finish with the
 * reverse transition.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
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

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

/**
 * Description:修改账户信息（绑定支付宝）
 */

public class MyWalletUpdateCountActivity extends BaseActivity {
    @BindView(R.id.etID)
    ClearEditText etID;
    @BindView(R.id.etRealName)
    ClearEditText etRealName;

    // 支付宝账号
    private String alipayAccount;
    // 支付宝真实姓名
    private String alipayRealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_update_count);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "绑定支付宝", R.mipmap.icon_back);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // getStringExtra returns null when the caller did not put this extra.
        alipayAccount = getIntent().getStringExtra(Constant.INTENT_KEY);
        alipayRealName = getIntent().getStringExtra(Constant.INTENT_KEY_2);
        etID.setText(alipayAccount);
        etRealName.setText(alipayRealName);
        // 设置光标的位置
        Selection.setSelection(etID.getText(), etID.getText().length());
    }

    @OnClick({R.id.btnSubmit, R.id.menu_front})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // Trimming makes whitespace-only input count as empty.
                String id = etID.getText().toString().trim();
                String name = etRealName.getText().toString().trim();
                // The account is checked first, so with both fields empty only the account message
                // appears.
                if (id == null || TextUtils.isEmpty(id)) {
                    Constant.toastShow.showShort("支付宝账号不能为空");
                    return;
                }
                if (name == null || TextUtils.isEmpty(name)) {
                    Constant.toastShow.showShort("真实姓名不能为空");
                    return;
                }
                // Sends the edited, trimmed values; reviseData's parameters shadow the fields, so
                // alipayAccount and alipayRealName keep the values from the intent.
                reviseData(id, name);
                break;
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    /**
     * 修改资料
     */
    private void reviseData(String alipayAccount, String alipayRealName) {
        // The screen closes only from onInterfaceSuccess.
        new Enterface("updatePayInfomation.act", "/client/common/pay/")
                .addParam("alipayAccount", alipayAccount).addParam("alipayRealName", alipayRealName)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String resultString) {
                        Constant.toastShow.showShort("修改成功");
                        MyWalletUpdateCountActivity.this.finish();
                        MyWalletUpdateCountActivity.this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                    }

                    @Override
                    public void onInterfaceFail(String resultString) {
                        // Failure handling is left to JsonClientHandler2 and the screen stays
                        // open.
                        super.onInterfaceFail(resultString);
                    }
                }, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen the same way as menu_front.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

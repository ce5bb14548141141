/*
 * Withdrawal screen. On open it fetches the wallet from myWallet.act and shows the withdrawable
 * balance formatted by NumberUtil.m2. The withdraw button sends the trimmed amount and the chosen
 * channel to withdrawals.act. Both requests go through Enterface with a JsonClientHandler2, which
 * shows the shared network-failure toast when the server can't be reached. The balance is only
 * displayed; nothing in this class compares the typed amount against it.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.NumberUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.ToastUtil;

/**
 * 提现: shows the withdrawable balance and asks for a withdrawal of the typed amount to the bound
 * Alipay account or WeChat. An empty amount is refused here; whether the amount can be paid out
 * (not above the balance, account bound) is the server's decision, and its message is shown
 * either way. The screen closes on success.
 */
public class MyWalletCarryMoneyActivity extends BaseActivity {
    /**
     * Filled once from myWallet.act in onCreate. It is not refreshed after a withdrawal, because
     * the screen closes then.
     */
    private TextView tvCanCarry;
    private EditText etAmount;
    /**
     * Only this button is read. When it is unchecked the request goes out as Alipay, so the
     * group's other button needs no field.
     */
    private RadioButton rbWx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_carry_money);
        ToolBarUtil.initToolbarLeftSystem(this, "提现", R.mipmap.icon_back);
        tvCanCarry = (TextView) findViewById(R.id.tvCanCarry);
        etAmount = (EditText) findViewById(R.id.etAmount);
        rbWx = (RadioButton) findViewById(R.id.rbWx);
        findViewById(R.id.menu_front).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            }
        });
        findViewById(R.id.btnCarry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an amount made only of spaces counts as empty in carryMoney.
                carryMoney(etAmount.getText().toString().trim());
            }
        });
        // Called after the views are found, because the success handler writes into tvCanCarry.
        getMyWallet();
    }

    private void getMyWallet() {
        new Enterface("myWallet.act", "/client/driver/center/")
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        try {
                            // For example, a canWithdrawalsMoney of "12.5" is parsed to 12.5 by
                            // Double.valueOf and then formatted by NumberUtil.m2 for the label.
                            String money = new JSONObject(contentJson).optString("canWithdrawalsMoney");
                            tvCanCarry.setText("可提现金额：¥" + NumberUtil.m2(Double.valueOf(money)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void carryMoney(String amount) {
        // Only emptiness is checked here. The number format and the balance limit are left to the
        // server, and its message is shown.
        if (amount.isEmpty()) {
            ToastUtil.shortToast(this, "请输入提现金额");
            return;
        }
        // type: "1" Alipay, "2" WeChat.
        new Enterface("withdrawals.act", "/client/driver/center/")
                .addParam("money", amount)
                .addParam("type", rbWx.isChecked() ? "2" : "1")
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        // Only the success callback closes the screen. On a connection failure the
                        // toast is shown and the typed amount stays for another try.
                        ToastUtil.shortToast(MyWalletCarryMoneyActivity.this, message);
                        finish();
                        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                    }
                }, true);
    }
}

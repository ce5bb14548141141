/*
 * Wallet home screen: on creation it sets its layout, binds views through ButterKnife, sets the
 * toolbar title with a back icon, and fetches the withdrawable balance once. Taps on the back
 * button, the balance row and the account-binding row all reach onClick. That method either closes
 * the screen with the backward transition or opens the wallet detail or account-binding screen
 * with the forward transition. The hardware back key closes the screen the same way the back
 * button does.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.NumberUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletBaseActivity extends BaseActivity {


    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.ll_my_money)
    LinearLayout llMyMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_bind_zhifubao)
    LinearLayout llBindZhifubao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_base);
        // Binding must follow setContentView, because ButterKnife looks the ids up in the content
        // view that was just set.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "我的钱包", R.mipmap.icon_back);
        // The balance is fetched only here, so returning from a child screen does not refresh it.
        getMyWallet();
    }

    /**
     * Requests the driver's wallet and shows "canWithdrawalsMoney", passed through NumberUtil.m2,
     * with the yuan suffix appended. A JSON parse error or a missing or non-numeric amount is only
     * logged, and the previous text stays.
     */
    private void getMyWallet() {
        new Enterface("myWallet.act", "/client/driver/center/").
                doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnectServer) {
                        // A connection failure only shows the shared network toast; the balance
                        // text keeps whatever the layout gave it.
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String returnData) {

                        try {
                            JSONObject jsonObject = new JSONObject(returnData);

                            // For canWithdrawalsMoney "12.5" the string parses to 12.5, is
                            // formatted by NumberUtil.m2, and the suffix is appended; a missing
                            // key gives an empty string, which Double.valueOf rejects.
                            tvMoney.setText(NumberUtil.m2(Double.valueOf(jsonObject.optString("canWithdrawalsMoney")))+"元");//余额

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }, true);
    }

    @OnClick({R.id.menu_front, R.id.ll_my_money, R.id.ll_bind_zhifubao})
    public void onClick(View view) {
        // One Intent is built up front, and only the navigating branches give it a target class.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.menu_front:
                // overridePendingTransition is called right after finish, so the backward
                // animation applies to this closing screen.
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;

            case R.id.ll_my_money:
                // The wallet detail screen opens on top of this one, which stays in the back
                // stack.
                intent.setClass(this, MyWalletActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;

            case R.id.ll_bind_zhifubao:
                intent.setClass(this, MyWalletBindCountActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default handling does not also run; other
        // keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

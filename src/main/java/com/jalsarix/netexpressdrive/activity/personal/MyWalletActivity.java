/*
 * Shows the user's withdrawable balance and opens the wallet's sub-screens. onCreate binds the
 * views and requests myWallet.act once; a successful reply fills tvLeftMoney with the balance
 * formatted by NumberUtil.m2. A single onClick handler picks an action by view id: close the
 * screen, open the withdrawal history, income history or fee rules page, or start a withdrawal.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.h5.H5Activity;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.NumberUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWalletActivity extends BaseActivity {


    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_left_money)
    TextView tvLeftMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "钱包", R.mipmap.icon_back);
        // The balance is fetched only here, so it is not refreshed when the user comes back from
        // another screen.
        getMyWallet();
    }

    /**
     * 获取钱包信息
     */
    private void getMyWallet() {
        // The request sends no parameters, and true shows a loading dialog while it runs.
        new Enterface("myWallet.act","/client/driver/center/")
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        try {
                            JSONObject jsonObject = new JSONObject(contentJson);
                            String canWithdrawalsMoney = jsonObject.optString("canWithdrawalsMoney");
                            // optString returns an empty string when the key is missing, so
                            // Double.valueOf throws NumberFormatException, which is caught below
                            // and leaves the shown balance unchanged.
                            canWithdrawalsMoney = NumberUtil.m2(Double.valueOf(canWithdrawalsMoney));
                            tvLeftMoney.setText(canWithdrawalsMoney);
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                },true);
    }

    @OnClick({R.id.menu_front, R.id.ll_tixian_history, R.id.ll_income_history, R.id.ll_fee_rule, R.id.btn_tixian})
    public void onClick(View view) {
        // One Intent is shared by all cases; each navigating branch sets its own target class, and
        // the menu_front case does not use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.ll_tixian_history:   //提现历史
                intent.setClass(this, ExtractAmountActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.ll_income_history:  //收入历史
                intent.setClass(this, MyWalletCanCarryActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.ll_fee_rule:        //计费规则
                intent.setClass(this, H5Activity.class);
                // The H5 screen gets its title from the extra stored under Constant.TITLE_KEY.
                intent.putExtra(Constant.TITLE_KEY, "计价规则");
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.btn_tixian:       //提现
                intent.setClass(this, MyWalletCarryMoneyActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            // Returning true consumes the back key so the default handling does not finish the
            // activity a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

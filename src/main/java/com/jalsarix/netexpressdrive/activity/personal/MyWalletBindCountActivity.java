/*
 * Screen for binding and unbinding the user's Alipay and WeChat payout accounts. Each onResume
 * calls initData, which fetches the current payment info and stores the four returned strings in
 * fields. It then sets each label, and each button's text to the bind or unbind label, depending
 * on whether the value is empty. onClick uses a button's current text to choose between opening a
 * binding screen and running an unbind flow. The unbind flow asks for confirmation, posts the
 * clear request and, on success, reloads through initData. The stored Alipay fields supply the
 * extras for the Alipay edit screen.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 我的钱包 绑定账号页面
 */

public class MyWalletBindCountActivity extends BaseActivity
{


    @BindView(R.id.tvZhifubaoId)
    TextView tvZhifubaoId;
    @BindView(R.id.tvZhifubaoName)
    TextView tvZhifubaoName;
    @BindView(R.id.btn_bind_zhifubao)
    Button btnBindZhiFuBao;
    @BindView(R.id.tvWeixinRealName)
    TextView tvWeixinRealName;
    @BindView(R.id.btnBindWeixin)
    Button btnBindWeixin;
    @BindView(R.id.tvWeixinId)
    TextView tvWeixinId;
    @BindView(R.id.menu_front)
    ImageButton         menuFront;
    @BindView(R.id.tv_bind_msg)
    TextView            tvBindMsg;
    @BindView(R.id.btnBindYiWangTong)
    Button              btnBindYiWangTong;

    private PopupWindow popWindow;
    private View        contentView;

    /**
     * Filled by initData from the server response, where an empty string means not bound; they
     * stay null until the first response arrives.
     */
    String alipayAccount;
    String alipayRealName;
    String openId;
    String wxpayRealName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_bind_count);
        contentView = getLayoutInflater().inflate(R.layout.activity_my_wallet_bind_count, null);
        // Binding must come after setContentView, since ButterKnife resolves the ids in the
        // content view just set.
        ButterKnife.bind(this);

        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the labels each time the user returns
        // from a bind screen.
        initData();//获取初始化信息
    }

    private void initData() {
        new Enterface("getPayInfomation.act", "client/common/pay/").
                doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnectServer) {
                        // A connection failure only shows the shared network toast; labels and
                        // fields keep their previous values.
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceFail(String errMsg) {
                        super.onInterfaceFail(errMsg);
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String returnData) {

                        try {
                            JSONObject jsonObject = new JSONObject(returnData);

                            // optString returns an empty string for a missing key, so an absent
                            // field reads as not bound rather than throwing.
                            alipayAccount = jsonObject.optString("alipayAccount");//支付宝账号
                            alipayRealName = jsonObject.optString("alipayRealName");//实名账号
                            openId = jsonObject.optString("openId");
                            wxpayRealName = jsonObject.optString("wxpayRealName");


                            // The button text set here is the state that onClick reads later; for
                            // example, an empty alipayAccount gives the bind label, so the next
                            // tap opens the edit screen instead of unbinding.
                            if(!alipayAccount.equals("")){

                                tvZhifubaoId.setText(alipayAccount); //当绑定后显示

                                btnBindZhiFuBao.setText("解绑");
                            }else{
                                tvZhifubaoId.setText("请输入支付宝账号");       //未绑定支付宝账号时显示

                                btnBindZhiFuBao.setText("绑定");
                            }

                            // The real name is shown independently of the account, so a name can
                            // appear even when no account is set.
                            if (!alipayRealName.equals("")) {
                                tvZhifubaoName.setText(alipayRealName);        //支付宝账号 对应的 真实姓名
                            }else {
                                tvZhifubaoName.setText("支付宝对应真实姓名");
                            }
                           // For WeChat the screen shows only whether an openId exists, never the
                           // openId itself.
                           if(!openId.equals("")){
                               tvWeixinId.setText("你已经绑定微信账号");     //已绑定微信账号时显示

                               btnBindWeixin.setText("解绑");
                           }else{
                               tvWeixinId.setText("你还未绑定微信账号");   //未绑定微信账号时显示

                               btnBindWeixin.setText("绑定");
                           }

                            if (!wxpayRealName.equals("")) {
                                tvWeixinRealName.setText("微信实名: " + wxpayRealName);
                            }else{
                                tvWeixinRealName.setText("微信实名:未登记");
                            }

                        } catch (JSONException e) {
                            // A parse failure is only logged; since the fields are assigned after
                            // parsing, they and the labels keep their earlier values.
                            e.printStackTrace();
                        }
                    }
                }, true);
    }

    private void bindViews() {
        ToolBarUtil.initToolbarLeftSystem(this, "绑定支付信息", R.mipmap.icon_back);
    }


    @OnClick({R.id.btn_bind_zhifubao, R.id.menu_front, R.id.btnBindWeixin, R.id.btnBindYiWangTong})
    public void onClick(View view) {
        // A single Intent is shared, and only the branches that navigate give it a target class.
        Intent intent = new Intent();
        switch (view.getId()) {


            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.btn_bind_zhifubao:
                    // The bind label opens MyWalletUpdateCountActivity with the current account
                    // and real name as extras; any other label, such as the unbind label set by
                    // initData, starts the unbind flow.
                    if (btnBindZhiFuBao.getText().toString().equals("绑定")) {
                        intent.setClass(this, MyWalletUpdateCountActivity.class);
                        intent.putExtra(Constant.INTENT_KEY, alipayAccount);
                        intent.putExtra(Constant.INTENT_KEY_2, alipayRealName);
                        startActivity(intent);
                        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                    } else {
                        unbindZhifubao();
                    }
                break;
            case R.id.btnBindWeixin:

                // Uses the same label test as the Alipay button: the bind label opens the WeChat
                // QR screen with a title extra, and any other label starts the WeChat unbind flow.
                if (btnBindWeixin.getText().toString().equals("绑定")) {
                    intent.setClass(this, MyWalletWeiXinBindQRCodeActivity.class);
                    if(btnBindWeixin.getText().toString().equals("绑定")){
                        intent.putExtra(Constant.TITLE_KEY,"绑定微信");
                    }else {
                        intent.putExtra(Constant.TITLE_KEY,"修改微信绑定");
                        intent.putExtra("nickname",wxpayRealName);
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                } else {
                    unbindWeixin();
                }
                break;
        }
    }

    private void unbindZhifubao() {
        // The clear request is sent only from the dialog's confirm callback.
        DialogUtil.showCustomDialog(this, "确定解除支付宝绑定？", new DialogUtil.OnCustomeDialog() {
            @Override
            public void onSummit() {
                new Enterface("clearAliPayInfomation.act", "/client/common/pay/").
                        doRequest(new JsonClientHandler2() {
                            @Override
                            public void onFailureConnected(Boolean canConnectServer) {
                                super.showWebFailedToast();
                            }

                            @Override
                            public void onInterfaceSuccess(String message, String returnData) {
                                // After a successful clear the data is reloaded, so the label and
                                // the button's action switch back to bind.
                                Constant.toastShow.showShort("解绑成功");

                                initData();
                            }

                            @Override
                            public void onInterfaceFail(String errMsg) {
                                super.onInterfaceFail(errMsg);
                            }
                        }, true);

            }
        });
    }

    private void unbindWeixin() {
        // Mirrors unbindZhifubao, but posts the WeChat clear request.
        DialogUtil.showCustomDialog(this, "确定解除微信绑定？", new DialogUtil.OnCustomeDialog() {
            @Override
            public void onSummit() {
                new Enterface("clearWxPayInfomation.act", "/client/common/pay/").
                        doRequest(new JsonClientHandler2() {
                            @Override
                            public void onFailureConnected(Boolean canConnectServer) {
                                super.showWebFailedToast();
                            }

                            @Override
                            public void onInterfaceSuccess(String message, String returnData) {
                                Constant.toastShow.showShort("解绑成功");

                                // Reloading flips the WeChat label and button back to their
                                // unbound state once the server has cleared the openId.
                                initData();
                            }

                            @Override
                            public void onInterfaceFail(String errMsg) {
                                super.onInterfaceFail(errMsg);
                            }
                        }, true);
            }
        });
    }

    private void bindYiWangTong() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the default handling does not also run; the screen closes with the
        // same backward animation as menuFront.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

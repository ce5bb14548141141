/*
 * Success page shown once a driver's registration is approved. onCreate binds the views, sets a
 * toolbar with a back icon and no right text, and sends the login flag to the server. It then
 * fills the driver and car details from the "bundle" intent extra. The button opens MainActivity
 * with the role from that bundle, and back closes the screen.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

/**
 * 功能:注册成功页面
 */

public class CheckedActivity extends BaseActivity {

    @BindView(R.id.btn_goto_main)
    Button btnGotoMain;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_car_brand_color)
    TextView tvCarBrandColor;
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_car_register_data)
    TextView tvCarRegisterData;

    /**
     * Holds driverBrand, driverColor, driverCarCode, city, name, registerTime and role, all read
     * as strings.
     */
    private Bundle bundle;
    /**
     * Read in getData and passed to MainActivity when the button is clicked.
     */
    private String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checked);
        ButterKnife.bind(CheckedActivity.this);

        ToolBarUtil.initThemeLeftReturnRightText(this, "审核通过", false, R.mipmap.icon_back, false, "",
                R.anim.tran_pre_in, R.anim.tran_pre_out);

        // Sent before the details are filled in; onCreate does not use the request's result.
        sendLoginFlag();
        //初始化数据
        getData();
    }

    private void getData() {
        if (getIntent() != null) {
            bundle = getIntent().getBundleExtra("bundle");
            // Brand and colour share one line, for example brand "A" and colour "B" show as
            // "A(B)".
            tvCarBrandColor.setText(bundle.getString("driverBrand") + "(" + bundle.getString("driverColor") + ")");
            tvCarNumber.setText(bundle.getString("driverCarCode"));
            tvCity.setText(bundle.getString("city"));
            tvDriverName.setText(bundle.getString("name"));
            tvCarRegisterData.setText(bundle.getString("registerTime"));
            role = bundle.getString("role");
        }

    }

    @OnClick({R.id.btn_goto_main})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goto_main:
                //进入到主页面
                Intent intent = new Intent(CheckedActivity.this, MainActivity.class);
                // A missing or empty role becomes "0", so MainActivity always receives a non-empty
                // role extra.
                if (role == null || TextUtils.isEmpty(role)) {
                    role = "0";
                }
                intent.putExtra("role", role);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    /*
        * 此页面显示之后就将注册流程的登陆标志设置为已经登陆
        * */
    private void sendLoginFlag() {
        // Requests "setLoginFlag.act" under "/client/login/" with no parameters added here.
        Enterface enterface = new Enterface("setLoginFlag.act", "/client/login/");
        enterface.doRequest(new JsonClientHandler2() {
            // Success needs no action on this screen.
            @Override
            public void onInterfaceSuccess(String message, String contentJson) {

            }

            // Only a connection failure reaches the user, as the handler's standard
            // network-failure toast.
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same as the toolbar back icon: close with the reverse animation and consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows the completion screen after a delivery or payment. getData reads the "message" and
 * "allPrice" extras: the first-goods message hides the money line and shows a fixed text.
 * Otherwise user type "5" hides the total, and all other users see it. The toolbar button and the
 * back key both post a Finisher("", 1) event through EventBusManager and then finish. The back key
 * first also opens MainActivity with "exitOutCar" set to false.
 */
package com.jalsarix.netexpressdrive.activity;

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

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.Finisher;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.LogUtil;

//服务完成
public class ServerFinishActivity extends BaseActivity {
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_collect_all_price)
    TextView tvCollectAllPrice;
    @BindView(R.id.tv_money_sus)
    TextView tvMoneySus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_finish);
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "服务完成", R.mipmap.icon_finifh);
        getData();
    }

    private void getData() {
        if (getIntent() != null) {
            String message = getIntent().getStringExtra("message");
            LogUtil.value("服务页面message:"+message);
            // This is an exact string match; ScanQRActivity sends "签收", which does not match, so
            // that caller always reaches the price branch below.
            if (message.equals("签收第一个货物")){
                tvMoneySus.setVisibility(View.GONE);
                tvCollectAllPrice.setText("第一个货物签收完成");
                return;
            }
            // The user type comes from SaveUserInfo. For type "5" the total line is hidden and no
            // price is shown.
            if (SaveUserInfo.getCurrentUserType().equals("5")){
                tvCollectAllPrice.setVisibility(View.GONE);
            }else {
                LogUtil.value("getIntent().getStringExtra(\"allPrice\")："+getIntent().getStringExtra("allPrice"));
                tvCollectAllPrice.setText("总共收到" + getIntent().getStringExtra("allPrice") + "元，本次订单已完成。");
                // The view is made visible explicitly, so this line shows whatever the layout's
                // starting state is.
                tvCollectAllPrice.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick(R.id.menu_front)
    public void onClick() {
        // Posts a Finisher event so any subscriber registered for it can react before this screen
        // closes.
        EventBusManager.post(new Finisher("", 1));
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key goes to MainActivity instead of the previous screen, passing
                // exitOutCar=false.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("exitOutCar",false);
                startActivity(intent);
                EventBusManager.post(new Finisher("", 1));
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
        // super.onKeyDown still runs after finish, and its result is returned.
        return super.onKeyDown(keyCode, event);
    }
}

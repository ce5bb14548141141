/*
 * Lets the driver pick one of four radio-button reasons for cancelling an order and submit it.
 * onCreate binds the views, preselects the first reason and keeps cancelReason in step with the
 * radio group's checked button. It also reads the order id from the launching intent. Submit sends
 * orderId and cancelReason through an Enterface request to cancelOrder.act. On success the screen
 * shows the server message, starts MainActivity with a toMain flag and closes. The toolbar back
 * button and the hardware back key both finish with the same transition animation.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.ToastUtil;

public class CancelOrderActivity extends BaseActivity {


    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_reason1)
    RadioButton rbReason1;
    @BindView(R.id.rb_reason2)
    RadioButton rbReason2;
    @BindView(R.id.rb_reason3)
    RadioButton rbReason3;
    @BindView(R.id.rb_reason4)
    RadioButton rbReason4;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rgp_item)
    RadioGroup rgpItem;

    private String orderId;
    /**
     * Label of the last checked reason button. It starts as the first button's text and is
     * replaced by the group listener on each change.
     */
    private String cancelReason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(this);

        ToolBarUtil.initToolbarLeftSystem(this, "取消订单原因", R.mipmap.icon_back);

        // The button is checked before the listener is attached, so the listener does not see this
        // change. The first label is therefore copied into cancelReason by hand on the next line.
        rbReason1.setChecked(true);
        cancelReason = rbReason1.getText().toString();

        rgpItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch copies the label of the newly checked button. A checked id that
                // matches none of the four reasons leaves cancelReason unchanged.
                if (checkedId == R.id.rb_reason1) {
                    cancelReason = rbReason1.getText().toString();
                } else if (checkedId == R.id.rb_reason2) {
                    cancelReason = rbReason2.getText().toString();
                } else if (checkedId == R.id.rb_reason3) {
                    cancelReason = rbReason3.getText().toString();
                } else if (checkedId == R.id.rb_reason4) {
                    cancelReason = rbReason4.getText().toString();
                }
            }
        });

        // orderId stays null when there is no intent or the intent has no orderId extra.
        getData();

    }

    /**
     * 获取传过来的订单id
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
    }


    @OnClick({R.id.menu_front, R.id.btn_submit})
    public void onClick(View view) {
        // Both ids reach this method through the binder's debounced click listeners.
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.btn_submit:
                cancelOrder();
                break;
        }
    }

    /**
     * 申请取消订单
     */
    private void cancelOrder() {
        // The parameters are read when submit is pressed, so the reason sent is whichever button
        // is checked at that moment. The true flag is passed to doRequest together with the
        // handler.
        new Enterface("cancelOrder.act", "/client/driver/")
                .addParam("orderId", orderId)
                .addParam("cancelReason", cancelReason)
                .doRequest(new JsonClientHandler2() {

                    // A connection failure only shows the shared failure toast; this screen stays
                    // open.
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String msg, String succeedData) {
                        ToastUtil.shortToast(CancelOrderActivity.this, msg);
                        // After a successful cancel, the screen opens MainActivity with flag
                        // toMain rather than only finishing, then closes itself with the reverse
                        // transition.
                        Intent intent = new Intent(CancelOrderActivity.this, MainActivity.class);
                        intent.putExtra("flag", "toMain");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);

                    }
                }, true);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, returning true after finishing with the transition. Any other
        // key is handed to the superclass, and its result is returned.
        boolean result = true;
        switch (keyCode) {
            //返回键
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }
}

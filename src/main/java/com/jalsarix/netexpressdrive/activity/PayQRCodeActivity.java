/*
 * Shows a payment QR code for one order and waits for the order to be paid. onCreate reads the
 * title, order id, price and the two code strings from the intent, renders a code, and starts a
 * timer that polls the order status. The radio buttons re-render the code from the other string on
 * a worker thread. When a poll reports status 10, or when the submit click arrives, jumpToSignFor
 * opens the sign-for screen and finishes this one. The polling callback and onDestroy share the
 * timer and both cancel it.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.BitmapUtil;

import java.util.Timer;
import java.util.TimerTask;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.ToastUtil;

public class PayQRCodeActivity extends BaseActivity {


    @BindView(R.id.radioAli)
    RadioButton radioAli;
    @BindView(R.id.radioWX)
    RadioButton radioWX;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    private String title = "";
    private String orderId = "";
    private String wxCode;
    private String aliCode;
    /**
     * Taken from the intent and forwarded unchanged to the next screen; prices returned by polling
     * only update the label.
     */
    private String allPrice = "";
    /**
     * Null until postTimerTask runs; the status callback sets it back to null after cancelling it.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qrcode);
        ButterKnife.bind(this);
        // Submit starts unclickable; getStatus makes it clickable and blue once the status reaches
        // 10.
        btnSubmit.setClickable(false);
        // Must come after bind, because getIntentData writes to tvTotalMoney.
        getIntentData();
        ToolBarUtil.initThemeLeftReturnRightText(this, title, true, R.mipmap.icon_back, false, "", R.anim.tran_pre_in, R.anim.tran_pre_out);
        // setChecked does not fire click listeners, so the explicit createQrCode call is the only
        // render here; its bitmap is shown only if radioAli is unchecked when the encode finishes.
        radioAli.setChecked(true);
        createQrCode(wxCode, 1);
        radioWX.setChecked(true);
        postTimerTask();
    }

    private void postTimerTask() {
        timer = new Timer();
        // The first poll runs 1000 ms after scheduling and then every 5000 ms, on the Timer's own
        // thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getStatus();
            }
        }, 1000, 5000);// 这里毫秒
    }

    private void getStatus() {
        Enterface enterface = new Enterface("getOrderStatusCode.act", "/client/driver/");
        enterface.addParam("orderId", orderId).doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
            }

            @Override
            public void onInterfaceSuccess(String msg, String contentJson) {
                try {
                    JSONObject jsonObject = new JSONObject(contentJson);
                    // User type 5 never sees the amount; every other type sees it prefixed with ¥.
                    if (!SaveUserInfo.getCurrentUserType().equals("5")) {
                        tvTotalMoney.setText("¥" + jsonObject.optString("allPrice"));
                    }
                    // Status 10 ends polling: the timer is cancelled so no further request is sent
                    // after the jump.
                    if (jsonObject.optString("orderStatus").equals("10")) {
                        btnSubmit.setClickable(true);
                        btnSubmit.setBackgroundColor(ContextCompat.getColor(PayQRCodeActivity.this, R.color.text_color_blue));
                        jumpToSignFor();
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInterfaceFail(String msg) {
                // Failures are passed on without a toast, so a failing poll stays silent and the
                // timer keeps polling.
                super.onInterfaceFailNoToast(msg);
            }
        });
    }

    private void jumpToSignFor() {
        ToastUtil.shortToast(PayQRCodeActivity.this, "用户已支付成功！");
        // Passes the order id, pay type "1", the title and the intent's original allPrice to
        // SignForActivity; finish then removes this screen from the back stack.
        startActivity(new Intent(PayQRCodeActivity.this, SignForActivity.class).putExtra(Constant.ORDER_ID_KEY, orderId).putExtra(Constant.PAY_TYPE_KEY, "1").putExtra(Constant.TITLE_KEY, "签收").putExtra("allPrice", allPrice));
        finish();
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    private void getIntentData() {
        title = getIntent().getStringExtra(Constant.TITLE_KEY);

        // Literal key, unlike the other extras; this is the id that every status poll sends.
        orderId = getIntent().getStringExtra("orderId");

        wxCode = getIntent().getStringExtra(Constant.WX_CODE_KEY);
        aliCode = getIntent().getStringExtra(Constant.ALI_CODE_KEY);
        allPrice = getIntent().getStringExtra("allPrice");
        if (!SaveUserInfo.getCurrentUserType().equals("5")) {
            tvTotalMoney.setText("¥" + allPrice);
        }
    }


    @OnClick({R.id.btn_submit, R.id.radioWX, R.id.radioAli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                paySus();
                break;
            case R.id.radioWX:
                createQrCode(wxCode, 1);
                break;
            case R.id.radioAli:
                createQrCode(aliCode, 0);
                break;
        }
    }

    /**
     * paymentType 0 picks the zfb_qr_center picture and 1 picks wx_qr_center. Each call encodes on
     * a new thread and hands the bitmap back to the UI thread.
     */
    private void createQrCode(final String contentJson, final int paymentType) {
        // Hidden until the new bitmap is ready, so the previous method's code is not left on
        // screen.
        ivQrcode.setVisibility(View.INVISIBLE);
        int picture = 0;
        if (paymentType == 0) {
            picture = R.mipmap.zfb_qr_center;
        } else if (paymentType == 1) {
            picture = R.mipmap.wx_qr_center;
        }
        final int finalPicture = picture;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encodes a 400-pixel black code with the chosen picture drawn as its center logo.
                final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(contentJson, 400, getResources().getColor(R.color.black), BitmapUtil.drawableToBitmap(PayQRCodeActivity.this, finalPicture));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops a stale result: a type 1 bitmap arriving while radioAli is
                        // checked, or a type 0 bitmap while it is unchecked, is discarded and the
                        // view stays hidden.
                        if (radioAli.isChecked() != (paymentType == 0)) {
                            return;
                        }
                        ivQrcode.setVisibility(View.VISIBLE);
                        ivQrcode.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();

    }

    private void paySus() {
        jumpToSignFor();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling when the activity is destroyed before status 10 arrives.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the return animation instead of the default transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

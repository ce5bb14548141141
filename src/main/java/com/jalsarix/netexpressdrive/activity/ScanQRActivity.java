/*
 * Shows a payment QR code for an order and polls the server until the order is paid. onCreate
 * binds the views, reads the QR content, order id, total price and payment type from the intent,
 * and renders the code on a background thread. It then starts a repeating status check through
 * handler and runnable. When the server reports payment, it stops polling, opens
 * ServerFinishActivity with the price, and closes itself. The regenerate button redraws the same
 * code from the stored qrUrl.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.BitmapUtil;

import java.io.File;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.ToastUtil;

/**
 * 生成支付二维码
 */
public class ScanQRActivity extends BaseActivity {
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Not used here except to pass it on unchanged to ServerFinishActivity as "allPrice".
     */
    private String allPrice;
    private Handler handler;
    private Runnable runnable;
    private String qrUrl;
    private String orderId;
    /**
     * getData overwrites this default with the "paymentType" extra. Only two literal values change
     * the centre icon and the hint text.
     */
    private String paymentType="互联";
    private File signFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qr);
        // Binding must happen before getData, because createQrCode writes to textView and
        // imageView.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "扫码收钱", R.mipmap.icon_back);
        getData();
        handler = new Handler();


        // Reschedules itself before polling, so a status check runs every 15 seconds (15000 ms).
        // It stops only when removeCallbacks runs: on payment, the back key, the toolbar back
        // button or destroy.
        runnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 15000);
                getStatus();
            }
        };
        // post runs the first check right away; only later checks wait 15 seconds.
        handler.post(runnable);


    }


/**
 * 获取当前支付状态
 */
    private void getStatus() {
        // Asks the server for this order's status by orderId; the handler's callbacks arrive
        // later, while the runnable is already rescheduled.
        new Enterface("getOrderStatusCode.act","/client/driver/").addParam("orderId",orderId).doRequest(new JsonClientHandler2() {
            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                try {
                    JSONObject jsonObject = new JSONObject(contentJson);
                    // Any value other than "0" counts as paid, for example "1" or "2". A missing
                    // key throws a JSONException, which is logged below, and polling continues.
                    if (!jsonObject.getString("paymentStatus").equals("0")){
                        ToastUtil.shortToast(ScanQRActivity.this, "用户已支付成功！");
                        // Removed before leaving, so no further tick fires while the next screen
                        // starts.
                        handler.removeCallbacks(runnable);
                        Intent intent = new Intent(ScanQRActivity.this, ServerFinishActivity.class);
                        intent.putExtra("allPrice", allPrice);
                        intent.putExtra("message", "签收");
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureConnected(Boolean isNetConnected) {
                // On a failed request it only shows a toast; the next check is already scheduled,
                // so polling goes on.
                super.showWebFailedToast();
            }
        });
    }

    private void getData() {
        if (getIntent() != null) {
            qrUrl = getIntent().getStringExtra("QRUrl");
            orderId = getIntent().getStringExtra("orderId");
           allPrice = getIntent().getStringExtra("allPrice");
           signFile = (File) getIntent().getSerializableExtra("signfile");
            paymentType =  getIntent().getStringExtra("paymentType");

            // Rendering starts as soon as the extras are read; qrUrl is kept so the code can be
            // drawn again later.
            createQrCode(qrUrl);
        }

    }

    private void createQrCode(final String contentJson) {
        // This default icon is used for any payment type other than the two checked below,
        // including a null type.
        int picture = R.mipmap.ic_hulian;

        if ("支付宝".equals(paymentType)){
           picture= R.mipmap.zfb_qr_center;
            textView.setText("请用支付宝扫描二维码支付");
        }else if ("微信".equals(paymentType)){
            picture= R.mipmap.wx_qr_center;
            textView.setText("请用微信扫描二维码支付");
        }

        // INVISIBLE keeps the view's layout space but hides the old image until the new bitmap is
        // ready.
        imageView.setVisibility(View.INVISIBLE);
        // A final copy is needed because the background Runnable can only capture final locals.
        final int finalPicture = picture;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encodes contentJson into a 400-pixel black QR bitmap with the chosen icon in the
                // centre. It runs off the main thread so the encoding does not block the UI.
                final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(contentJson, 400,
                        getResources().getColor(R.color.black),
                        BitmapUtil.drawableToBitmap(ScanQRActivity.this, finalPicture));
                // Views may only be changed on the UI thread, so the finished bitmap is handed
                // back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();


    }


    @OnClick({R.id.menu_front,R.id.btn_get_qrcode_again})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.menu_front:
                // Polling is stopped before finishing so no status request or screen change fires
                // after the user leaves.
                handler.removeCallbacks(runnable);
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.btn_get_qrcode_again:
                getQRCodeAgain();
                break;
        }
    }

    /**
     * Reuses the qrUrl from the intent; no new server request is made.
     */
    private void getQRCodeAgain() {
        createQrCode(qrUrl);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handler.removeCallbacks(runnable);
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
        // super.onKeyDown still runs after finish, and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers exits that bypass the back handlers; removing callbacks that are already
        // gone does nothing.
        handler.removeCallbacks(runnable);
    }
}

/*
 * Runs the sign-for screen, where the receiver draws a signature that is then uploaded either to
 * confirm delivery or to start collecting payment. onCreate reads the order id, payment info,
 * price and title from the intent and sets the toolbar and button caption. It also listens to the
 * Signature pad so that the isPaint flag and a scaled bitmap track what has been drawn. A tap on
 * the main button requires isPaint, writes the bitmap to a file and posts it with the order id to
 * newUserSignOrder.act. On success the screen starts route navigation, opens the finish screen or
 * opens the QR payment screen. When called, getFee and getData fill the fee breakdown and fix the
 * payment radio choice.
 */
package com.jalsarix.netexpressdrive.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.h5.H5Activity;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.widget.signature.views.Signature;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.base.BitmapUtil;
import steed.framework.android.util.base.FileUtil;
import steed.util.base.StringUtil;

/**
 * Keeps screen state between callbacks. orderId, payType and allPrice come from the intent and are
 * reused in every request and in the next screen's extras. bitmap holds the latest scaled
 * signature, which is written to a file when the signature is uploaded.
 */
public class SignForActivity extends BaseActivity {
    //手绘控件
    @BindView(R.id.signature)
    Signature mSignature;
    //操作：重写编辑手写内容
    @BindView(R.id.tv_paint_reset)
    TextView tvPaintReset;
    //手绘模块
    @BindView(R.id.fl_paint_view)
    FrameLayout flPaintView;
    //手绘提示信息
    @BindView(R.id.tv_paint_view_msg)
    TextView tvPaintViewMsg;
    //提交bitmap
    private Bitmap bitmap;

    //是否手绘
    private boolean isPaint = false;
    //头部toolbasr
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //后退箭头
    @BindView(R.id.menu_front)
    ImageButton menuFront;

    /**
     * Each fee value view sits inside its own ll row, and showDetail shows or hides that row.
     */
    @BindView(R.id.tv_start_price)
    TextView tvStartPrice;
    @BindView(R.id.tv_mileage_price)
    TextView tvMileagePrice;
    @BindView(R.id.tvFloatFee)
    TextView tvFloatFee;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    //深夜费
    @BindView(R.id.tvNightFee)
    TextView tvNightFee;
    //钱包余额
    @BindView(R.id.tvSmallFee)
    TextView tvSmallFee;
    /**
     * Overwritten in initIntentData even when the extra is absent. It is later sent as the message
     * extra to ServerFinishActivity.
     */
    private String title = "签收";
    /**
     * Takes the intent title only when that title is non-empty, so it never becomes null and the
     * equals checks on it cannot throw.
     */
    private String describe = "签收";
    //订单ID
    private String orderId;
    //支付信息
    private String payType;
    /**
     * Passed on unchanged to the navigation or finish screen. The ScanQRActivity path uses the
     * text of tvAllPrice instead.
     */
    private String allPrice = "";
    @BindView(R.id.btn_collect_money)
    Button btnCollectMoney;
    private String nightCharge;
    //支付方式
    @BindView(R.id.radio_group_select_pay_methor)
    RadioGroup radioGroupSelectPayMethor;
    /**
     * The three radios share radioGroupSelectPayMethor. A fixed payment choice leaves only one of
     * them visible.
     */
    @BindView(R.id.rbn_pay_weixin)
    RadioButton rbnPayWeixin;
    @BindView(R.id.rbn_pay_zhifubao)
    RadioButton rbnPayZhifubao;
    @BindView(R.id.rbn_pay_balance)
    RadioButton rbnPayBalance;
    private String rewardMoney;
    /**
     * A code string, 1, 2 or 3, taken from the bundle or the fee reply. It picks the single radio
     * that stays visible and checked, and any other value leaves the group untouched.
     * collectMoney's parameter of the same name shadows this field.
     */
    private String paymentType;
    //费用明细
    @BindView(R.id.llStartFee)
    LinearLayout llStartFee;
    @BindView(R.id.llMileFee)
    LinearLayout llMileFee;
    @BindView(R.id.llNightFee)
    LinearLayout llNightFee;
    @BindView(R.id.llFloatFee)
    LinearLayout llFloatFee;
    @BindView(R.id.llSmallFee)
    LinearLayout llSmallFee;
    @BindView(R.id.llServiceFee)
    LinearLayout llServiceFee;
    /**
     * Wraps all the fee rows and is shown only after a fee reply has been parsed.
     */
    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    /**
     * Written on the 签收成功 path just before confirmSign runs. collectMoney passes whatever value it
     * holds to ScanQRActivity as the signfile extra.
     */
    private File signFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_for);
        // ButterKnife.bind must run before initIntentData, because that method writes to the
        // toolbar and to btnCollectMoney through the bound fields.
        ButterKnife.bind(this);

        // The caption set here decides which branch the main button takes later in onClick.
        initIntentData();
        //当用户手写签名的时候返回的方法监听
        mSignature.setOnSignedListener(new Signature.OnSignedListener() {
            @Override
            public void onStartSigning() {
                // Any stroke counts as a signature. Clearing the pad, by the reset link or the
                // pad itself, clears this flag again.
                isPaint = true;
                // The reset link appears as soon as drawing starts, not only after a stroke ends.
                tvPaintReset.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSigned() {
                // The pad's bitmap is fetched after each finished stroke and scaled to 100 by 100
                // with BitmapUtil.zoomImage. That small version is what the click handler later
                // writes to the upload file.
                bitmap = mSignature.getSignatureBitmap();
                if (bitmap != null) {
                    // When the pad returns null, bitmap stays null and the reset link's visibility
                    // is left alone.
                    bitmap = BitmapUtil.zoomImage(bitmap, 100, 100);
                    tvPaintReset.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClear() {
                // A cleared pad no longer passes the "signature required" check.
                isPaint = false;

            }
        });
    }

    /**
     * 需要根据从上个页面传递过来的值去设置内部的
     * 数据内容
     */
    private void initIntentData() {
        //获取orderId和支付信息
        orderId = getIntent().getStringExtra("orderId");
        // getStringExtra returns null for an absent extra, and payType and allPrice are stored as
        // they are.
        payType = getIntent().getStringExtra("payType");
        allPrice = getIntent().getStringExtra("allPrice");
        LogUtil.value("签收页面allPrice：" + allPrice);
        // title may become null here. Only a non-empty title replaces the toolbar text and
        // describe.
        title = getIntent().getStringExtra(Constant.TITLE_KEY);
        ///判断值是不是为空,返回库那个界面的是空值话就设置成签收
        if (!StringUtil.isStringEmpty(title)) {
            ToolBarUtil.initToolbarLeftSystem(SignForActivity.this, title, R.mipmap.icon_back);
            describe = title;
        } else {
            ToolBarUtil.initToolbarLeftSystem(SignForActivity.this, "签收", R.mipmap.icon_back);
        }
        // For example, a title of 签收第二个货物 gives the plain 签收成功 caption. Any other non-empty title
        // gives the caption ending in 前往下个收货地点, and confirmSign matches that caption exactly to
        // start navigation.
        if (describe.equals("签收") || describe.equals("签收第二个货物")) {
            btnCollectMoney.setText("签收成功");
        } else {
            btnCollectMoney.setText("签收成功 前往下个收货地点");
        }
    }

    /**
     * Reads the same order data from a Bundle extra named bundle instead of from individual
     * extras, and also locks the payment choice. The bundle and its payType and paymentType values
     * must be present, since all three are dereferenced without a null check.
     */
    private void getData() {
        /**
         * 需要查询下这个页面的值
         */
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            title = bundle.getString(Constant.TITLE_KEY);
            // The shown total is the bundle's allPrice with 元 appended.
            tvAllPrice.setText(bundle.getString("allPrice") + "元");
            orderId = bundle.getString("orderId");
            payType = bundle.getString("payType");

            LogUtil.value("支付页面payType:" + payType);
            //新的页面哪里记得传递这个值
            paymentType = bundle.getString("paymentType");
            //判断值是不是为空

            if (!StringUtil.isStringEmpty(title)) {
                ToolBarUtil.initToolbarLeftSystem(SignForActivity.this, title, R.mipmap.icon_back);
                describe = title;
            } else {
                ToolBarUtil.initToolbarLeftSystem(SignForActivity.this, "签收", R.mipmap.icon_back);
            }

            // The payment choice is locked only when payType is 寄付 or 0. The radio matching
            // paymentType 1, 2 or 3 is checked and made unclickable, and the other two are hidden.
            // For example, paymentType 2 leaves only rbnPayWeixin visible and checked.
            if (payType.equals("寄付") || payType.equals("0")) {
                if (paymentType.equals("1")) {
                    rbnPayBalance.setChecked(true);
                    rbnPayBalance.setVisibility(View.VISIBLE);
                    rbnPayWeixin.setVisibility(View.GONE);
                    rbnPayZhifubao.setVisibility(View.GONE);
                    rbnPayBalance.setClickable(false);
                } else if (paymentType.equals("2")) {
                    rbnPayWeixin.setChecked(true);
                    rbnPayBalance.setVisibility(View.GONE);
                    rbnPayWeixin.setVisibility(View.VISIBLE);
                    rbnPayZhifubao.setVisibility(View.GONE);
                    rbnPayWeixin.setClickable(false);
                } else if (paymentType.equals("3")) {
                    rbnPayZhifubao.setChecked(true);
                    rbnPayBalance.setVisibility(View.GONE);
                    rbnPayWeixin.setVisibility(View.GONE);
                    rbnPayZhifubao.setVisibility(View.VISIBLE);
                    rbnPayZhifubao.setClickable(false);
                }

                // Applies the same caption rule as initIntentData, but only inside the payType
                // branch. The caption here has no space before 前往下个收货地点.
                if (describe.equals("签收") || describe.equals("签收第二个货物")) {
                    btnCollectMoney.setText("签收成功");
                } else {
                    btnCollectMoney.setText("签收成功前往下个收货地点");
                }
            }
        }
    }

    private void getFee() {
        /**
         * 获取费用明细
         */
        Enterface enterface = new Enterface("gatNewHering.act", "/client/driver/");
        enterface.addParam("orderId", orderId);
        enterface.doRequest(new
                                    JsonClientHandler2() {
                                        @Override
                                        public void onFailureConnected(Boolean canConnect) {
                                            // A connection failure hides the whole fee block. For
                                            // 寄付 or 0 orders it also hides the payment group,
                                            // since no payment choice could be fixed.
                                            super.showWebFailedToast();
                                            llFee.setVisibility(View.GONE);
                                            if (payType.equals("寄付") ||
                                                    payType.equals("0")) {
                                                radioGroupSelectPayMethor.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onInterfaceSuccess(String
                                                                                  msg, String content) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(content);
                                                // Each showDetail call pairs one reply key with its
                                                // row and value view. optString returns an empty
                                                // string for a missing key, which hides that row.
                                                showDetail(jsonObject.optString("startingPrice"),
                                                        llStartFee,
                                                        tvStartPrice);
                                                showDetail(jsonObject.optString("mileageFee"), llMileFee, tvMileagePrice);
                                                showDetail(jsonObject.optString("valueFee"), llFloatFee, tvFloatFee);
                                                showDetail(jsonObject
                                                        .optString("serviceCharge"), llServiceFee,
                                                        tvServiceCharge);
                                                showDetail(jsonObject.optString("nightCharge"), llNightFee, tvNightFee);
                                                showDetail(jsonObject.optString("rewardMoney"), llSmallFee, tvSmallFee);


                                                // The total uses the reply's allPrice rather than
                                                // the intent's. If the key is missing, the text is
                                                // just 元.
                                                tvAllPrice.setText(jsonObject.optString("allPrice")
                                                        + "元");

                                                LogUtil.value("支付页面payType:" + payType);
                                                //新的页面哪里记得传递这个值
                                                paymentType = jsonObject.optString("paymentType");
                                                // An empty paymentType hides the group for 寄付 or 0
                                                // orders. None of the branches below then matches,
                                                // because an empty string equals none of 1, 2 or 3.
                                                if ((payType.equals("寄付") || payType
                                                        .equals("0")) && StringUtil.isStringEmpty(paymentType)) {
                                                    radioGroupSelectPayMethor.setVisibility(View.GONE);
                                                }
                                                if (payType.equals("寄付") || payType.equals("0")) {
                                                    if (paymentType.equals("1")) {
                                                        rbnPayBalance.setChecked(true);
                                                        rbnPayBalance.setVisibility(View.VISIBLE);
                                                        rbnPayWeixin.setVisibility(View.GONE);
                                                        rbnPayZhifubao.setVisibility(View.GONE);
                                                        rbnPayBalance.setClickable(false);
                                                    } else if (paymentType.equals("2")) {
                                                        rbnPayWeixin.setChecked(true);
                                                        rbnPayBalance.setVisibility(View.GONE);
                                                        rbnPayWeixin.setVisibility(View.VISIBLE);
                                                        rbnPayZhifubao.setVisibility(View.GONE);
                                                        rbnPayWeixin.setClickable(false);
                                                    } else if (paymentType.equals("3")) {
                                                        rbnPayZhifubao.setChecked(true);
                                                        rbnPayBalance.setVisibility(View.GONE);
                                                        rbnPayWeixin.setVisibility(View.GONE);
                                                        rbnPayZhifubao.setVisibility(View.VISIBLE);
                                                        rbnPayZhifubao.setClickable(false);
                                                    }
                                                }

                                                // The fee block is revealed only after every row has
                                                // been decided. A JSONException skips this step and
                                                // leaves llFee as it was.
                                                llFee.setVisibility(View.VISIBLE);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onInterfaceFail(String msg) {
                                            // A server-side failure is handled like a connection
                                            // failure once the base handler has run.
                                            super.onInterfaceFail(msg);
                                            llFee.setVisibility(View.GONE);
                                            if (payType.equals("寄付") || payType.equals("0")) {
                                                radioGroupSelectPayMethor.setVisibility(View.GONE);
                                            }
                                        }
                                    }, true);
    }

    /**
     * Shows a fee row only for a non-empty amount other than 0 or 0.0. For example, 12.5 sets
     * 12.5元 and shows the row. 0.0 first sets 0.0元 and shows the row, then the second check hides
     * it again. An empty string only hides the row. The checks are exact string comparisons, so a
     * zero written as 0.00 stays visible.
     */
    private void showDetail(String price, LinearLayout llPrice, TextView tvPrice) {
        if (!StringUtil.isStringEmpty(price)) {
            LogUtil.value("费用" + price);
            tvPrice.setText(price + "元");
            llPrice.setVisibility(View.VISIBLE);
        }

        if (StringUtil.isStringEmpty(price) || price.equals("0.0") || price.equals("0")) {
            llPrice.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.menu_front, R.id.btn_collect_money, R.id.tv_paint_reset})
    public void onClick(View view) {
        // The main button's meaning comes from its current caption text, not from a stored mode.
        switch (view.getId()) {
            case R.id.tv_paint_reset:
                mSignature.clear();
                // isPaint is reset here as well as in onClear, so the next submit needs a new
                // signature.
                isPaint = false;
                break;
            case R.id.btn_collect_money:
                // The trimmed caption picks the action. Exactly 发起收款 starts payment collection,
                // and any caption containing 签收成功 confirms the signature. Any other caption does
                // nothing.
                String btnString = btnCollectMoney.getText().toString().trim();
                if (btnString.equals("发起收款")) {
                    // The signature check comes before any file is written, so an empty pad
                    // creates no file and sends no request.
                    if (isPaint) {
                        RequestParams params = new RequestParams();
                        try {
                            // FileUtil.saveBitmapToFile writes the current bitmap, and the file is
                            // attached as the signFile part. A FileNotFoundException is only
                            // printed, and no request is sent.
                            params.put("signFile", FileUtil.saveBitmapToFile
                                    (bitmap));
                            // Any state other than rbnPayWeixin being checked, including no radio
                            // checked at all, sends the second payment label.
                            if (rbnPayWeixin.isChecked()) {
                                collectMoney("微信", params);
                            } else {
                                collectMoney("支付宝", params);
                            }

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.shortToast(this, "请先手写签名");
                    }
                } else if (btnString.contains("签收成功")) {
                    if (isPaint) {
                        RequestParams params = new RequestParams();
                        try {
                            // The saved file is also kept in signFile, not only in params.
                            signFile = FileUtil.saveBitmapToFile
                                    (bitmap);
                            params.put("signFile", signFile);
                            confirmSign(params);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.shortToast(this, "请先手写签名");
                    }
                }

                break;
            case R.id.menu_front:
                // finish comes before overridePendingTransition so that the reverse animation
                // applies to this exit.
                this.finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    /**
     * 确认签收
     */
    private void confirmSign(RequestParams params) {
        // Posts the prepared signature params with orderId to newUserSignOrder.act. On success it
        // routes the driver according to the button caption.
        LogUtil.chengman("确认签收");

        Enterface enterface = new Enterface("newUserSignOrder" +
                ".act", "/client/driver/", params);
        enterface.addParam("orderId", orderId);

        enterface.doRequest(new
                                    JsonClientHandler2() {
                                        @Override
                                        public void onFailureConnected(Boolean canConnect) {
                                            super.showWebFailedToast();
                                        }

                                        @Override
                                        public void onInterfaceSuccess(String
                                                                                  msg, String content) {
                                            // The server message is toasted before parsing, so it
                                            // appears even when the body is not valid JSON.
                                            ToastUtil.shortToast(SignForActivity.this, msg);
                                            try {
                                                JSONObject jsonObject = new JSONObject(content);
                                                String orderStatus = jsonObject.optString
                                                        ("orderStatus");
                                                /**
                                                 * 添加签收完以后返回下个终点的地址
                                                 * 形成一键导航
                                                 */
                                                String endLat = jsonObject.optString("endLat");
                                                String endLng = jsonObject.optString("endLng");
                                                LogUtil.value("签收后返回的终点地址:endLat" + endLat +
                                                        ",endLng" + endLng);
                                                // Navigation starts only for the exact caption with
                                                // a space before 前往下个收货地点, the one initIntentData
                                                // sets. Any other caption goes to
                                                // ServerFinishActivity.
                                                if (btnCollectMoney.getText().toString().trim()
                                                        .equals("签收成功 前往下个收货地点")) {
                                                    //启动导航到相应的界面
                                                    if (!isGPSOpen()) {
                                                        // When GPS is off, the dialog is shown and this
                                                        // screen stays open. Navigation starts only after a
                                                        // later successful submit finds GPS enabled.
                                                        showOpenGPSDialog();
                                                    } else {
                                                        Intent intent = new Intent(SignForActivity
                                                                .this, SingleRouteCalculateActivity.class);
                                                        // The start coordinates come from the location last
                                                        // stored in MyApplication.
                                                        intent.putExtra("startLat",
                                                                MyApplication.mLatitude);
                                                        intent.putExtra("startLon",
                                                                MyApplication.mLongitude);
                                                        // End coordinates are added only when present. An
                                                        // empty value leaves the extra out instead of
                                                        // passing zero.
                                                        if (!StringUtil.isStringEmpty(endLat)) {
                                                            intent.putExtra("endLat", Double
                                                                    .valueOf
                                                                            (endLat));
                                                        }
                                                        if (!StringUtil.isStringEmpty(endLng)) {
                                                            intent.putExtra("endLon", Double
                                                                    .valueOf
                                                                            (endLng));
                                                        }
                                                        intent.putExtra("orderId", orderId);
                                                        intent.putExtra("payType", payType);
                                                        intent.putExtra("allPrice", allPrice);
                                                        LogUtil.value
                                                                ("签收界面传值的导航界面：" +
                                                                        allPrice);
                                                        // A fixed orderStatus string is passed here, not the
                                                        // orderStatus read from the reply.
                                                        intent.putExtra
                                                                ("orderStatus", "到达第二目的地");
                                                        startActivity(intent);
                                                        // finish runs after startActivity, so back from the
                                                        // next screen does not return to this already signed
                                                        // order.
                                                        finish();
                                                        overridePendingTransition(R.anim.tran_next_in, R
                                                                .anim.tran_next_out);
                                                    }
                                                } else {
                                                    Intent intent = new Intent
                                                            (SignForActivity.this,
                                                             ServerFinishActivity.class);
                                                    intent.putExtra("allPrice", allPrice);
                                                    LogUtil.value("allPrice传到ServerFinishActivity：" +
                                                            allPrice);
                                                    // title, which may be null, is sent as the message
                                                    // extra.
                                                    intent.putExtra("message", title);
                                                    startActivity(intent);
                                                    finish();
                                                    overridePendingTransition(R.anim.tran_next_in, R
                                                            .anim.tran_next_out);

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, true);

    }

    /**
     * 收取货款
     */
    private void collectMoney(final String paymentType, RequestParams params) {
        // The bitmap is refetched from the pad here. params already holds the file saved earlier,
        // so the new value only affects later saves.
        bitmap = mSignature.getSignatureBitmap();
        // Uses the same endpoint as confirmSign, plus a paymentType parameter that carries the
        // label passed in.
        Enterface enterface = new Enterface("newUserSignOrder" +
                ".act", "/client/driver/", params);
        enterface.addParam("orderId", orderId);
        enterface.addParam("paymentType", paymentType);
        enterface.doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }


            @Override
            public void onInterfaceSuccess(String msg, String content) {
                ToastUtil.shortToast(SignForActivity.this, msg);

                LogUtil.chengman("服务器返回了网址" + content);
                // A non-empty reply body is handed to ScanQRActivity as the QR address. An empty
                // body keeps this screen open and shows a retry toast.
                if (!StringUtil.isStringEmpty(content)) {
                    Intent intent = new Intent
                            (SignForActivity.this,
                             ScanQRActivity.class);
                    intent.putExtra("paymentType", paymentType);
                    intent.putExtra("QRUrl", content);
                    intent.putExtra("orderId", orderId);
                    // Sends the displayed total text, which includes the 元 suffix, not the raw
                    // allPrice field.
                    intent.putExtra("allPrice", tvAllPrice.getText().toString());
                    //签名信息传入扫码页面
                    intent.putExtra("signfile", signFile);
                    startActivity(intent);
                    SignForActivity.this.finish();
                    overridePendingTransition(R.anim.tran_next_in, R
                            .anim.tran_next_out);
                } else {
                    ToastUtil.shortToast(SignForActivity.this, "获取信息失败，请重新点击新发起收款");
                }
            }
        }, true);
    }

    /**
     * 跳转到计费规则
     */
    @OnClick(R.id.tvFeeRule)
    public void onClick() {
        // Only the title extra is passed, so the page receives no order data.
        Intent intent = new Intent();
        intent.setClass(this, H5Activity.class);
        intent.putExtra(Constant.TITLE_KEY, "计价规则");
        startActivity(intent);
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    /**
     * 提示打开GPS
     */
    private void showOpenGPSDialog() {
        // The positive button opens the system location settings with request code 0. Coming back
        // from settings simply resumes this screen.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("需要打开GPS才能导航，现在打开GPS？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface,
                                int which) {
                // 转到手机设置界面，用户设置GPS
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }
        });
        // The neutral button only closes the dialog.
        dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface,
                                int which) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 检测GPS是否打开
     */
    private boolean isGPSOpen() {
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network location alone does not count as open.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOver = false;
        // Back is consumed here so that the exit uses the same reverse animation as the toolbar
        // arrow. Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            isOver = true;
        } else {
            isOver = super.onKeyDown(keyCode, event);
        }
        return isOver;
    }

// Storage Permissions
private static final int REQUEST_EXTERNAL_STORAGE = 1;
/**
 * A single-entry array holding the write-external-storage permission name, in the String[] form
 * that permission requests take.
 */
private static String[] PERMISSIONS_STORAGE = {
        "android.permission.WRITE_EXTERNAL_STORAGE"
};

}

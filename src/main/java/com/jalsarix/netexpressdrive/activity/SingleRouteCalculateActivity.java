/*
 * Runs turn-by-turn driving navigation from the pickup point to the destination of one delivery
 * order, with the coordinates and order data taken from the launching intent. Once the base class
 * reports that navigation is ready, it calculates a route through the start and end lists, and it
 * starts navigation when that route succeeds. Completing the slide control sends an arrival
 * request chosen by the order status. On success the screen closes or moves on to signing or QR
 * payment; on failure the slider is reset so the driver can retry. Call buttons that fan out, a
 * chat button whose icon tracks unread messages, and a pushed cancellation event complete the
 * screen.
 */
package com.jalsarix.netexpressdrive.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;
import com.jalsarix.netexpressdrive.bean.PushOrderMsg;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.HuanXinConversationUtil;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;
import com.jalsarix.netexpressdrive.widget.SlideView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.ToastUtilOld;
import steed.util.base.StringUtil;

public class SingleRouteCalculateActivity extends NaviMapBaseActivity {

    /**
     * Request code that onRequestPermissionsResult matches to resume a call that was held back for
     * the phone permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * These view fields are filled by the generated binder when ButterKnife.bind runs in onCreate,
     * and unbinding sets them to null.
     */
    @BindView(R.id.navi_view)
    AMapNaviView naviView;
    @BindView(R.id.btn_order_detail)
    Button btnOrderDetail;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.slider)
    SlideView slider;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.iv_call1)
    ImageView ivCall1;
    @BindView(R.id.iv_call2)
    ImageView ivCall2;
    @BindView(R.id.iv_btn_talk)
    ImageButton ivBtnTalk;
    /**
     * Set by showCallDialog and read either when the dialog is confirmed or later in
     * onRequestPermissionsResult, so the number survives the asynchronous permission prompt.
     */
    private String mUserMobileNo;
    private NaviLatLng startLatLng = new NaviLatLng();
    private NaviLatLng endLatLng = new NaviLatLng();
    /**
     * getData adds exactly one point to startList and one to endList; wayList stays empty, so the
     * route has no intermediate stops.
     */
    private List<NaviLatLng> startList = new ArrayList<>();
    private List<NaviLatLng> endList = new ArrayList<>();
    private List<NaviLatLng> wayList = new ArrayList<>();
    private String orderId;
    private String orderStatus;
    private String mReceivePhone;
    private String mSendPhone;
    private String mPayType;
    /**
     * True while ivCall1 and ivCall2 are fanned out; each ivCall click flips it and runs the
     * matching animation.
     */
    private boolean isShow = false;
    private String orderkind;
    private BroadcastReceiver receiver;
    private String mPhone2;
    private String mPhone3;
    private String mPhone1;
    /**
     * Replaced in getData by the "allPrice" extra, which is null when the intent does not carry
     * it.
     */
    private String allPrice = "";
    private AMap mAMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_navi2);
        // Binding must happen before getData, because getData calls slider.onReset and installs
        // the slide listener on the bound slider.
        ButterKnife.bind(this);
        getData();
        registerBroadCast();
        // mAMapNaviView is not declared here and is assigned from the same layout id as naviView.
        // The onCreate call passes the saved state on to the map view.
        mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        // Enables onEventMainThread to receive PushOrderMsg events until onDestroy unregisters
        // this activity.
        EventBusManager.register(this);
    }

    /**
     * The receiver lives only between onCreate and onDestroy, where it is unregistered; any
     * "action_refresh_msgcount" broadcast in that window refreshes the chat icon.
     */
    private void registerBroadCast() {
        receiver = new MsgBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refresh_msgcount");
        registerReceiver(receiver, filter);
    }

    /**
     * Only pushes with eventType "2" are examined. A cancellation is acted on only when the pushed
     * orderId equals this screen's order and the pushed status is "0"; the local orderStatus
     * shadows the field. Malformed JSON is only printed.
     */
    @Subscribe
    public void onEventMainThread(final PushOrderMsg msg) {
        String pushJson = msg.getPushJson();
        try {
            JSONObject json = new JSONObject(pushJson);
            if (json.optString("eventType").equals("2")) {
                LogUtil.value("订单详情页面处理订单推送");
                String orderStatus = json.optString("orderStatus");
                String orderIds = json.optString("orderId");
                //返回订单号与当前一致
                if (orderIds.equals(orderId) && orderStatus.equals("0")) {
                    Constant.mTtsManager.startSpeaking("注意:您的订单已被用户取消");
                    DialogUtil.showOneButtonDialog(SingleRouteCalculateActivity.this, "您当前订单已被取消", new DialogUtil.OnCustomeDialog() {
                        @Override
                        public void onSummit() {
                            // The dialog's one button is the only way out of it, and it closes
                            // this screen.
                            finish();
                            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateMsgCount() {
        // Any positive unread count switches to the has_message icon; zero or less shows the plain
        // chat icon.
        int unreadMsg = HuanXinConversationUtil.getUnreadMsgCount();
        if (unreadMsg > 0) {
            ivBtnTalk.setImageResource(R.mipmap.has_message);
        } else {
            ivBtnTalk.setImageResource(R.mipmap.icon_chat);
        }
    }

    private void getData() {
        if (getIntent() != null) {
            // A missing coordinate extra falls back to 0, so the point is then placed at latitude
            // or longitude zero.
            double startLat = getIntent().getDoubleExtra("startLat", 0);
            double startLon = getIntent().getDoubleExtra("startLon", 0);
            double endLat = getIntent().getDoubleExtra("endLat", 0);
            double endLon = getIntent().getDoubleExtra("endLon", 0);
            allPrice = getIntent().getStringExtra("allPrice");
            LogUtil.value("导航界面初始化数据allPrice：" + allPrice);

            startLatLng.setLatitude(startLat);
            startLatLng.setLongitude(startLon);
            endLatLng.setLatitude(endLat);
            endLatLng.setLongitude(endLon);
            startList.add(startLatLng);
            endList.add(endLatLng);
            LogUtil.chengman("起点经纬度：" + startLatLng.toString());
            LogUtil.chengman("终点经纬度：" + endLatLng.toString());
            orderId = getIntent().getStringExtra("orderId");
            orderStatus = getIntent().getStringExtra("orderStatus");
            mSendPhone = getIntent().getStringExtra("phone1");
            mPhone2 = getIntent().getStringExtra("phone2");
            mPhone3 = getIntent().getStringExtra("phone3");
            mPayType = getIntent().getStringExtra("payType");
            // This switch picks the recipient number for the second call button. For example,
            // "到达第二目的地" selects phone3, while the other three listed statuses select phone2. Any
            // other status, or an empty one, leaves mReceivePhone null.
            if (!StringUtil.isStringEmpty(orderStatus)) {
                switch (orderStatus) {
                    case "到达目的地":
                        mReceivePhone = mPhone2;
                        break;
                    case "到达第一目的地":
                        mReceivePhone = mPhone2;
                        break;
                    case "到达第二目的地":
                        mReceivePhone = mPhone3;
                        break;
                    case "到达取货地点":
                        mReceivePhone = mPhone2;
                        break;
                }
            }

            orderkind = getIntent().getStringExtra("orderkind");
            // The order status is handed to the slider both here and after every failed arrival
            // request, so the slider always reflects the status this screen was opened with.
            slider.onReset(orderStatus);
            slider.setSlideListener(new SlideView.SlideListener() {
                @Override
                public void onDone() {
                    // "到达取货地点" reports pickup arrival through arriveSend. The four other listed
                    // statuses, including "导航到第二目的地", report delivery through arriveEnd. Any other
                    // status does nothing.
                    if (orderStatus.equals("到达取货地点")) {
                        arriveSend();
                    } else if (orderStatus.equals("到达目的地") || orderStatus.equals("到达第一目的地")
                            || orderStatus.equals("导航到第二目的地") || orderStatus.equals("到达第二目的地")) {
                        arriveEnd();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread count is refreshed on every resume, which covers messages read while the chat
        // screen was in front.
        updateMsgCount();
    }

    /**
     * 导航初始化成功后计算驾车路线
     */
    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();
        int strategy = 0;
        // Uses the one-point start and end lists built in getData with strategy 0; a successful
        // result comes back through onCalculateRouteSuccess below.
        mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess() {
        super.onCalculateRouteSuccess();
        // Navigation starts only after a route has been calculated, which completes the init,
        // calculate, navigate chain.
        mAMapNavi.startNavi(1);
    }

    @OnClick({R.id.iv_btn_talk, R.id.iv_call1, R.id.iv_call2, R.id.iv_call, R.id.btn_order_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                // The same ivCall button both opens and closes the fan. ivCall1 takes slot 1 and
                // ivCall2 slot 2 of a two-slot quarter circle with radius 200.
                if (isShow) {
                    LogUtil.value("不展示按钮");
                    hideBtns(ivCall1, 1, 2, 200);
                    hideBtns(ivCall2, 2, 2, 200);
                    isShow = false;
                } else {
                    LogUtil.value("展示按钮");
                    showBtns(ivCall1, 1, 2, 200);
                    showBtns(ivCall2, 2, 2, 200);
                    isShow = true;
                }
                break;
            case R.id.iv_call1:
                // ivCall1 always dials the phone1 extra, while ivCall2 dials whichever number
                // getData selected from the order status.
                showCallDialog(mSendPhone, "是否拨打寄货人电话");
                break;
            case R.id.iv_call2:
                showCallDialog(mReceivePhone, "是否拨打收货人电话");
                break;
            case R.id.btn_order_detail:
                Intent intentOrderDetail = new Intent();
                intentOrderDetail.setClass(SingleRouteCalculateActivity.this, OrderDetailActivity.class);
                // The order detail screen opens on top of this one, which stays alive underneath.
                intentOrderDetail.putExtra("flag", "finishOrder"); //流程
                intentOrderDetail.putExtra("orderId", orderId);
                startActivity(intentOrderDetail);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
            case R.id.iv_btn_talk:
                Intent intent = new Intent();
                intent.setClass(this, ConversationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                break;
        }

    }

    /**
     * Moves img out from its resting place along a quarter circle while it grows and fades in. The
     * angle is index*π/(count*2), with x = length*sin and y = length*cos, and y is negated because
     * screen y grows downward. Example with length 200: index 1 of 2 gives π/4, and
     * (int)(200*0.7071) = 141, so the view moves 141 right and 141 up. Index 2 gives π/2, so it
     * moves 200 right and 0 up.
     */
    private void showBtns(ImageView img, int index, int count, int length) {
        if (img != null) {
            img.setVisibility(View.VISIBLE);
        }
        //        想实现View的x,y：需要将各种角度转换为弧度
//        计算方案：
//        注意：前提是将viewGroup平分为4个区域来计算
//        四个角：0 90 180 270
//        角度转弧度：double degeT = i * Math.PI / （count *2）
//        translateX和translateY：
//        将半径不断乘以所在角度的正弦和余弦，就能得到x,y坐标了。
        double degree = index * Math.PI / (count * 2);
        int translateX = (int) (length * Math.sin(degree));
        int translateY = (int) (length * Math.cos(degree));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(img, "translationX", 0, translateX),
                ObjectAnimator.ofFloat(img, "translationY", 0, -translateY),
                ObjectAnimator.ofFloat(img, "scaleX", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(img, "scaleY", 0.0f, 1.0f),
                ObjectAnimator.ofFloat(img, "alpha", 0.0f, 1.0f));
        animatorSet.start();
    }

    /**
     * Runs the same arithmetic as showBtns in reverse, bringing the view from its offset back to
     * origin. It ends at scale 0 and alpha 0, so the view stays VISIBLE but cannot be seen.
     */
    private void hideBtns(ImageView btn, int index, int count, int length) {
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
        }
        double degree = index * Math.PI / (count * 2);
        int translateX = (int) (length * Math.sin(degree));
        int translateY = (int) (length * Math.cos(degree));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(btn, "translationX", translateX, 0),
                ObjectAnimator.ofFloat(btn, "translationY", -translateY, 0),
                ObjectAnimator.ofFloat(btn, "scaleX", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(btn, "scaleY", 1.0f, 0.0f),
                ObjectAnimator.ofFloat(btn, "alpha", 1.0f, 0.0f));
        animatorSet.start();
    }


    /**
     * 到达取货地点，通知服务器，正在处理
     */
    private void arriveSend() {
        // Each of the three callbacks below dismisses this dialog, so it never outlives the
        // request.
        final ProgressDialog dialog = new ProgressDialog(SingleRouteCalculateActivity.this);
        dialog.setMessage("正在处理");
        dialog.show();
        new Enterface("arriveSender.act", "/client/driver/")
                .addParam("orderId", orderId)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                        dialog.dismiss();
                        // The slider is put back to its starting state so the driver can slide
                        // again to retry.
                        slider.onReset(orderStatus);
                    }

                    @Override
                    public void onInterfaceSuccess(String serverMessage, String contentJson) {
                        Log.e("contentJson", contentJson);
                        ToastUtil.shortToast(SingleRouteCalculateActivity.this, serverMessage);
                        dialog.dismiss();
                        // On success this screen simply closes and returns to whatever launched
                        // it; nothing is opened here.
                        finish();
                        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                    }

                    @Override
                    public void onInterfaceFail(String failReason) {
                        super.onInterfaceFail(failReason);
                        dialog.dismiss();
                        slider.onReset(orderStatus);
                    }
                });
    }

    /**
     * 送达上一个点,通知服务器，正在处理
     * 到达目的地
     */
    private void arriveEnd() {
        final ProgressDialog dialog = new ProgressDialog(SingleRouteCalculateActivity.this);
        dialog.setMessage("正在处理");
        dialog.show();
        new Enterface("reachDelivery.act", "/client/driver/")
                .addParam("orderId", orderId)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                        dialog.dismiss();
                        slider.onReset(orderStatus);
                    }

                    @Override
                    public void onInterfaceSuccess(String serverMessage, final String contentJson) {
                        Log.e("contentJson", contentJson);
                        dialog.dismiss();
                        // The payment type picks the next screen. "0" or "寄付" opens
                        // SignForActivity, and "1" or "到付" opens PayQRCodeActivity. Any other
                        // value dismisses the dialog and stays here with the slider left in its
                        // slid state.
                        if (mPayType.equals("0") || mPayType.equals("寄付")) {
                            Intent intent = new Intent(SingleRouteCalculateActivity.this, SignForActivity.class);
                            intent.putExtra("payType", mPayType);
                            intent.putExtra("orderId", orderId);
                            // This intent value is replaced only when the response carries a
                            // non-empty allPrice. For example, a response of {"allPrice":"35"}
                            // sends "35"; an empty or missing field sends the value from the
                            // launching intent.
                            intent.putExtra("allPrice", allPrice);
                            try {
                                JSONObject object = new JSONObject(contentJson);
                                if (!StringUtil.isStringEmpty(object.optString("allPrice"))) {
                                    intent.putExtra("allPrice", object.optString("allPrice"));
                                    LogUtil.value("到达，返回金额:" + object.optString("allPrice"));
                                } else {
                                    intent.putExtra("allPrice", allPrice);
                                    LogUtil.value("到达，后台没有返回金额:" + allPrice);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The title depends on the status. Any other status, such as
                            // "导航到第二目的地", which also reaches arriveEnd, adds no title extra.
                            if (orderStatus.equals("到达目的地")) {
                                intent.putExtra(Constant.TITLE_KEY, "签收");
                            } else if (orderStatus.equals("到达第一目的地")) {
                                intent.putExtra(Constant.TITLE_KEY, "签收第一个货物");
                            } else if (orderStatus.equals("到达第二目的地")) {
                                intent.putExtra(Constant.TITLE_KEY, "签收第二个货物");
                            }
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                        } else if (mPayType.equals("1") || mPayType.equals("到付")) {
                            try {
                                JSONObject jsonObject = new JSONObject(contentJson);
                                String wxcode = jsonObject.optString("wxQrcode");
                                String zfbCode = jsonObject.optString("alipayQrcode");
                                Intent intent = new Intent(SingleRouteCalculateActivity.this, PayQRCodeActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra(Constant.ALI_CODE_KEY, zfbCode);
                                intent.putExtra(Constant.WX_CODE_KEY, wxcode);
                                // No fallback here: optString yields an empty string when the
                                // response has no allPrice.
                                intent.putExtra("allPrice", jsonObject.optString("allPrice"));
                                if (orderStatus.equals("到达目的地")) {
                                    intent.putExtra(Constant.TITLE_KEY, "付款");
                                } else if (orderStatus.equals("到达第一目的地")) {
                                    intent.putExtra(Constant.TITLE_KEY, "第一个货物付款");
                                } else if (orderStatus.equals("到达第二目的地")) {
                                    intent.putExtra(Constant.TITLE_KEY, "第二个货物付款");
                                }
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                            } catch (JSONException e) {
                                // When the response cannot be parsed, this shows a toast and the
                                // activity stays open without moving on.
                                e.printStackTrace();
                                ToastUtilOld.shortToast("后台返回二维码数据错误");
                            }
                        }
                    }

                    @Override
                    public void onInterfaceFail(String failReason) {
                        super.onInterfaceFail(failReason);
                        dialog.dismiss();
                        slider.onReset(orderStatus);
                    }
                });
    }

    @Override
    public boolean onNaviBackClick() {
        // Closes the screen with the backward transition and then returns whatever the base class
        // reports.
        finish();
        overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
        return super.onNaviBackClick();
    }

    /**
     * GPS开关状态回调
     */
    @Override
    public void onGpsOpenStatus(boolean isOpen) {
        LogUtil.chengman("GPS开关状态" + isOpen);
        super.onGpsOpenStatus(isOpen);
    }

    public void showCallDialog(String phone, String remind) {
        // Stored in a field because the call may only be placed later, after the permission prompt
        // returns.
        mUserMobileNo = phone;
        DialogUtil.showCustomDialog(this, remind, new DialogUtil.OnCustomeDialog() {
            @Override
            public void onSummit() {
                if (ContextCompat.checkSelfPermission(SingleRouteCalculateActivity.this,
                        android.Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, the call is postponed until
                    // onRequestPermissionsResult with MY_PERMISSIONS_REQUEST_CALL_PHONE; there the
                    // dialog is not shown again.
                    ActivityCompat.requestPermissions(SingleRouteCalculateActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mUserMobileNo));
                    startActivity(intent);
                }
            }
        });
    }

    /*********************request permissions*************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // An empty results array, which happens when the prompt is dismissed, counts as denied
            // and leads to the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mUserMobileNo));
                // Permission is checked once more just before ACTION_CALL; if it is still missing,
                // this returns without placing the call.
                if (ActivityCompat.checkSelfPermission(SingleRouteCalculateActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(intent);
            } else {

                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These calls release the receiver and the EventBus subscription that onCreate set up, so
        // neither keeps a reference to the destroyed activity.
        unregisterReceiver(receiver);
        EventBusManager.unregister(this);
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and does nothing. The screen is left through the
        // navigation view's back button, through a successful arrival request, or through the
        // cancellation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A non-static inner class, so it can call updateMsgCount on this activity's ivBtnTalk.
     */
    public class MsgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The filter registers only this action, and the check here repeats it before
            // refreshing the icon.
            if (intent.getAction().equals("action_refresh_msgcount")) {
                updateMsgCount();
            }
        }
    }
}

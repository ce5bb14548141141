/*
 * Loads one order from the server's getOrderDetail.act under /client/driver/, keeps the returned
 * JSON in order, and copies its status and coordinates into fields of BaseOrderDetailActivity. It
 * then fills the views and lets showAction pick the button text and the cancel menu from flag and
 * orderStatus. The click handlers read the stored order and status to choose among calling a
 * party, opening the goods screen, grabbing, waiting for payment or navigating. A successful grab
 * switches flag to "underway" and reloads, so the same screen moves on to the running-order steps.
 */
package com.jalsarix.netexpressdrive.activity.orderdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.BaseOrderDetailActivity;
import com.jalsarix.netexpressdrive.activity.SingleRouteCalculateActivity;
import com.jalsarix.netexpressdrive.activity.WaitPayActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.GlideLoadUtil;
import com.jalsarix.netexpressdrive.utils.cal.DataUtil;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.base.PathUtil;
import steed.util.base.StringUtil;

/**
 * 订单详情: one order with its sender, one or two receivers with their goods, and the prices.
 * The "flag" extra says where it was opened from: "detail" (task hall, the order can be grabbed),
 * "underway" (the driver's running order: navigate to the next stop, cancel before pick-up) or
 * "finishOrder" (view only). The order is reloaded on every resume, so coming back from the
 * navigation or from waiting for the sender's payment shows the next step.
 */
public class OrderDetailActivity extends BaseOrderDetailActivity {
    /**
     * Visible only when the order has a second receiver.
     */
    @BindView(R.id.ll_second_address_space)
    LinearLayout llSecondSpace;
    @BindView(R.id.tv_receiver1)
    TextView tvReceiver1;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.menu_tv)
    TextView menuTv;
    @BindView(R.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvSenderName)
    TextView tvSenderName;
    @BindView(R.id.tv_sender_mobile)
    TextView tvSenderMobile;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.linearlayout_send)
    LinearLayout linearlayout_send;
    @BindView(R.id.tvReceiverName)
    TextView tvReceiverName;
    @BindView(R.id.tvReceiverPhome)
    TextView tvReceiverPhome;
    @BindView(R.id.tvReceiverAddress)
    TextView tvReceiverAddress;
    @BindView(R.id.tvReceiverName02)
    TextView tvReceiverName02;
    @BindView(R.id.tvReceiverPhome02)
    TextView tvReceiverPhome02;
    @BindView(R.id.tvReceiverAddress02)
    TextView tvReceiverAddress02;
    @BindView(R.id.btn_scramble_order)
    Button btnScrambleOrder;
    @BindView(R.id.tv_goods_description_01)
    TextView tvGoodsDescription01;
    @BindView(R.id.tv_goods_description_02)
    TextView tvGoodsDescription02;
    @BindView(R.id.tv_goods_weight_01)
    TextView tvGoodsWeight01;
    @BindView(R.id.iv_goods_photo_01)
    ImageView ivGoodPhoto01;
    @BindView(R.id.iv_goods_photo_02)
    ImageView ivGoodPhoto02;
    @BindView(R.id.tv_goods_size_01)
    TextView tvGoodsSize01;
    @BindView(R.id.tv_door_to_door_01)
    TextView tvDoorToDoor01;
    @BindView(R.id.tv_come_get_time_01)
    TextView tvComeGetTime01;
    @BindView(R.id.tv_totalcost_item_01)
    TextView tvTotalcostItem01;
    @BindView(R.id.tv_goods_weight_02)
    TextView tvGoodsWeight02;
    @BindView(R.id.tv_goods_size_02)
    TextView tvGoodsSize02;
    @BindView(R.id.tv_door_to_door_02)
    TextView tvDoorToDoor02;
    @BindView(R.id.tv_come_get_time_02)
    TextView tvComeGetTime02;
    @BindView(R.id.tv_totalcost_item_02)
    TextView tvTotalcostItem02;
    @BindView(R.id.tv_get_time_text_01)
    TextView tvGetTimeText01;
    @BindView(R.id.ll_total_money_01)
    LinearLayout llTotalMoney01;
    @BindView(R.id.tv_get_time_text_02)
    TextView tvGetTimeText02;
    @BindView(R.id.ll_total_money_02)
    LinearLayout llTotalMoney02;
    @BindView(R.id.tv_total_money_text01)
    TextView tvTotalMoneyText01;
    @BindView(R.id.tv_total_symbol_01)
    TextView tvTotalSymbol01;
    @BindView(R.id.tv_total_money_text02)
    TextView tvTotalMoneyText02;
    @BindView(R.id.tv_total_symbol_02)
    TextView tvTotalSymbol02;
    @BindView(R.id.tv_payment_type_01)
    TextView tvPaymentType01;
    @BindView(R.id.tv_payment_type_02)
    TextView tvPaymentType02;
    @BindView(R.id.tv_total_money_send_text)
    TextView tvTotalMoneySendText;
    @BindView(R.id.tv_mileage_01)
    TextView tvMileage1;
    @BindView(R.id.tv_mileage_02)
    TextView tvMileage2;
    /**
     * Comes from the intent. scrambleOrder changes it to "underway" after a successful grab.
     */
    private String flag;
    /** The last loaded order; goods and phone clicks read from it. */
    private JSONObject order = new JSONObject();
    /**
     * Set from receiverAddress2 alone. It decides whether the second row is filled, the receiver
     * labels, and which navigation stage is used.
     */
    private boolean hasSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        ToolBarUtil.initThemeLeftReturnRightText(this, "订单详情", true, R.mipmap.icon_back, false, "", R.anim.tran_pre_in, R.anim.tran_pre_out);
        flag = getIntent().getStringExtra("flag");
        // Only the id is read here. The load happens in onResume, which always follows onCreate.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getOrderDetail();
    }

    private void getOrderDetail() {
        new Enterface("getOrderDetail.act", "/client/driver/")
                .addParam("orderId", orderId)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        // On a connection failure only a toast appears, and the screen keeps the
                        // values it already shows.
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        try {
                            // Unparsable content is only logged, and the views stay as they were.
                            showOrder(new JSONObject(contentJson));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, true);
    }

    /**
     * Keys of the second receiver and its goods are those of the first with a "2" appended;
     * cargoStatus is the receiver being delivered to (1 or 2).
     */
    private void showOrder(JSONObject o) {
        // Stored before the views are filled because photoUrl and every click handler read from
        // it.
        order = o;
        orderType = o.optString("orderType");
        orderStatus = o.optString("orderStatus");
        senderLat = o.optString("senderLat");
        senderLng = o.optString("senderLng");
        receiverLat = o.optString("receiverLat");
        receiverLng = o.optString("receiverLng");
        receiverLat2 = o.optString("receiverLat2");
        receiverLng2 = o.optString("receiverLng2");
        hasSecond = !StringUtil.isStringEmpty(o.optString("receiverAddress2"));

        tvOrderId.setText(orderId);
        tvOrderStatus.setText(o.optString("orderStatusName"));
        tvSenderName.setText(o.optString("senderName"));
        tvSenderMobile.setText(o.optString("senderMobile"));
        tvSenderAddress.setText(o.optString("senderAddress"));
        // optString gives "" for a missing key, so for example "12.5" shows as "12.5公里" and a
        // missing value as just "公里".
        tvMileage.setText(o.optString("totalMileage") + "公里");
        tvTotalCost.setText(o.optString("allPrice"));
        // The first receiver's label is numbered only when there are two receivers.
        tvReceiver1.setText(hasSecond ? "收货人1" : "收货人");
        llSecondSpace.setVisibility(hasSecond ? View.VISIBLE : View.GONE);

        // Each row lists its views in a fixed order that matches the indices 0 to 10 used in the
        // loop. Reordering a row changes which field goes to which view.
        TextView[][] rows = {
                {tvReceiverName, tvReceiverPhome, tvReceiverAddress, tvMileage1, tvGoodsDescription01, tvGoodsWeight01,
                        tvGoodsSize01, tvDoorToDoor01, tvComeGetTime01, tvTotalMoneyText01, tvPaymentType01},
                {tvReceiverName02, tvReceiverPhome02, tvReceiverAddress02, tvMileage2, tvGoodsDescription02, tvGoodsWeight02,
                        tvGoodsSize02, tvDoorToDoor02, tvComeGetTime02, tvTotalMoneyText02, tvPaymentType02}};
        ImageView[] photos = {ivGoodPhoto01, ivGoodPhoto02};
        LinearLayout[] prices = {llTotalMoney01, llTotalMoney02};
        // Runs once, or twice when there is a second receiver. With one receiver the second row's
        // views are not written.
        for (int i = 0; i < (hasSecond ? 2 : 1); i++) {
            // For i = 1, keys such as receiverName become receiverName2; the first receiver uses
            // the bare keys.
            String suffix = i == 0 ? "" : "2";
            TextView[] row = rows[i];
            row[0].setText(o.optString("receiverName" + suffix));
            row[1].setText(o.optString("receiverMobile" + suffix));
            row[2].setText(o.optString("receiverAddress" + suffix));
            row[3].setText(o.optString("mileage" + suffix) + "公里");
            row[4].setText(o.optString("goodsDescription" + suffix));
            row[5].setText(DataUtil.getWeiFromN(this, o.optString("goodsWeight" + suffix)));
            row[6].setText(DataUtil.getVolFromN(this, o.optString("goodsVolume" + suffix)));
            // isCall and expressTime take no suffix, so both rows show the same door-to-door and
            // pick-up time values.
            row[7].setText("1".equals(o.optString("isCall")) ? "需要上门" : "不需上门");
            row[8].setText(o.optString("expressTime"));
            row[9].setText(o.optString("price" + suffix));
            // payType "1" shows 到付, and any other value, empty included, shows 寄付.
            row[10].setText("1".equals(o.optString("payType" + suffix)) ? "到付" : "寄付");
            // The price block is hidden when that receiver has no price.
            prices[i].setVisibility(StringUtil.isStringEmpty(o.optString("price" + suffix)) ? View.GONE : View.VISIBLE);
            GlideLoadUtil.readImageShow(this, photos[i], photoUrl(suffix));
        }
        showAction();
    }

    private String photoUrl(String suffix) {
        // goodsPhoto is a path relative to the server, joined here to Constant.baseUrl. The suffix
        // "" gives the first goods and "2" the second.
        return PathUtil.mergePath(Constant.baseUrl, order.optString("goodsPhoto" + suffix));
    }

    /**
     * The button offers the next step: grab a hall order (status 1); for a running order go to the
     * sender (2), wait for the sender's payment at pick-up (3), or go to the receiver being
     * delivered to (6). Cancelling is offered until the goods are picked up. Anything else (at the
     * receiver, done, cancelled) and every finished-order view has no action.
     */
    private void showAction() {
        boolean underway = "underway".equals(flag);
        menuTv.setText("取消订单");
        // Cancel is shown only for a running order in status 2 or 3.
        menuTv.setVisibility(underway && ("2".equals(orderStatus) || "3".equals(orderStatus)) ? View.VISIBLE : View.GONE);
        // The button is made visible first and is hidden again only by the final branch.
        btnScrambleOrder.setVisibility(View.VISIBLE);
        // A hall order whose status is no longer 1 falls through to the final branch, so it gets
        // no button.
        if ("detail".equals(flag) && "1".equals(orderStatus)) {
            btnScrambleOrder.setText("抢单");
        } else if (underway && "2".equals(orderStatus)) {
            btnScrambleOrder.setText("导航去取货");
        } else if (underway && "3".equals(orderStatus)) {
            btnScrambleOrder.setText("等待寄件人付款");
        } else if (underway && "6".equals(orderStatus)) {
            // cargoStatus "2" gives the second destination. Otherwise an order with a second
            // receiver goes to the first destination, and a single-receiver order goes to its only
            // one.
            btnScrambleOrder.setText(toSecond() ? "导航到第二目的地" : hasSecond ? "导航到第一目的地" : "导航到目的地");
        } else {
            btnScrambleOrder.setVisibility(View.GONE);
        }
    }

    private boolean toSecond() {
        // Only the exact value "2" counts; a missing cargoStatus means the first receiver.
        return "2".equals(order.optString("cargoStatus"));
    }

    @OnClick({R.id.menu_tv, R.id.tv_sender_mobile, R.id.tvReceiverPhome, R.id.tvReceiverPhome02, R.id.btn_scramble_order,
            R.id.iv_goods_photo_01, R.id.iv_goods_photo_02})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_tv:
                // The cancel dialog comes from BaseOrderDetailActivity.
                showCancleRemindDialog(menuTv);
                break;
            case R.id.tv_sender_mobile:
                // The numbers come from the last loaded order, so they are empty before the first
                // load returns.
                showCallDialog(order.optString("senderMobile"), "是否拨打寄货人电话");
                break;
            case R.id.tvReceiverPhome:
                showCallDialog(order.optString("receiverMobile"), "是否拨打收货人电话");
                break;
            case R.id.tvReceiverPhome02:
                showCallDialog(order.optString("receiverMobile2"), "是否拨打收货人电话");
                break;
            case R.id.btn_scramble_order:
                // The branch follows orderStatus and mirrors showAction: 1 grabs, 3 waits for
                // payment, and the other visible states (2 and 6) navigate.
                if ("1".equals(orderStatus)) {
                    DialogUtil.showCustomDialog(this, "是否抢单", new DialogUtil.OnCustomeDialog() {
                        @Override
                        public void onSummit() {
                            // The grab request is sent only after the driver confirms.
                            scrambleOrder();
                        }
                    });
                } else if ("3".equals(orderStatus)) {
                    Intent intent = new Intent(this, WaitPayActivity.class);
                    // The payment screen receives the same flag and order id.
                    intent.putExtra("flag", flag);
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                } else {
                    toNavigation();
                }
                break;
            case R.id.iv_goods_photo_01:
                // The suffix selects the goods: "" for the first photo and "2" for the second.
                showGoods("");
                break;
            case R.id.iv_goods_photo_02:
                showGoods("2");
                break;
        }
    }

    /**
     * After a successful grab the order is the driver's: the screen turns into the running-order
     * view. A failed grab (e.g. taken by another driver) reloads to show the order as it is now.
     */
    private void scrambleOrder() {
        new Enterface("selectOrder.act", "/client/driver/")
                .addParam("orderId", orderId)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        // On success the server's message is shown.
                        ToastUtil.shortToast(OrderDetailActivity.this, message);
                        // flag is changed before the reload so that showAction takes the
                        // running-order branches.
                        flag = "underway";
                        getOrderDetail();
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                        // After the base failure handling, the order is reloaded.
                        getOrderDetail();
                    }
                }, true);
    }

    /**
     * Navigation starts at the driver's position. The stage names are the ones
     * SingleRouteCalculateActivity acts on when the driver slides on arrival; payType is that of
     * the receiver the navigation goes to.
     */
    private void toNavigation() {
        // The default target is the first receiver, with a stage name that depends on whether
        // there is a second one.
        String endLat = receiverLat;
        String endLng = receiverLng;
        String stage = hasSecond ? "到达第一目的地" : "到达目的地";
        String payType = order.optString("payType");
        // Status 2 navigates to the sender. Otherwise cargoStatus "2" switches the target, stage
        // and payType to the second receiver.
        if ("2".equals(orderStatus)) {
            endLat = senderLat;
            endLng = senderLng;
            stage = "到达取货地点";
        } else if (toSecond()) {
            endLat = receiverLat2;
            endLng = receiverLng2;
            stage = "到达第二目的地";
            payType = order.optString("payType2");
        }
        Intent intent = new Intent(this, SingleRouteCalculateActivity.class);
        // The start point is the driver's position, held in static fields of MyApplication.
        intent.putExtra("startLat", MyApplication.mLatitude);
        intent.putExtra("startLon", MyApplication.mLongitude);
        // The chosen coordinates are parsed as doubles here, so they must be numeric text.
        intent.putExtra("endLat", Double.parseDouble(endLat));
        intent.putExtra("endLon", Double.parseDouble(endLng));
        intent.putExtra("orderId", orderId);
        // The stage name goes under the key "orderStatus", not the numeric status.
        intent.putExtra("orderStatus", stage);
        intent.putExtra("allPrice", order.optString("allPrice"));
        intent.putExtra("payType", payType);
        // The sender's and both receivers' numbers are passed whatever the stage.
        intent.putExtra("phone1", order.optString("senderMobile"));
        intent.putExtra("phone2", order.optString("receiverMobile"));
        intent.putExtra("phone3", order.optString("receiverMobile2"));
        intent.putExtra("orderkind", orderType);
        startActivity(intent);
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }

    private void showGoods(String suffix) {
        Intent intent = new Intent(this, OrderDetailInfoActivity.class);
        intent.putExtra(Constant.TITLE_KEY, "货物信息");
        intent.putExtra(Constant.VOLUM_KEY, order.optString("goodsVolume" + suffix));
        intent.putExtra(Constant.WEIGHT_KEY, order.optString("goodsWeight" + suffix));
        intent.putExtra(Constant.DESCRI_KEY, order.optString("goodsDescription" + suffix));
        // The picture is passed as the full URL, not the relative path.
        intent.putExtra(Constant.PICTURE_KEY, photoUrl(suffix));
        startActivity(intent);
        overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
    }
}

/*
 * Fills each row of a recycler-style list from an Order and lets the driver grab an order. convert
 * writes the addresses, goods, price and time, hides the second receiver address when it is empty,
 * and attaches a grab listener bound to that row's order. A tap opens a confirmation dialog;
 * confirming sends selectOrder.act with the order id, and a success response shows the server
 * message and opens OrderDetailActivity for a result. The success path casts the context to
 * MainActivity, so the adapter must be built with that activity.
 */
package com.jalsarix.netexpressdrive.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.MainActivity;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;
import com.jalsarix.netexpressdrive.bean.Order;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import java.util.List;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.util.base.StringUtil;

public class FastCarAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Used for the dialog, toasts and the detail intent; it must be a MainActivity because
     * scrambleOrder's success path casts it.
     */
    private Context mContext;

    public FastCarAdapter(List<Order> data, Context context) {
        // The base adapter inflates this layout for each row and calls convert to fill it.
        super(R.layout.list_item_order_list, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final Order order) {

        viewHolder.setText(R.id.tv_sender_address, order.getSenderAddress())
                .setText(R.id.tv_receiver_address, order.getReceiverAddress())
                .setText(R.id.tv_receiver_address_2, order.getReceiveAddress2())
                .setText(R.id.tv_goods_description, order.getGoodsDescription())
                .setText(R.id.tv_total_money, order.getAllPrice())
                .setText(R.id.tv_create_time, order.getExpressTime());

        LinearLayout llRecAddress2 = (LinearLayout) viewHolder.getView(R.id.ll_rec_address_2);

        String address2 = order.getReceiveAddress2();
        // Rows are reused, so visibility is set in both branches; otherwise a row hidden for one
        // order would stay hidden for the next order shown in it.
        if (StringUtil.isStringEmpty(address2)) {
            llRecAddress2.setVisibility(View.GONE);
        } else {
            llRecAddress2.setVisibility(View.VISIBLE);
        }

        TextView tvGrabOrder = (TextView) viewHolder.getView(R.id.tv_grab_order);
        // The listener is set on every bind so it captures the order now shown; a reused row would
        // otherwise grab the order it showed before.
        tvGrabOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQianDanAskDialog(order);
            }
        });

    }


    /**
     * 询问是否抢单
     *
     * @param order
     */
    private Dialog showQianDanAskDialog(final Order order) {

        LogUtil.value("FastCarOrderListAdapter询问是否抢单");

        // A new dialog is built for each tap, using the dialog style.
        final Dialog qiangDanAskDialog = new Dialog(mContext, R.style.dialog);

        // The layout is inflated with no parent because the dialog provides its own window through
        // setContentView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_3parts, null);
        qiangDanAskDialog.setContentView(view);
        TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
        tvRemind.setText("是否确定抢单？");

        TextView tvNo = (TextView) view.findViewById(R.id.tvCancle);
        tvNo.setText("取消");
        tvNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                qiangDanAskDialog.dismiss();
            }
        });
        TextView tvYes = (TextView) view.findViewById(R.id.tvSumit);
        tvYes.setText("确认抢单");
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so it does not stay on screen
                // during the network call.
                qiangDanAskDialog.dismiss();
                // 询问能否抢单
                scrambleOrder(order);

            }
        });

        qiangDanAskDialog.show();
        return qiangDanAskDialog;
    }

    /**
     * Sends the grab request for one order id; only a success response leads to the detail page.
     */
    private void scrambleOrder(final Order order) {
// 抢单
        new Enterface("selectOrder.act", "/client/driver/")
                .addParam("orderId", order.getOrderId())
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean yesOrNo) {
                        // A connection failure shows the shared network-failure toast and does not
                        // navigate.
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        // The message comes from the server response, so its text depends on the
                        // server.
                        ToastUtil.shortToast(mContext, message);
                        // 跳转到订单详情页
                        Intent intent = new Intent();
                        intent.setClass(mContext, OrderDetailActivity.class);
                        // The detail page receives flag "underway" and the order id; request code
                        // 2 lets MainActivity tell this result apart in onActivityResult.
                        intent.putExtra("flag", "underway");
                        intent.putExtra("orderId", order.getOrderId());
                        ((MainActivity) mContext).startActivityForResult(intent, 2);
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        // Interface-level failures are left to the base handler's default
                        // handling.
                        super.onInterfaceFail(json);
                    }
                }, true);
    }


}

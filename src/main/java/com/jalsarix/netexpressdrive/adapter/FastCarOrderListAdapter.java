/*
 * Renders Order rows for a list view using item_common_order and a ViewHolder, with a grab button
 * on each row. setView picks one of four layout variants from the order type string, fills the
 * fields shared by all rows, and binds the grab button to the current order. Grabbing goes through
 * the same steps as FastCarAdapter: a confirmation dialog, then a selectOrder.act request with the
 * order id, then on success a toast and OrderDetailActivity started for a result from
 * MainActivity. The context passed in must be that MainActivity, because the success path casts
 * it.
 */
package com.jalsarix.netexpressdrive.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.MainActivity;
import com.jalsarix.netexpressdrive.activity.orderdetail.OrderDetailActivity;
import com.jalsarix.netexpressdrive.bean.Order;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;

import steed.framework.android.core.ViewsHoldAble;
import steed.framework.android.core.adapter.SteedAdapter;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;

/**
 * 快车，专车订单列表适配器
 */
public class FastCarOrderListAdapter extends SteedAdapter<Order> {

    /**
     * Used for string resources, drawables, the dialog, toasts and the intent; it must be a
     * MainActivity for the cast in scrambleOrder.
     */
    private Context context;

    public FastCarOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected ViewsHoldAble getViewHolder() {
        // setView reads this holder back through view.getTag(), so the base class must have stored
        // it as the row view's tag.
        return new ViewHolder();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_common_order;
    }

    @Override
    protected void setView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = (ViewHolder) view.getTag();
        final Order order = getItem(position);
        // The type is checked in order: the literal "快车", then the fast_two_order string, then
        // pro_two_order, then a fallback. Every branch sets the second-address row and the icon
        // explicitly because list rows are reused.
        if (order.getOrderType().equals("快车")) {
            holder.ll_address_2.setVisibility(View.GONE);
            holder.tv_car_mode.setText(order.getOrderType());
            // A plain fast order hides both the icon and the second address row.
            holder.iv_zhuan.setVisibility(View.GONE);
        } else if (order.getOrderType().equals(context.getString(R.string.fast_two_order))) {
            // Two-order types show the second receiver address and a type-specific icon; the label
            // comes from the same string resource used in the comparison.
            holder.ll_address_2.setVisibility(View.VISIBLE);
            holder.tv_receiver_address_2.setText(order.getReceiveAddress2());
            holder.iv_zhuan.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.kuai_doubleorder));
            holder.iv_zhuan.setVisibility(View.VISIBLE);
            holder.tv_car_mode.setText(context.getString(R.string.fast_two_order));

        } else if (order.getOrderType().equals(context.getString(R.string.pro_two_order))) {
            holder.ll_address_2.setVisibility(View.VISIBLE);
            holder.tv_receiver_address_2.setText(order.getReceiveAddress2());
            LogUtil.value("专车多单发货地址2" + order.getReceiveAddress2());
            holder.iv_zhuan.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.zhuan_doubleorder));
            holder.iv_zhuan.setVisibility(View.VISIBLE);
            holder.tv_car_mode.setText(context.getString(R.string.pro_two_order));
        } else {
            // Any other type gets the fixed label "快专车"; the icon image is cleared but the view
            // stays VISIBLE.
            holder.ll_address_2.setVisibility(View.GONE);
            holder.tv_car_mode.setText("快专车");
            holder.iv_zhuan.setImageDrawable(null);
            holder.iv_zhuan.setVisibility(View.VISIBLE);
        }

        holder.tv_create_time.setText(order.getExpressTime());
        holder.tv_sender_address.setText(order.getSenderAddress());
        holder.tv_receiver_address.setText(order.getReceiverAddress());
        holder.tv_goods_description.setText(order.getGoodsDescription());
        holder.tv_all_price.setText(order.getAllPrice());
        // The action label is the same for every row, whatever the order type.
        holder.tv_wait_confirm.setText("抢单");

        // Rebound on every setView so a reused row grabs the order it now shows.
        holder.ll_scramble_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

        // A new dialog is built for each tap.
        final Dialog qiangDanAskDialog = new Dialog(context, R.style.dialog);

        // The layout is inflated with no parent because the dialog provides its own window through
        // setContentView.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_3parts, null);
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
                // The dialog closes first so it is not left open while the request runs.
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
                        // The toast text is the server's message.
                        ToastUtil.shortToast(context, message);
                        // 跳转到订单详情页
                        Intent intent = new Intent();
                        intent.setClass(context, OrderDetailActivity.class);
                        intent.putExtra("flag", "underway");
                        // Request code 2 lets MainActivity recognize this result; the detail page
                        // gets flag "underway" and the order id.
                        intent.putExtra("orderId", order.getOrderId());
                        ((MainActivity) context).startActivityForResult(intent, 2);
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        // Interface-level failures are left to the base handler's default
                        // handling.
                        super.onInterfaceFail(json);
                    }
                }, true);
    }



    /**
     * setView reads these fields directly; the outer adapter can access an inner class's private
     * members.
     */
    public class ViewHolder implements ViewsHoldAble {
        private TextView tv_receiver_address_2;
        private TextView tv_wait_confirm;
        private TextView tv_car_mode;
        private ImageView iv_zhuan;
        private TextView tv_create_time;
        private TextView tv_sender_address;
        private TextView tv_receiver_address;
        private LinearLayout ll_address_2;
        private TextView tv_goods_description;
        private TextView tv_all_price;
        private LinearLayout ll_scramble_order;
    }
}

/*
 * Shows shared-ride orders through SteedAdapter's hooks: getViewHolder and getItemLayoutId supply
 * the holder type and row layout, and setView fills a row whose tag already holds that holder.
 * Tapping a row's grab area opens a confirm dialog, and confirming sends a selectOrder.act request
 * with the order id. On success the hosting MainActivity opens OrderDetailActivity for that order.
 * One isShow flag controls an icon on every row.
 */
package com.jalsarix.netexpressdrive.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import java.text.DecimalFormat;

import steed.framework.android.core.ViewsHoldAble;
import steed.framework.android.core.adapter.SteedAdapter;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;

public class OrderSharingListAdapter extends SteedAdapter<Order> {

	private Context context;

	public class ViewHolder implements ViewsHoldAble {
		private TextView tv_pindan;
		private TextView tv_car_mode;
		private ImageView iv_zhuan;
		private TextView tv_create_time;
		private TextView tv_sender_address;
		private TextView tv_receiver_address;
		private TextView tv_goods_description;
		private TextView tv_all_price;
		private TextView tv_wait_confirm;
		private TextView tv_sharing_percent;
		private LinearLayout ll_scramble_order;
	}

	/**
	 * Applies to all rows alike; rows bound after setIsShow show the new value.
	 */
	private boolean isShow = false;

	public OrderSharingListAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected ViewsHoldAble getViewHolder() {
		return new ViewHolder();
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_sharing_order;
	}

	@Override
	protected void setView(int position, View convertView, ViewGroup parent) {
		// Relies on the base adapter having stored this adapter's ViewHolder as the row's tag.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		final Order order = getItem(position);
		holder.tv_pindan.setText(order.getIsFightAlone());
		holder.tv_car_mode.setText(order.getOrderType());

		if (isShow == true) {
			holder.iv_zhuan.setVisibility(View.VISIBLE);
		} else {
			holder.iv_zhuan.setVisibility(View.GONE);
		}
		holder.tv_create_time.setText(order.getExpressTime());
		holder.tv_sender_address.setText(order.getSenderAddress());
		holder.tv_receiver_address.setText(order.getReceiverAddress());
		holder.tv_goods_description.setText(order.getGoodsDescription());
		holder.tv_all_price.setText(order.getAllPrice() + "");
		holder.tv_wait_confirm.setText("抢单");

		DecimalFormat df = new DecimalFormat("######0.00");
		// lineLike holds a fraction as text; it is scaled to a percentage and shown with exactly
		// two decimals and at least one integer digit, e.g. "0.256" gives 25.6 and prints "25.60",
		// and "0.001" prints "0.10".
		double percent = Double.valueOf(order.getLineLike()) * 100;
		holder.tv_sharing_percent.setText(df.format(percent) + "");
		holder.ll_scramble_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showQianDanAskDialog(order);
			}
		});
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * Cancel only dismisses the dialog. Confirm dismisses it first and then sends the grab
	 * request. The Dialog returned is already showing.
	 */
	private Dialog showQianDanAskDialog(final Order order) {
		LogUtil.value("顺风车询问是否抢单");
		final Dialog qiangDanAskDialog = new Dialog(context, R.style.dialog);

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_3parts, null);
		qiangDanAskDialog.setContentView(view);
		TextView tvRemind = (TextView) view.findViewById(R.id.tvRemind);
		tvRemind.setText("是否确定抢单？");
		TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
		tvCancle.setText("取消");
		tvCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				qiangDanAskDialog.dismiss();
			}
		});

		TextView tvSumit = (TextView) view.findViewById(R.id.tvSumit);
		tvSumit.setText("确认抢单");
		tvSumit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				qiangDanAskDialog.dismiss();
				scrambleOrder(order);
			}
		});

		qiangDanAskDialog.show();
		return qiangDanAskDialog;
	}

	private void scrambleOrder(final Order order) {
		// Asks the server to give this order to the driver, identified by orderId alone.
		new Enterface("selectOrder.act", "/client/driver/").addParam("orderId", order.getOrderId()).doRequest(new JsonClientHandler2() {

			@Override
			public void onFailureConnected(Boolean canConnect) {
				// A connection failure only shows the base handler's network-error toast.
				super.showWebFailedToast();
			}

			@Override
			public void onInterfaceSuccess(String message, String contentJson) {
				// Shows the server's message, then opens the detail screen with flag "underway".
				// The context must be a MainActivity, which gets the result under request code 2.
				ToastUtil.shortToast(context, message);

				// 跳转到订单详情界面
				Intent intent = new Intent(context, OrderDetailActivity.class);
				intent.putExtra("flag", "underway");
				intent.putExtra("orderId", order.getOrderId());
				((MainActivity) context).startActivityForResult(intent, 2);
			}

			@Override
			public void onInterfaceFail(String json) {
				super.onInterfaceFail(json);
			}
		}, true);
	}
}

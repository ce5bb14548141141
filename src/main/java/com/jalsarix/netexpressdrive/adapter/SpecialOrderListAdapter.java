/*
 * Fills rows of the common order layout for special-car orders through SteedAdapter's hooks. Each
 * row shows the pooling label, addresses, description and price, hides the time field, and makes
 * the grab area a click that only logs.
 */
package com.jalsarix.netexpressdrive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.bean.UnderWayOrder;

import steed.framework.android.core.ViewsHoldAble;
import steed.framework.android.core.adapter.SteedAdapter;
import steed.framework.android.util.LogUtil;

public class SpecialOrderListAdapter extends SteedAdapter<UnderWayOrder> {

	private Context context;

	public SpecialOrderListAdapter(Context context) {
		this.context = context;
	}

	public class ViewHolder implements ViewsHoldAble {
		private TextView tv_pindan;
		private TextView tv_create_time;
		private TextView tv_sender_address;
		private TextView tv_receiver_address;
		private TextView tv_goods_description;
		private TextView tv_all_price;
		private TextView tv_wait_confirm;
		private LinearLayout ll_scramble_order;
		private TextView tv_time;
	}

	@Override
	protected ViewsHoldAble getViewHolder() {
		return new ViewHolder();
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.item_common_order;
	}

	@Override
	protected void setView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = (ViewHolder) convertView.getTag();
		UnderWayOrder order = getItem(position);
		// Only "0" reads as not pooled; any other value, the empty string included, shows the
		// pooled label.
		if (order.getIsFightAlone().equals("0")) {
			holder.tv_pindan.setText("不拼单");
		}else {
			holder.tv_pindan.setText("拼单");
		}
		// Joining with "" turns each value into text, so a null field shows as the word null.
		holder.tv_create_time.setText("" + order.getCreateTime());
		holder.tv_sender_address.setText("" + order.getSenderAddress());
		holder.tv_receiver_address.setText("" + order.getReceiverAddress());
		holder.tv_goods_description.setText("" + order.getGoodsDescription());
		holder.tv_all_price.setText("" + order.getAllPrice());
		holder.tv_wait_confirm.setText("抢单");
		// tv_time belongs to the shared layout and is always hidden in this list.
		holder.tv_time.setVisibility(View.GONE);
		holder.ll_scramble_order.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtil.value("专车抢单");
			}
		});

	}
}

/*
 * Binds in-progress orders to a RecyclerView with one item layout and reports item taps through an
 * optional OnItemClickListener. The adapter is itself the click listener of every item view it
 * creates. onBindViewHolder stores the bound position in the view's tag, and onClick reads it back
 * to tell the listener which row was tapped. The second receiver address row appears only when
 * that address is non-empty.
 */
package com.jalsarix.netexpressdrive.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.bean.UnderWayOrder;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;

import java.util.List;

import steed.util.base.StringUtil;

public class UnderWayAdapter extends RecyclerView.Adapter<UnderWayAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * 数据源
     */

    public List<UnderWayOrder> mDatas;

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public UnderWayAdapter(List<UnderWayOrder> data) {
        mDatas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //创建View
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_under_way_list, parent, false);
        //创建ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);

        // One listener serves all rows; the row comes from the tag set at bind time, not from the
        // holder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //绑定数据
        UnderWayOrder order = mDatas.get(position);
        String allprice = order.getAllPrice();
        holder.tvCost.setText(allprice);
        // The total label is struck through only when the price is empty and the current user type
        // is "5", and cleared otherwise; the paint's other flags are kept.
        if (StringUtil.isStringEmpty(allprice) && SaveUserInfo.getCurrentUserType().equals("5")) {
            holder.tvTotalText.getPaint().setFlags(holder.tvTotalText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线
        } else {
            // The clear branch is needed because a recycled holder keeps the paint flags of the
            // row it showed before.
            holder.tvTotalText.getPaint().setFlags(holder.tvTotalText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        holder.tvDescribe.setText(order.getGoodsDescription());
        holder.tvRecAddress1.setText(order.getReceiverAddress());
        // A recycled row may still show a second address from an earlier binding, so both branches
        // set the visibility.
        if (StringUtil.isStringEmpty(order.getReceiverAddress2())) {
            holder.llAddress2.setVisibility(View.GONE);
        } else {
            holder.llAddress2.setVisibility(View.VISIBLE);
            holder.tvRecAddress2.setText(order.getReceiverAddress2());
        }
        holder.tvSendAddress.setText(order.getSenderAddress());
        holder.tvTime.setText(order.getCreateTime());

        // Rewritten on every bind so a recycled view reports its current position; onClick unboxes
        // this Integer.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so no rows are bound.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }

    }


    /**
     * Looks up the row's views once, when the item view is created, so binding only sets their
     * contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSendAddress, tvRecAddress1, tvRecAddress2, tvDescribe, tvTime, tvCost, tvDoorToDoor, tvTotalText;

        public LinearLayout llAddress2;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSendAddress = (TextView) itemView.findViewById(R.id.tv_sender_address);
            tvRecAddress1 = (TextView) itemView.findViewById(R.id.tv_receiver_address);
            tvRecAddress2 = (TextView) itemView.findViewById(R.id.tv_receiver_address_2);
            tvDescribe = (TextView) itemView.findViewById(R.id.tv_goods_description);
            tvTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvCost = (TextView) itemView.findViewById(R.id.tv_total_money);
            tvDoorToDoor = (TextView) itemView.findViewById(R.id.tv_door_to_door);
            tvTotalText = (TextView) itemView.findViewById(R.id.tv_total_money_text);
            llAddress2 = (LinearLayout) itemView.findViewById(R.id.ll_rec_address_2);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Receives the tapped item view and the position recorded in its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}

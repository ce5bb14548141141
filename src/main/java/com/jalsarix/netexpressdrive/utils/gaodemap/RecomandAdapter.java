/*
 * Backs a ListView of Address search results for the input-tip and geocoding tasks.
 * setPositionEntities swaps in a new list, and the caller must then call notifyDataSetChanged, as
 * both tasks do. getView reuses recycled rows through a ViewHolder kept in the view tag and fills
 * two text views from each Address.
 */
package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.bean.Address;

import java.util.ArrayList;
import java.util.List;

/*****
 * tip输入提醒 搜索适配器
 */
public class RecomandAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before any results arrive.
     */
    private List<Address> positionEntities=new ArrayList<>();
    private Context mContext;
    LayoutInflater inflater;
    public RecomandAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);

    }
    /**
     * Stores the given list reference itself, so later changes to that list show up on the next
     * refresh.
     */
    public void setPositionEntities(List<Address> positionEntities) {
        this.positionEntities = positionEntities;
    }

    @Override
    public int getCount() {
        return positionEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return positionEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable across list replacements.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup root) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in; otherwise the holder
        // stored in the tag avoids repeated findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.item_lv_search_address, null);
            holder = new ViewHolder();
            holder.tvDetail = (TextView) view.findViewById(R.id.tvDetailAds);
            holder.tvSimple = (TextView) view.findViewById(R.id.tvSimpleAds);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The first text view gets getAddress and the second gets getDistrictInfo from the same
        // Address.
        holder.tvSimple.setText(positionEntities.get(position).getAddress());
        holder.tvDetail.setText(positionEntities.get(position).getDistrictInfo());
        return view;
    }

    private class ViewHolder {
        TextView tvSimple, tvDetail;
    }
}

package com.jalsarix.netexpressdrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.bean.CarType;

import java.util.List;

/**
 * 车型下拉框 (the models of the chosen brand; CarBrandAdapter lists the brands the same way): each
 * row is a TextView with the name, like the screens' other spinners (simple_spinner_item,
 * drop_down_item for the open list).
 */
public class CarTypeAdapter extends BaseAdapter {
    private List<? extends CarType> mList;
    private LayoutInflater mInflater;

    public CarTypeAdapter(List<? extends CarType> list, Context context) {
        // The list is kept, not copied; change it, then call notifyDataSetChanged().
        this.mList = list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CarType getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return row(position, convertView, parent, R.layout.drop_down_item);
    }

    private View row(int position, View convertView, ViewGroup parent, int layoutId) {
        // Both row layouts need a TextView as their root, because recycled and newly inflated
        // views alike are cast to it.
        TextView tv = (TextView) (convertView != null ? convertView : mInflater.inflate(layoutId, parent, false));
        tv.setText(mList.get(position).getN());
        return tv;
    }
}

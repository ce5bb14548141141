/*
 * Runs an asynchronous AMap keyword search for places inside one city and, on success, turns each
 * result into an Address that replaces the adapter's rows. search builds the query and registers
 * this object as listener; the SDK later calls onPoiSearched, which either refreshes the adapter
 * or shows an error toast.
 */
package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jalsarix.netexpressdrive.bean.Address;

import java.util.ArrayList;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;

/**
 * 城市内关键字搜索 (POI); the places found replace the RecomandAdapter rows.
 */
public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {
    private Context mContext;
    private RecomandAdapter mAdapter;

    public PoiSearchTask(Context context, RecomandAdapter adapter) {
        this.mContext = context;
        this.mAdapter = adapter;
    }

    /**
     * @param keywords one or more keywords joined with "|"
     * @param city     only places in this city are found
     */
    public void search(String keywords, String city) {
        PoiSearch.Query query = new PoiSearch.Query(keywords, "", city);
        // Without the city limit the SDK may also return places outside the given city.
        query.setCityLimit(true);
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // 1000 is the AMap success code; any other code leaves the list unchanged and only shows
        // the toast.
        if (rCode == 1000) {
            ArrayList<Address> addresses = new ArrayList<>();
            for (PoiItem item : result.getPois()) {
                // The title is the street part after province, city (unless the same) and district.
                String city = item.getCityName().equals(item.getProvinceName()) ? "" : item.getCityName();
                // For 北京市 both province and city are 北京市, so the full name is 北京市 + district + POI
                // title.
                addresses.add(new Address(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude(),
                        item.getAdCode(), item.getProvinceName() + city + item.getAdName() + item.getTitle(),
                        item.getProvinceName(), item.getCityName(), item.getAdName()));
            }
            LogUtil.value("热门地点" + addresses.size() + "个");
            mAdapter.setPositionEntities(addresses);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.shortToast(mContext, "查询发生错误");
        }
    }

    /**
     * Single-item lookups are never started here, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }
}

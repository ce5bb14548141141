/*
 * Runs forward geocoding through AMap's GeocodeSearch and shows the results in a RecomandAdapter.
 * searchGeo sends an asynchronous query for a keyword within a city. The answer arrives in
 * onGeocodeSearched, which turns each GeocodeAddress into an Address, replaces the adapter's list
 * and refreshes it, or shows a toast when there are no results or an error occurs. Reverse-geocode
 * callbacks are ignored.
 */
package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jalsarix.netexpressdrive.bean.Address;

import java.util.ArrayList;
import java.util.List;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;

/**
 * 地理编码类
 */

public class GeocodeSearchTask implements GeocodeSearch.OnGeocodeSearchListener {
    private RecomandAdapter mAdapter;
    private GeocodeSearch geocoderSearch;
    private Context mContext;

    /**
     * Registers this object as the search listener, so every result for this GeocodeSearch comes
     * back to onGeocodeSearched.
     */
    public GeocodeSearchTask(RecomandAdapter mAdapter, Context mContext) {
        this.mAdapter = mAdapter;
        this.mContext = mContext;
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Returns at once; the outcome is delivered only through onGeocodeSearched.
     */
    public void searchGeo(String mkeyWord, String mCity) {
        LogUtil.value("测试地图搜索执行");
        //第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(mkeyWord, mCity);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        LogUtil.value("测试地图搜索回调rCode为" + rCode);
        List<Address> geoAddressList;
        // 1000 is the code treated as success; any other code shows the generic error toast.
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                //返回地名的集合，首先要把格式转化一下，存放进自己的集合
                geoAddressList = new ArrayList<>();
                for (int i = 0; i < result.getGeocodeAddressList().size(); i++) {
                    GeocodeAddress geocodeAddress = result.getGeocodeAddressList().get(i);
                    Address address = new Address(geocodeAddress.getLatLonPoint().getLatitude(),
                            geocodeAddress.getLatLonPoint().getLongitude(), geocodeAddress.getAdcode(),
                            geocodeAddress.getFormatAddress(), geocodeAddress.getProvince(), geocodeAddress.getCity(), geocodeAddress.getDistrict());
                    LogUtil.value("得到的地图搜索地址为" + address.toString());
                    geoAddressList.add(address);
                }
                // The adapter's list is replaced, not extended, so earlier results disappear on
                // refresh.
                mAdapter.setPositionEntities(geoAddressList);
                mAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.shortToast(mContext, "查不到该地址");
            }
        } else {
            ToastUtil.shortToast(mContext, "查询发生错误");
        }

    }


}

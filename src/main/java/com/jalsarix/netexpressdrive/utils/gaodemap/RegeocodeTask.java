/*
 * Turns a latitude/longitude into a PositionEntity by reverse geocoding through the AMap
 * GeocodeSearch service. search stores the point and starts an asynchronous query. The constructor
 * registers this object as the listener, so the SDK answers in onRegeocodeSearched. That method
 * copies the address parts and derived region codes into the entity and passes it to the listener
 * set with setOnLocationGetListener. The listener must be set before the answer arrives, or the
 * result is dropped.
 */
package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;

public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {

    private Context mContext;
    private GeocodeSearch mGeocodeSearch;
    private OnLocationGetListener mOnLocationGetListener;
    private static final float SEARCH_RADIUS = 50;

    /**
     * Point of the latest search, which the callback copies into the entity. Each new search
     * overwrites it, so a callback still pending from an earlier search reports the newer point.
     */
    private double mSearchingLat;
    private double mSearchingLng;

    public RegeocodeTask(Context context) {
        mContext = context;
        mGeocodeSearch = new GeocodeSearch(context);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 发起逆地址编码查询，根据传入的经纬度查询该经纬度所在的省市区等信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void search(double latitude, double longitude) {
        mSearchingLat = latitude;
        mSearchingLng = longitude;
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude,
                longitude), SEARCH_RADIUS, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        mOnLocationGetListener = listener;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 is handled. Any other code, or a missing address or listener, ends
        // without notifying anyone.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && mOnLocationGetListener != null) {
                try {
                    PositionEntity entity = new PositionEntity();
                    entity.adCode = result.getRegeocodeAddress().getAdCode();
                    entity.city = result.getRegeocodeAddress().getCity();
                    entity.address = result.getRegeocodeAddress()
                            .getFormatAddress();
                    entity.province = result.getRegeocodeAddress()
                            .getProvince();
                    entity.city = result.getRegeocodeAddress().getCity();
                    entity.district = result.getRegeocodeAddress().getDistrict();
                    entity.street = result.getRegeocodeAddress()
                            .getStreetNumber().getStreet();
                    // Region codes come from prefixes of the district code: adCode "110105" gives
                    // cityCode "110100" and provinceCode "110000". A null adCode, or one shorter
                    // than four characters, throws and falls to the catch.
                    entity.cityCode = entity.adCode.substring(0, 4) + "00";
                    entity.provinceCode = entity.adCode.substring(0, 2) + "0000";
                    entity.latitue = mSearchingLat;
                    entity.longitude = mSearchingLng;
                    LogUtil.chengman(entity.toString());
                    mOnLocationGetListener.onRegecodeGet(entity);
                } catch (Exception e) {
                    ToastUtil.longToast(mContext, "该地区暂时还没有开通业务");
                }
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

}

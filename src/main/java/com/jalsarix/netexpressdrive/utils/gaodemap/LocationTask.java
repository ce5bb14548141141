/*
 * Wraps AMapLocationClient to get the device position and pass it on as a PositionEntity. The
 * constructor sets high-accuracy mode with address lookup and a single fix, and also builds a
 * RegeocodeTask that reports back to this object. startSingleLocate asks for one fix, while
 * startLocate switches the shared option to repeat every 5 seconds. onLocationChanged turns each
 * successful fix into a PositionEntity, derives the city and province codes from the adCode, and
 * forwards it to the listener set by setOnLocationGetListener.
 */
package com.jalsarix.netexpressdrive.utils.gaodemap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/****
 * 定位任务
 */

public class LocationTask implements AMapLocationListener, OnLocationGetListener {

    private AMapLocationClient mMapLocationClient;
    private AMapLocationClientOption mapLocationClientOption;
    private static LocationTask mLocationTask;
    private RegeocodeTask mRegecodeTask;

    private Context mContext;
    private OnLocationGetListener mOnLocationGetListener;
    public LocationTask(Context mContext) {
        this.mContext = mContext;
        mMapLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mMapLocationClient.setLocationListener(this);
        //初始化定位参数
        mapLocationClientOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mapLocationClientOption.setNeedAddress(true);
        // Together with setOnceLocationLatest, a single request returns one fix and then stops.
        mapLocationClientOption.setOnceLocation(true);

        mapLocationClientOption.setOnceLocationLatest(true);
        //初始化逆地理编码任务
        mRegecodeTask = new RegeocodeTask(mContext);
        mRegecodeTask.setOnLocationGetListener(this);

    }

    //设置自己的定位监听回调
    public void setOnLocationGetListener(OnLocationGetListener onGetLocationListener){
        this.mOnLocationGetListener=onGetLocationListener;

    }

    //开启单次定位
    public void startSingleLocate() {
        // The null check makes calls after onDestroy do nothing.
        if (mMapLocationClient != null) {
            mMapLocationClient.setLocationOption(mapLocationClientOption);
            //设置定位
            mMapLocationClient.startLocation();

        }

    }

    //开启多次定位
    public void startLocate() {
        if (mMapLocationClient != null) {
            // The option object is shared, so this false stays set: a later startSingleLocate does
            // not restore single-fix mode.
            mapLocationClientOption.setOnceLocation(false);
            mapLocationClientOption.setInterval(5000);//定位间隔为5秒
            mMapLocationClient.setLocationOption(mapLocationClientOption);
            mMapLocationClient.startLocation();
        }
    }


    //停止定位
    public void stopLocate() {
        if (mMapLocationClient != null) {
            mMapLocationClient.stopLocation();
        }
    }

    //销毁定位任务
    public void onDestroy() {
        // Both fields are set to null so the null checks in the start and stop methods turn later
        // calls into no-ops.
        if (mMapLocationClient != null) {
            mMapLocationClient.stopLocation();
            mMapLocationClient.onDestroy();
            mMapLocationClient = null;
            mapLocationClientOption = null;

        }
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        //得到定位回调点
        if (aMapLocation != null) {
            // Error code 0 means success; fixes with any other code produce no callback.
            if (aMapLocation.getErrorCode() == 0) {//定位成功
                PositionEntity mPositionEntity = new PositionEntity();
                mPositionEntity.adCode = aMapLocation.getAdCode();
                mPositionEntity.latitue = aMapLocation.getLatitude();
                mPositionEntity.longitude = aMapLocation.getLongitude();
                mPositionEntity.city = aMapLocation.getCity();
                mPositionEntity.address = aMapLocation.getAddress();//得到可读性的名称
                mPositionEntity.country = aMapLocation.getCountry();
                mPositionEntity.province = aMapLocation.getProvince();
                mPositionEntity.city = aMapLocation.getCity();
                mPositionEntity.district = aMapLocation.getDistrict();
                mPositionEntity.street = aMapLocation.getStreet();
                // Assumes adCode has at least four characters; for "123456" this gives cityCode
                // "123400" and provinceCode "120000".
                mPositionEntity.cityCode = mPositionEntity.adCode.substring(0,4)+"00";
                mPositionEntity.provinceCode = mPositionEntity.adCode.substring(0,2)+"0000";
                // Called without a null check, so setOnLocationGetListener must be called before
                // locating starts.
                mOnLocationGetListener.onLocationGet(mPositionEntity);

            }
        }
    }

    /**
     * This object is registered with its RegeocodeTask, but both callbacks are empty, so results
     * that reach them are not passed on.
     */
    @Override
    public void onLocationGet(PositionEntity positionEntity) {

    }

    @Override
    public void onRegecodeGet(PositionEntity positionEntity) {
    }
}

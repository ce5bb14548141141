/*
 * Runs one location request and copies its result into static fields on MyApplication. located
 * creates a LocationTask with this object as listener and starts a single fix; onLocationGet
 * stores latitude, longitude, province, city and district, then destroys the task.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Context;

import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.utils.gaodemap.LocationTask;
import com.jalsarix.netexpressdrive.utils.gaodemap.OnLocationGetListener;
import com.jalsarix.netexpressdrive.utils.gaodemap.PositionEntity;

import steed.framework.android.util.LogUtil;

public class LocatedUtil implements OnLocationGetListener {

    /**
     * Shared instance created on the first getInstance call and held in a static field.
     */
    public static LocatedUtil locatedUtil;

    public LocationTask mLocationTask;

    public static LocatedUtil getInstance() {
        if (locatedUtil == null) {
            locatedUtil = new LocatedUtil();
        }
        return locatedUtil;
    }

    public void located(Context context) {
        // A task still pending from an earlier call is reused, so only one listener is registered
        // at a time.
        if (mLocationTask == null) {
            mLocationTask = new LocationTask(context);
            mLocationTask.setOnLocationGetListener(this);
        }
        mLocationTask.startSingleLocate();

    }

    @Override
    public void onLocationGet(PositionEntity entity) {
        MyApplication.mLatitude = entity.latitue;
        MyApplication.mLongitude = entity.longitude;
        LogUtil.value("定位一次成功" + "经度" +
                entity.longitude + "," +
                "纬度" +
                entity.latitue);
        MyApplication.province = entity.province;
        MyApplication.city = entity.city;
        MyApplication.area = entity.district;

        // Nulling the field after destroying the task makes the next located call build a fresh
        // one.
        if (mLocationTask!=null){
            mLocationTask.onDestroy();
            mLocationTask = null;
        }

    }

    @Override
    public void onRegecodeGet(PositionEntity entity) {

    }
}

/*
 * Background service that polls the device position every 15 seconds and reports each fix to the
 * server. The timer task requests one location and posts a RefreshList event. LocationTask later
 * calls onLocationGet, which stores the coordinates and region in MyApplication's static fields
 * and uploads them with the current mode. A failed upload whose JSON reply carries statusCode 10
 * stops the service, and onDestroy then releases the location task and cancels the timer. Other
 * code can reach the running service through instance and choose the upload mode through
 * currentMode.
 */
package com.jalsarix.netexpressdrive.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.bean.RefreshList;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.gaodemap.LocationTask;
import com.jalsarix.netexpressdrive.utils.gaodemap.OnLocationGetListener;
import com.jalsarix.netexpressdrive.utils.gaodemap.PositionEntity;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;
import com.loopj.android.http.RequestParams;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.util.base.StringUtil;

public class UpLoadDriverLocationService extends Service implements OnLocationGetListener {

    public static UpLoadDriverLocationService instance;
    /**
     * This value is read at each fix and sent as currentMode; the value 2 also enables the
     * autoUpdateLine check.
     */
    public static int currentMode = 0;

    private LocationTask mLocationTask;
    Timer timer = new Timer();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The locator is created once, with this service registered as its listener, before the
        // first tick uses it.
        if (mLocationTask == null) {
            mLocationTask = new LocationTask(this);
            mLocationTask.setOnLocationGetListener(this);
        }
        // 每15秒定位一次
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer thread, immediately and then every 15,000 ms; the fix
                // arrives later through onLocationGet, not here.
                located();   //定位
                //刷新列表
                EventBusManager.post(new RefreshList());

            }
        }, 0, 15000);
        LogUtil.value("UpLoadDriverLocationService->onCreate");

    }
    public void located(){
        mLocationTask.startSingleLocate();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.value("UpLoadDriverLocationService->onStartCommand");

        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.value("位置服务onDestroy-mLocationTask.onDestroy()");
        if (mLocationTask != null) {
            mLocationTask.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onLocationGet(PositionEntity position) {
        //发送位置点到服务端
        LogUtil.value("定位成功！！！");
        // Coordinates are stored before the upload because sendLocationToService reads them from
        // MyApplication rather than from position.
        MyApplication.mLatitude = position.latitue;
        MyApplication.mLongitude = position.longitude;
        sendLocationToService(currentMode);
        MyApplication.province = position.province;
        MyApplication.city = position.city;
        MyApplication.area = position.district;

    }

    @Override
    public void onRegecodeGet(PositionEntity position) {

    }

    /**
     * 根据当前模式，上传位置到服务器端
     */
    private void sendLocationToService(int currentMode) {
        LogUtil.chengman("服务获取到经纬度" + MyApplication.mLatitude + "--" + MyApplication.mLongitude);

        RequestParams params = new RequestParams();
        params.add("latitude", String.valueOf(MyApplication.mLatitude));
        params.add("longitude", String.valueOf(MyApplication.mLongitude));
        params.add("currentMode", "" + currentMode);
        //加上usertype
        String userType = SaveUserInfo.getCurrentUserType();
        // userType is sent only when it is non-empty.
        if (!StringUtil.isStringEmpty(userType)) {
            params.add("userType", userType);
        }
        //模式为2时，查看是否以当前位置为起点，如果是则将autoUpdateLine参数赋值为1
        if (currentMode == 2) {
            LogUtil.chengman("是否以当前位置为起点：" + ContextUtil.getAppInfoStringSp("isChooseCurrentLocation"));
            // Only the exact string true sets autoUpdateLine to 1; any other stored value leaves
            // the parameter out.
            if (ContextUtil.getAppInfoStringSp("isChooseCurrentLocation").equals("true")) {
                params.add("autoUpdateLine", "1");
            }
        }

        // The upload result is not awaited; success only logs, and a failure without a connection
        // is ignored.
        new Enterface("updateLocation.act", "/client/location/", params).doRequest(new JsonClientHandler2() {

            @Override
            public void onFailureConnected(Boolean isConnected) {
            }

            @Override
            public void onInterfaceSuccess(String info, String result) {
                LogUtil.chengman("服务,位置更新成功");

            }

            @Override
            public void onInterfaceFail(String result) {
                // Failure is handled without a toast; only the reply's statusCode decides whether
                // to stop.
                super.onInterfaceFailNoToast(result);
                LogUtil.value("服务,无法更新位置");

                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("statusCode");

                    // Status 10 stops the service, which triggers onDestroy and ends the 15-second
                    // polling; a non-JSON reply only prints its stack trace.
                    if (code == 10) {
                        stopSelf();
                        LogUtil.value("定位服务停止");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

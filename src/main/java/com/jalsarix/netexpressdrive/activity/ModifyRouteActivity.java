/*
 * Screen for editing a posted ride: it fills the start, end and time labels from the intent's
 * bundle and keeps the start and end province, city, area, coordinates and detail text in fields
 * for the server requests. The start point can come from the address search screen
 * (onActivityResult), from a single device locate (onLocationGet), or from reverse geocoding of
 * the map centre after the camera stops (onCameraChangeFinish, then onRegecodeGet). isRegeocode
 * decides whether a camera stop triggers that geocoding. The end point comes only from the search
 * screen. releaseRoute validates the input and posts addCourse.act, and the toolbar's right text
 * asks for confirmation before posting deleteLine.act.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.Address;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.ModbusCalUtil;
import com.jalsarix.netexpressdrive.utils.dialogutil.DialogUtil;
import com.jalsarix.netexpressdrive.utils.gaodemap.LocationTask;
import com.jalsarix.netexpressdrive.utils.gaodemap.OnLocationGetListener;
import com.jalsarix.netexpressdrive.utils.gaodemap.PositionEntity;
import com.jalsarix.netexpressdrive.utils.gaodemap.RegeocodeTask;
import com.jalsarix.netexpressdrive.utils.gaodemap.RouteTask;
import com.jalsarix.netexpressdrive.widget.timepicker.DateUtils;
import com.jalsarix.netexpressdrive.widget.timepicker.SixDayHourMinutePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.ToastUtilOld;
import steed.util.base.StringUtil;

/**
 * Registers itself as the map-loaded, camera-change and location listener, so map and location
 * callbacks write into the same start fields as the click handlers.
 */
public class ModifyRouteActivity extends BaseActivity implements AMap.OnMapLoadedListener, OnLocationGetListener, AMap.OnCameraChangeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.mapView)
    MapView mMapView;
    private AMap mAmap;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.tv_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.btn_release)
    Button btnRelease;
    @BindView(R.id.imbLocationTarget)
    ImageButton imbLocationTarget;
    @BindView(R.id.tv_route_time)
    TextView tvRouteTime;
    @BindView(R.id.menu_tv)
    TextView menuTv;
    /**
     * Once the map loads, startMarker is held at the map's pixel centre, so it marks whatever
     * point the camera targets. endMarker is moved to the chosen destination's coordinates.
     */
    private Marker startMarker, endMarker;
    private LatLng mStartPosition;
    /**
     * These IDs are copied into the addCourse.act request. releaseRoute compares startCityID with
     * endCityID to reject same-city routes.
     */
    private String startAreaID, startCityID, startProvinceID, endAreaID, endCityID, endProvinceID;
    private String startDetailAddress, endDetailAddress;
    /**
     * End coordinates are kept as strings, while the start uses the doubles below.
     */
    private String endLat, endLng;
    private LocationTask mLocationTask;
    /**
     * Stays 0.0 until the bundle or a later pick supplies a value. In that case the opening camera
     * move targets latitude 0, longitude 0.
     */
    private double startLat;
    private double startLng;
    private String city;
    private Bundle bundle;
    private RegeocodeTask mRegeocodeTask;
    /**
     * When true, the next camera stop reverse-geocodes the map centre into the start fields. When
     * false, that stop is skipped and the flag turns true, so exactly one camera move is left
     * alone.
     */
    private boolean isRegeocode = false;
    /**
     * Formatted once in onCreate as "yyyy-MM-dd HH:mm", twenty minutes ahead, and used only as the
     * picker's default.
     */
    private String nowAdd20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_route);
        // Binding must come first because initMap and getData use the bound views. initMap must
        // also run before getData, which moves the camera through mAmap.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarSystemBackRightText(this, "修改行程", R.mipmap.icon_back, "取消行程");
        initMap(savedInstanceState);
        getData();

        // 20 * 60 * 1000 is 1,200,000 ms, twenty minutes. The value is fixed here, whereas
        // onTimePicked recomputes its own limit at the moment of picking.
        Date nowadd20 = new Date(System.currentTimeMillis() + 20 * 60 * 1000);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        nowAdd20 = dateFormat.format(nowadd20);
    }

    /**
     * Without a bundle the labels keep their layout text and the camera still moves to the default
     * start of 0.0, 0.0.
     */
    public void getData() {
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            btnRelease.setText("修改行程");
            //提交接口的数据
            tvSenderAddress.setText(bundle.getString("beginAddress"));
            tvReceiverAddress.setText(bundle.getString("endAddress"));
            tvRouteTime.setText(bundle.getString("routeTime"));

            String slat = bundle.getString("startLat");
            String slng = bundle.getString("startLng");

            // Both strings must be present. Otherwise startLat and startLng keep their earlier
            // values.
            if (!StringUtil.isStringEmpty(slat) && !StringUtil.isStringEmpty(slng)){
                startLat= Double.valueOf(slat);
                startLng= Double.valueOf(slng);
            }

            startAreaID = bundle.getString("startAreaID");
            startCityID = bundle.getString("startCityID");
            startProvinceID = bundle.getString("startProvinceID");
            startDetailAddress = bundle.getString("startDetailAddress");

            endLat = bundle.getString("endLat");
            endLng = bundle.getString("endLng");
            endAreaID = bundle.getString("endAreaID");
            endCityID = bundle.getString("endCityID");
            endProvinceID = bundle.getString("endProvinceID");
            endDetailAddress = bundle.getString("endDetailAddress");
            LogUtil.chengman("修改行程起点" + startLat+startLng );
        }

        // The preference can only turn the flag on. If it is not "true", isRegeocode stays false,
        // so the camera move below does not overwrite the start address taken from the bundle.
        if (ContextUtil.getAppInfoStringSp("isChooseCurrentLocation").equals("true")){
            //选择的当前位置
            isRegeocode = true;
        }

        // Zoom level 16, centred on the start. This move ends in onCameraChangeFinish, where
        // isRegeocode is read.
        CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(new LatLng(startLat, startLng), 16);
        mAmap.animateCamera(cameraUpate);
    }

    private void initMap(Bundle savedInstanceState) {
        // The MapView needs onCreate with the saved state before getMap is used. The lifecycle
        // overrides further down forward to it as well.
        mMapView.onCreate(savedInstanceState);
        mLocationTask = new LocationTask(this);
        mLocationTask.setOnLocationGetListener(this);
        mRegeocodeTask = new RegeocodeTask(this);

        mAmap = mMapView.getMap();
        mAmap.setOnMapLoadedListener(this);
        mAmap.setOnCameraChangeListener(this);

        // Both markers are added without a position. Anchor 0.5, 0.5 centres each icon on its
        // point.
        startMarker = mAmap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_location_green))));

        endMarker = mAmap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_location_red))));
    }

    /**
     * All clickable views share this switch. The search intent is built on every click but used
     * only by the two address cases.
     */
    @OnClick({R.id.imbLocationTarget, R.id.btn_release, R.id.tv_sender_address,
            R.id.tv_receiver_address, R.id.tv_route_time, R.id.menu_front,R.id.menu_tv})
    public void onClick(View view) {
        Intent intent = new Intent(ModifyRouteActivity.this, BaseSearchAddressActivity.class);
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.menu_tv:
                DialogUtil.showCustomDialog(ModifyRouteActivity.this, "确定取消行程？", "确定", new DialogUtil.OnCustomeDialog() {
                    @Override
                    public void onSummit() {
                        cancelRoute();
                    }
                });
                break;
            case R.id.imbLocationTarget:
                // Setting the flag first means the camera move made in onLocationGet will
                // reverse-geocode the located point into the sender label.
                isRegeocode = true;
                mLocationTask.startSingleLocate();
                break;
            case R.id.btn_release://开始发布路径或者修改路径
                releaseRoute();
                break;
            case R.id.tv_sender_address:
                intent.putExtra(Constant.TITLE_KEY, "发货地址");
                // The search screen gets the current start point and city. city is set only by
                // onLocationGet, so it is null until a locate has run.
                intent.putExtra("currentLatLng",new LatLng(startLat,startLng));
                intent.putExtra("currentCity",city);
                startActivityForResult(intent, Constant.SEND_GOOD, null);
                break;
            case R.id.tv_receiver_address:
                intent.putExtra(Constant.TITLE_KEY, "收货地址");
                // The receiver search gets only the title. Its result comes back through
                // onActivityResult with REC_GOOD.
                startActivityForResult(intent, Constant.REC_GOOD, null);
                break;
            case R.id.tv_route_time:
                showDateTimePicker();
                break;
            default:
                break;
        }
    }

    private void cancelRoute() {
        // On success the message is shown, MainActivity is started and this screen closes. On
        // connection failure only the standard failure toast appears.
        new Enterface("deleteLine.act", "/client/driver/").doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String pContent) {
                ToastUtil.shortToast(ModifyRouteActivity.this, message);

                Intent i = new Intent(ModifyRouteActivity.this, MainActivity.class);
                startActivity(i);
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            }
        });
    }

    private void showDateTimePicker() {
        // The default comes from nowAdd20, matching "yyyy-MM-dd HH:mm": characters 0-9 are the
        // date, 11-12 the hour, and from 14 on the minute.
        SixDayHourMinutePicker picker = new SixDayHourMinutePicker(
                this, nowAdd20.substring(0, 10), nowAdd20.substring(11, 13), nowAdd20.substring(14));
        picker.setOnTimePickListener(new SixDayHourMinutePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(int numDay, String date, String hour, String minute) {
                LogUtil.chengman(date + hour + minute);
                // Builds the chosen time from today plus numDay days, then the picked hour and minute.
                String endTime = DateUtils.getDateAfter(
                        new Date(System.currentTimeMillis()), numDay, new SimpleDateFormat("yyyy-MM-dd")) + " " + hour + ":" + minute;
                // The lower bound is taken again when a time is picked, so a picker left open
                // still enforces twenty minutes from the moment of choosing.
                Date minTime = new Date(System.currentTimeMillis() + 20 * 60 * 1000);
                LogUtil.chengman("现在的时间20分钟后是" + minTime.toString() + "-selectedTime-" + endTime);
                Date choosedTime = DateUtils.parseDateMin(endTime);
                LogUtil.chengman("所选择的日期为" + choosedTime.toString() + "--selectedTime--" + endTime);
                //需比现在20分钟后的时间早就小
                if (ModbusCalUtil.calDisOfDate(minTime, choosedTime, 0).equals("small")) {
                    ToastUtil.shortToast(ModifyRouteActivity.this, "所选时间必须比现在大20分钟");
                } else {
                    tvRouteTime.setText(endTime);
                }
            }
        });
        picker.show();
    }

    private void releaseRoute() {
        //必须输入起点终点的地址  还有 填入路线的时间
        if (tvSenderAddress.getText().toString().trim().equals("")) {
            ToastUtil.shortToast(ModifyRouteActivity.this, "请先选择起点");
        } else if (tvReceiverAddress.getText().toString().trim().equals("")) {
            ToastUtil.shortToast(ModifyRouteActivity.this, "请先选择终点");
        } else if (tvRouteTime.getText().toString().equals("")) {
            ToastUtil.shortToast(ModifyRouteActivity.this, "请先选择行程时间");
        } else {
            // If either city ID is empty, the method ends with no message and no request.
            if (!StringUtil.isStringEmpty(startCityID) && !StringUtil.isStringEmpty(endCityID)) {
                if (startCityID.equals(endCityID)) {
                    ToastUtilOld.shortToast("顺风车目前只允许发布跨城行程，请重新选择");
                } else {
                    // The request carries the region IDs, both coordinate pairs, both detail texts
                    // and the label's time string. On success the screen simply closes.
                    new Enterface("addCourse.act", "/client/driver/")
                            .addParam("carLine.beginProvinceId", startProvinceID)
                            .addParam("carLine.beginCityId", startCityID)
                            .addParam("carLine.beginAreaId", startAreaID)
                            .addParam("carLine.endProvinceId", endProvinceID)
                            .addParam("carLine.endCityId", endCityID)
                            .addParam("carLine.endAreaId", endAreaID)
                            .addParam("carLine.beginLng", startLng)
                            .addParam("carLine.beginLat", startLat)
                            .addParam("carLine.endLng", endLng)
                            .addParam("carLine.endLat", endLat)
                            .addParam("carLine.beginDetailAddress", startDetailAddress)
                            .addParam("carLine.endDetailAddress", endDetailAddress)
                            .addParam("beginTime", tvRouteTime.getText().toString())
                            .doRequest(new JsonClientHandler2() {
                                @Override
                                public void onFailureConnected(Boolean canConnect) {
                                    super.showWebFailedToast();
                                }

                                @Override
                                public void onInterfaceSuccess(String message, String pContent) {
                                    finish();//结束就行了
                                }
                            }, true);
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (isRegeocode) {
            // onRegecodeGet then puts the geocoded centre into the label and every start field.
            mStartPosition = cameraPosition.target;
            mRegeocodeTask.setOnLocationGetListener(this);
            mRegeocodeTask.search(mStartPosition.latitude, mStartPosition.longitude);
        } else {
            // The skipped stop re-arms the flag. After a camera move that should not geocode, the
            // next move, such as a user drag, does geocode.
            isRegeocode = true;
        }
    }

    @Override
    public void onMapLoaded() {
        // Positioned in pixels, not by LatLng, so the marker stays fixed at the view centre while
        // the map pans under it. This matches the camera target used for geocoding.
        startMarker.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
    }

    @Override
    public void onLocationGet(PositionEntity entity) {
        // Besides filling the start fields, the fix is handed to the shared RouteTask and the
        // camera jumps to it at zoom 16. moveCamera leads to onCameraChangeFinish, which geocodes
        // when the locate button has set isRegeocode.
        RouteTask.getInstance(getApplicationContext()).setStartPoint(entity);
        startAreaID = entity.adCode;
        startCityID = entity.cityCode;
        startProvinceID = entity.provinceCode;
        startLat = entity.latitue;
        startLng = entity.longitude;
        city = entity.city;
        startDetailAddress = entity.getDetailAddress();
        mStartPosition = new LatLng(entity.latitue, entity.longitude);

        CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(new LatLng(entity.latitue, entity.longitude), 16);
        mAmap.moveCamera(cameraUpate);
    }

    @Override
    public void onRegecodeGet(PositionEntity entity) {
        // Unlike onLocationGet, this also updates the sender label, but it leaves city unchanged.
        tvSenderAddress.setText(entity.address);
        startAreaID = entity.adCode;
        startCityID = entity.cityCode;
        startProvinceID = entity.provinceCode;
        startLat = entity.latitue;
        startLng = entity.longitude;
        startDetailAddress = entity.getDetailAddress();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive each lifecycle call, and these forwards keep it in step with
        // the activity.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mLocationTask.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.value("onActivityResult-requestCode" + requestCode + "-resultCode—" + resultCode);
        // 101 and 202 are the result codes for sender and receiver picks. Each is accepted only
        // with its own request code, so a mismatched pair is ignored.
        if (resultCode == 101 || resultCode == 202) {//发货地址  ||  收货地址

            Address address = (Address) data.getSerializableExtra(Constant.INTENT_KEY);
            if (resultCode == 101 && requestCode == Constant.SEND_GOOD) { //发货
                // Clearing the flag stops the following camera move from reverse-geocoding the
                // centre and replacing the address just chosen.
                isRegeocode = false;
                LogUtil.value("onActivityResult传过来的发货地址pios：" + address);
                CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatitude(), address.getLongitude()), 16);
                mAmap.moveCamera(cameraUpate);
                tvSenderAddress.setText(address.getFullAddress());

                startProvinceID = address.getProvinceId();
                startCityID = address.getCityId();
                startAreaID = address.getAreaId();
                // Detail text is the address followed by its detail part, joined without a
                // separator.
                startDetailAddress = address.getAddress() + address.getDetailAddress();
                startLat = address.getLatitude();
                startLng = address.getLongitude();

            } else if (resultCode == 202 && requestCode == Constant.REC_GOOD) {  //收货
                LogUtil.value("onActivityResult传过来的收货地址pios：" + address);
                endMarker.setPosition(new LatLng(address.getLatitude(), address.getLongitude()));
                tvReceiverAddress.setText(address.getFullAddress());

                endProvinceID = address.getProvinceId();
                endCityID = address.getCityId();
                endAreaID = address.getAreaId();
                endDetailAddress = address.getAddress() + address.getDetailAddress();
                endLat = String.valueOf(address.getLatitude());
                endLng = String.valueOf(address.getLongitude());
                LogUtil.chengman("选择的收货地址对象---"+address.toString());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)// 捕获back事件
    {
        // Back sets result code 3 and closes with the reverse transition. The event is still
        // passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent backintent = new Intent();
            setResult(3, backintent);
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Its body is empty. Clicks on menu_tv are handled in the menu_tv case of onClick(View).
     */
    @OnClick(R.id.menu_tv)
    public void onClick() {
    }
}

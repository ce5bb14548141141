/*
 * Screen for publishing a trip, with a map, a start and end address, and a departure time that
 * defaults to twenty minutes from now. The start point comes from a one-shot location fix, from
 * reverse geocoding wherever the map camera settles, or from an address picked on
 * BaseSearchAddressActivity. The end point comes only from that search screen. All paths write the
 * same start and end fields, which releaseRoute validates and sends to addCourse.act. The screen
 * closes when that request succeeds. The isRegeocode flag keeps the camera move caused by a picked
 * address from being overwritten by geocoding.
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
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.Address;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.ModbusCalUtil;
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

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.ToastUtilOld;
import steed.util.base.StringUtil;

public class ReleaseRouteActivity extends BaseActivity implements
		AMap.OnMapLoadedListener, OnLocationGetListener,
		AMap.OnCameraChangeListener {
	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.menu_front)
	ImageButton menuFront;
	@BindView(R.id.mapView)
	MapView mMapView;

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

	private AMap mAmap;
	private LatLng mStartPosition;
	private LocationTask mLocationTask;
	private RegeocodeTask mRegeocodeTask;
	private Marker startMarker, endMarker;
	/**
	 * When true, the next finished camera move is reverse geocoded into the start fields. When
	 * false, that one move is skipped and the flag is set back to true.
	 */
	private boolean isRegeocode = true;
	/**
	 * Default departure time as "yyyy-MM-dd HH:mm"; showDateTimePicker slices it by fixed
	 * character positions, so the format must not change.
	 */
	private String nowAdd20;
	// 起点
	private String startProvinceID;
	private String startCityID;
	private String startAreaID;
	private String startDetailAddress;
	/**
	 * Start coordinates are doubles while the end coordinates are stored as strings, and both are
	 * passed to addParam as they are.
	 */
	private double startLat;
	private double startLng;
	// 终点
	private String endProvinceID;
	private String endCityID;
	private String endAreaID;
	private String endDetailAddress;
	private String endLat;
	private String endLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release_route);
		// Binding must come before initMap, which writes to tvRouteTime and mMapView.
		ButterKnife.bind(this);
		ToolBarUtil.initToolbarLeftSystem(this, "发布行程", R.mipmap.icon_back);
		initMap(savedInstanceState);
	}

	private void initMap(Bundle savedInstanceState) {

		// 1000 * 60 * 20 = 1,200,000 ms, twenty minutes; this fits in an int, so no overflow
		// occurs.
		Date nowadd20 = new Date(System.currentTimeMillis() + (1000 * 60 * 20));// 获取后20分钟的时间
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		nowAdd20 = formatter.format(nowadd20);
		tvRouteTime.setText(nowAdd20);
		// 地图部分
		// 地图
		mMapView.onCreate(savedInstanceState); // 此方法必须重写
		// The fix arrives later through onLocationGet, which moves the camera and so leads to
		// reverse geocoding of the start.
		mLocationTask = new LocationTask(ReleaseRouteActivity.this);
		mLocationTask.setOnLocationGetListener(this);
		mLocationTask.startSingleLocate();
		mRegeocodeTask = new RegeocodeTask(ReleaseRouteActivity.this);

		// Listeners are registered after the single locate has started; callbacks that depend on
		// them arrive asynchronously.
		mAmap = mMapView.getMap();
		mAmap.setOnMapLoadedListener(this);
		mAmap.setOnCameraChangeListener(this);
		startMarker = mAmap
				.addMarker(new MarkerOptions()
						.anchor(0.5f, 0.5f)
						.icon(BitmapDescriptorFactory
								.fromBitmap(BitmapFactory.decodeResource(
										getResources(),
										R.mipmap.icon_location_green))));
		endMarker = mAmap
				.addMarker(new MarkerOptions()
						.anchor(0.5f, 0.5f)
						.icon(BitmapDescriptorFactory
								.fromBitmap(BitmapFactory.decodeResource(
										getResources(),
										R.mipmap.icon_location_red))));

		// Until a fix arrives, the start marker uses the last coordinates cached in MyApplication.
		startMarker.setPosition(new LatLng(MyApplication.mLatitude,
				MyApplication.mLongitude));

		// 地图移动到当前位置
		CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(
				new LatLng(MyApplication.mLatitude, MyApplication.mLongitude),
				16);
		mAmap.animateCamera(cameraUpate);

	}

	@OnClick({ R.id.menu_front, R.id.tv_route_time, R.id.tv_receiver_address,
			R.id.tv_sender_address, R.id.btn_release, R.id.imbLocationTarget })
	public void onClick(View view) {
		// The intent is built on every click but is only used by the two address cases.
		Intent intent = new Intent(ReleaseRouteActivity.this,
				BaseSearchAddressActivity.class);
		switch (view.getId()) {
		case R.id.menu_front:
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
			break;
		case R.id.imbLocationTarget:
			// Re-enabling geocoding means the camera move caused by the new fix will refill the
			// start address.
			isRegeocode = true;
			mLocationTask.startSingleLocate();
			break;
		case R.id.tv_sender_address:
			intent.putExtra(Constant.TITLE_KEY, "发货地址");// 这里需要传标题
			// The request code tells onActivityResult which address the returned result belongs
			// to.
			ReleaseRouteActivity.this.startActivityForResult(intent,
					Constant.SEND_GOOD, null);
			break;
		case R.id.tv_receiver_address:
			intent.putExtra(Constant.TITLE_KEY, "收货地址");// 这里需要传标题
			ReleaseRouteActivity.this.startActivityForResult(intent,
					Constant.REC_GOOD, null);
			break;
		case R.id.tv_route_time:
			showDateTimePicker();
			break;
		case R.id.btn_release:
			releaseRoute();
			break;
		}
	}

	private void showDateTimePicker() {
		// Characters 0–9 of nowAdd20 give the yyyy-MM-dd part, 11–12 the hour, and 14 onward the
		// minute, so the picker opens on the default time.
		SixDayHourMinutePicker dayHourMinutePicker = new SixDayHourMinutePicker(
				this, nowAdd20.substring(0, 10), nowAdd20.substring(11, 13),
				nowAdd20.substring(14));
		dayHourMinutePicker
				.setOnTimePickListener(new SixDayHourMinutePicker.OnTimePickListener() {
					@Override
					public void onTimePicked(int numDay, String day,
							String hour, String minute) {
						LogUtil.chengman(day + hour + minute);
						// 一下两句代码为获取显示界面选中的数字并且转为日期字符
						String selectedTime = DateUtils.getDateAfter(new Date(
								System.currentTimeMillis()), numDay,
								new SimpleDateFormat("yyyy-MM-dd"))
								+ " " + hour + ":" + minute;
						// The minimum allowed time is recomputed at pick time, so a dialog left
						// open still compares against the current clock.
						Date now = new Date(System.currentTimeMillis()
								+ (1000 * 60 * 20));// 获取后20分钟的时间
						LogUtil.chengman("现在的时候20分钟后是" + now.toString()
								+ "-selectedTime-" + selectedTime);

						Date selectedDate = DateUtils
								.parseDateMin(selectedTime);
						LogUtil.chengman("所选择的日期为"
								+ selectedDate.toString() + "--selectedTime--"
								+ selectedTime);
						// 比较当前时间，如果所选时间必须比当前时间大于20分钟但是以分钟为比较单位
						String result = ModbusCalUtil.calDisOfDate(now,
								selectedDate, 0);
						// On rejection the label keeps its previous value.
						if (result.equals("small")) {
							ToastUtil.shortToast(ReleaseRouteActivity.this,
									"所选时间必须比现在大20分钟");
						} else {
							// Only tvRouteTime changes here; nowAdd20 stays at the original
							// default, so a reopened picker starts from that default.
							tvRouteTime.setText(selectedTime);
						}
					}
				});
		dayHourMinutePicker.show();
	}

	private void releaseRoute() {
		// Checks run in order: start label, end label, then time label. The first empty one shows
		// its message and stops the release.
		if (tvSenderAddress.getText().toString().trim().equals("")) {
			ToastUtil.shortToast(this, "请先选择起点");
			return;
		}
		if (tvReceiverAddress.getText().toString().trim().equals("")) {
			ToastUtil.shortToast(this, "请先选择终点");
			return;
		}
		if (tvRouteTime.getText().toString().equals("")) {
			ToastUtil.shortToast(this, "请先选择行程时间");
			return;
		}
		// City IDs are only set by a location fix, geocoding or a picked address. If either is
		// missing the method returns without any message.
		if (StringUtil.isStringEmpty(startCityID)
				|| StringUtil.isStringEmpty(endCityID)) {
			return;
		}
		// A trip whose start and end city IDs are equal is rejected.
		if (startCityID.equals(endCityID)) {
			ToastUtilOld.shortToast("顺风车目前只允许发布跨城行程，请重新选择");
			return;
		}
		// The start and end fields, plus the time label text, become the carLine parameters of the
		// request.
		Enterface enterface = new Enterface("addCourse.act", "/client/driver/");
		enterface.addParam("carLine.beginProvinceId", startProvinceID)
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
					public void onFailureConnected(Boolean canConnectInternet) {

						super.showWebFailedToast();
					}

					@Override
					public void onInterfaceSuccess(String strServerMsg,
							String strData) {
						// The screen closes only when the interface reports success; failures show
						// a network toast and leave the screen open.
						finish();
					}
				}, true);
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// The camera target is the map centre, where onMapLoaded placed the start marker, so the
		// geocoded point is the one the marker shows.
		if (isRegeocode) {
			mStartPosition = cameraPosition.target;
			mRegeocodeTask.setOnLocationGetListener(ReleaseRouteActivity.this);
			mRegeocodeTask.search(mStartPosition.latitude,
					mStartPosition.longitude);
		} else {
			// This move came from a picked sender address, so geocoding is skipped once and the
			// picked fields are kept.
			isRegeocode = true;
		}
	}

	@Override
	public void onMapLoaded() {
		// Places the start marker at the map view's centre pixel, the same point
		// onCameraChangeFinish reads as the camera target.
		startMarker.setPositionByPixels(mMapView.getWidth() / 2,
				mMapView.getHeight() / 2);
	}

	@Override
	public void onLocationGet(PositionEntity locationEntity) {
		// A fresh fix replaces every start field; the moving camera then sends
		// onCameraChangeFinish, which geocodes the centre into the address label and start fields.
		RouteTask.getInstance(getApplicationContext()).setStartPoint(
				locationEntity);
		startAreaID = locationEntity.adCode;
		startCityID = locationEntity.cityCode;
		startProvinceID = locationEntity.provinceCode;
		startLat = locationEntity.latitue;
		startLng = locationEntity.longitude;
		startDetailAddress = locationEntity.getDetailAddress();
		float zoom = mAmap.getCameraPosition().zoom;
		mStartPosition = new LatLng(MyApplication.mLatitude,
				MyApplication.mLongitude);

		// 地图移动到当前位置
		CameraUpdate cameraUpate = CameraUpdateFactory.newLatLngZoom(
				new LatLng(locationEntity.latitue, locationEntity.longitude),
				16);
		mAmap.animateCamera(cameraUpate);
	}

	@Override
	public void onRegecodeGet(PositionEntity regeocodeEntity) {
		// Overwrites every start field with the geocoded result for the camera centre, replacing
		// values from the location fix.
		tvSenderAddress.setText(regeocodeEntity.address);
		startAreaID = regeocodeEntity.adCode;
		startCityID = regeocodeEntity.cityCode;
		startProvinceID = regeocodeEntity.provinceCode;
		startLat = regeocodeEntity.latitue;
		startLng = regeocodeEntity.longitude;
		startDetailAddress = regeocodeEntity.getDetailAddress();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MapView lifecycle calls are forwarded in each matching activity callback.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 一定要onDestroy
		mMapView.onDestroy();
		// Also stops the location task, which could otherwise keep delivering callbacks to a
		// destroyed activity.
		mLocationTask.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.value("onActivityResult-requestCode" + requestCode
				+ "-resultCode—" + resultCode);
		// The Address extra is read for result code 101 or 202. Fields change only when 101 comes
		// with SEND_GOOD or 202 with REC_GOOD; any other pairing leaves everything unchanged.
		if (resultCode == 101 || resultCode == 202) {
			Address addr = (Address) data
					.getSerializableExtra(Constant.INTENT_KEY);
			if (resultCode == 101 && requestCode == Constant.SEND_GOOD) {
				// The flag is cleared before moving the camera, so the move's onCameraChangeFinish
				// keeps the picked address instead of geocoding over it.
				isRegeocode = false;
				LogUtil.value("onActivityResult传过来的发货地址pios：" + addr);
				CameraUpdate cameraUpdate = CameraUpdateFactory
						.newLatLngZoom(new LatLng(addr.getLatitude(), addr
								.getLongitude()), 16);
				// moveCamera jumps without animation to the picked point at zoom 16.
				mAmap.moveCamera(cameraUpdate);
				tvSenderAddress.setText(addr.getFullAddress());
				startProvinceID = addr.getProvinceId();
				startCityID = addr.getCityId();
				startAreaID = addr.getAreaId();
				// The detail address is the address part joined directly to the detail part, with
				// no separator.
				startDetailAddress = addr.getAddress() + addr.getDetailAddress();
				startLat = addr.getLatitude();
				startLng = addr.getLongitude();
			} else if (resultCode == 202 && requestCode == Constant.REC_GOOD) {
				LogUtil.value("onActivityResult传过来的收货地址pios：" + addr);
				// The end point only moves the end marker; the camera stays on the start.
				endMarker.setPosition(new LatLng(addr.getLatitude(), addr
						.getLongitude()));
				tvReceiverAddress.setText(addr.getFullAddress());

				endProvinceID = addr.getProvinceId();
				endCityID = addr.getCityId();
				endAreaID = addr.getAreaId();
				endDetailAddress = addr.getAddress() + addr.getDetailAddress();
				endLat = String.valueOf(addr.getLatitude());
				endLng = String.valueOf(addr.getLongitude());
				LogUtil.chengman("选择的收货地址对象---" + addr.toString());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result 3 and closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();

			setResult(3, intent);
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
		}
		// The key event still goes to the superclass after finish has been requested.
		return super.onKeyDown(keyCode, event);
	}
}

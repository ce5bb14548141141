/*
 * Collects vehicle and driver details for a registration, or for a resubmission prefilled from
 * earlier JSON, checks them, and passes them on to UploadActivity. onCreate binds the views, loads
 * spinner texts from resources, and builds the brand/type list from a cached JSON string or an
 * asset. It then sets up the spinners, reads the intent extras and fills in the old info, in that
 * order. fillOldInfo needs the loaded lists and the contentJson extra. Picking a brand rebuilds
 * the type spinner from that brand's types. Next validates the form, bundles the values and starts
 * UploadActivity for request 111; a result of 222 closes this screen too.
 */
package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.AddressPicker.City;
import cn.qqtheme.framework.picker.AddressPicker.County;
import cn.qqtheme.framework.picker.AddressPicker.OnAddressPickListener;
import cn.qqtheme.framework.picker.AddressPicker.Province;

import com.alibaba.fastjson.JSON;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.adapter.CarBrandAdapter;
import com.jalsarix.netexpressdrive.adapter.CarTypeAdapter;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.CarBrandType;
import com.jalsarix.netexpressdrive.bean.CarSort;
import com.jalsarix.netexpressdrive.bean.CarType;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.AssetUtils;
import com.jalsarix.netexpressdrive.utils.ValidationUtil;
import com.jalsarix.netexpressdrive.widget.ClearEditText;
import com.jalsarix.netexpressdrive.widget.timepicker.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.util.base.StringUtil;

public class RegisterActivity extends BaseActivity {

	@BindView(R.id.menu_front) ImageButton menuFront;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.btn_next_step) Button btnNextStep;
	@BindView(R.id.tv_area) TextView tvArea;
	@BindView(R.id.et_car_number) ClearEditText etCarNumber;
	@BindView(R.id.spn_car_brand) Spinner spnCarBrand;
	@BindView(R.id.spn_car_type) Spinner spnCarType;
	@BindView(R.id.spn_car_property) Spinner spnCarProperty;
	@BindView(R.id.et_car_owner) ClearEditText etCarOwner;
	@BindView(R.id.tv_car_register_data) TextView tvCarRegisterData;
	@BindView(R.id.et_driver_name) ClearEditText etDriverName;
	@BindView(R.id.et_driver_id) ClearEditText etDriverId;
	@BindView(R.id.tv_first_get_license) TextView tvFirstGetLicense;
	@BindView(R.id.spn_car_color) Spinner spnCarColor;
	private CarBrandAdapter adapter;
	private CarTypeAdapter adapterCarType;
	/**
	 * Spinner positions follow the order of these resource arrays, which lets fillOldInfo turn a
	 * stored text into a position by exact match.
	 */
	String[] carPropertyItems;// 车辆归属
	String[] carColorItems;// 车辆颜色
	/**
	 * Set either by the area picker or from the old info; these IDs, not the names shown in
	 * tvArea, go into the bundle.
	 */
	private String mProvinceID;// 省、直辖市ID
	private String mCtiyID;// 市、州区ID
	private String mAreaID;// 区县ID
	/**
	 * The "" start value is replaced by the flag extra, which is null when the intent lacks it.
	 */
	private String flag = "";
	/**
	 * Filled once by getCarBrandAndTypeWebResoruce; the CarBrandAdapter is built over this same
	 * list, so it must be filled first.
	 */
	private List<CarBrandType> carBrandTypes = new ArrayList<CarBrandType>();
	private List<CarSort> carSorts = new ArrayList<CarSort>();
	private List<CarType> carTypeList = new ArrayList<CarType>();
	private String mobileNumber;// 手机号码
	/**
	 * These invite values are passed through unchanged into the bundle for the next screen.
	 */
	private String inviteId, inviteRoot, inviteCode, inviteCodeId;// 邀请人id、邀请根、邀请人码、邀请人所属根
	private String[] itemCarBrand;
	// 传值过来的旧信息
	private String registerTime, getLicenseDate, userCardNo;
	private String province, city, area, sort, driverLicense;
	/**
	 * carPhoto, drivingLicensePhoto and driverLicense have no field on this form; they come only
	 * from the old info and are forwarded as they are.
	 */
	private String carPhoto, drivingLicensePhoto, driverCarCode, driverBrand, driverColor, name, belongTo, driverModel;// 车辆正面照片、行驶证照片等旧信息
	private String mContentJson;// 旧的车辆信息

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);

		carPropertyItems = getResources().getStringArray(R.array.car_type);
		carColorItems = getResources().getStringArray(R.array.car_color);

		// Must run before initCarDatas and fillOldInfo: the brand adapter and the brand lookup
		// both read carBrandTypes.
		getCarBrandAndTypeWebResoruce();
		// 初始化车辆归属、颜色、品牌和车型
		initCarDatas();
		// 获取传过来的跳转flag
		getIntentData();

		// Prefill happens only when a contentJson extra was passed; a fresh registration leaves
		// the form empty.
		if(!StringUtil.isStringEmpty(mContentJson)){
			fillOldInfo(mContentJson);
		}

		// The toolbar is set up only when flag is non-null. "registerAgain" switches to the
		// resubmission title, and any other value keeps the register title.
		String title = "注册";
		if (flag != null) {
			if (flag.equals("registerAgain")) {
				title = "重新提交资料";
				ToolBarUtil.initToolbarLeftSystem(this, title, R.mipmap.icon_back);
			} else {
				ToolBarUtil.initToolbarLeftSystem(this, title, R.mipmap.icon_back);
			}
		}
	}

	/**
	 * 填充车辆旧信息
	 */
	private void fillOldInfo(String mContentJson) {
		LogUtil.value("旧信息:" + mContentJson);
		JSONObject jsonObject;
		try {
			// A malformed string throws here or later and lands in the catch, so the fields and
			// widgets filled before the failure keep their values.
			jsonObject = new JSONObject(mContentJson);
			// optString gives "" for a missing key, so the empty check skips the brand lookup
			// instead of matching nothing.
			driverBrand = jsonObject.optString("driverBrand");
			if(!StringUtil.isStringEmpty(driverBrand)){
				LogUtil.value("driverBrand："+driverBrand);
				// A matching brand is selected; its listener then lists the brand's types and
				// selects driverModel among them.
				for (int i = 0; i < carBrandTypes.size(); i++) {
					// The loop does not stop at the first hit, so if two brands share a name the
					// later position is the one left selected.
					if (carBrandTypes.get(i).getN().equals(driverBrand)) {
						LogUtil.value("driverBrand相同："+driverBrand);
						spnCarBrand.setSelection(i);
					}
				}
			}
			// driverModel is the value the brand listener compares each type name against when it
			// repopulates the type spinner.
			driverModel = jsonObject.optString("driverModel");
			driverColor = jsonObject.optString("driverColor");
			if(!StringUtil.isStringEmpty(driverColor)){
				// Colour, like property below, is matched by exact text against the resource
				// array; a stored value not in the array leaves the spinner at its current
				// position.
				for (int i = 0; i < carColorItems.length; i++) {
					if (carColorItems[i].equals(driverColor)) {
						spnCarColor.setSelection(i);
					}
				}
			}
			name = jsonObject.optString("name");
			etDriverName.setText(name);
			belongTo = jsonObject.optString("belongTo");
			etCarOwner.setText(belongTo);
			province = jsonObject.optString("province");
			city = jsonObject.optString("city");
			area = jsonObject.optString("area");
			mProvinceID = jsonObject.optString("provinceId");
			mCtiyID = jsonObject.optString("cityId");
			mAreaID = jsonObject.optString("areaId");
			sort = jsonObject.optString("sort");
			// Missing keys come back from optString as "", so an absent location shows as the
			// separators alone. That non-empty text passes the area check in isValidateText even
			// though the IDs are then empty too.
			tvArea.setText(province+" "+city+" "+area);
			if(!StringUtil.isStringEmpty(sort)){
				for (int i = 0; i < carPropertyItems.length; i++) {
					if (carPropertyItems[i].equals(sort)) {
						spnCarProperty.setSelection(i);
					}
				}
			}
			userCardNo = jsonObject.optString("userCardNo");
			etDriverId.setText(userCardNo);
			driverLicense = jsonObject.optString("driverLicense");// 驾驶证号
			carPhoto = jsonObject.optString("carPhoto");// 车辆正面图片
			drivingLicensePhoto = jsonObject.optString("drivingLicensePhoto");// 行驶证图片
			driverCarCode=jsonObject.optString("driverCarCode");
			etCarNumber.setText(driverCarCode);
			
			registerTime = jsonObject.optString("registerTime");
			// Dates longer than ten characters keep only the first ten, e.g. "2015-03-08 00:00:00"
			// becomes "2015-03-08", which matches the year-month-day text the date picker writes.
			if(registerTime.length()>10){
				registerTime = registerTime.substring(0, 10);
			}
			tvCarRegisterData.setText(registerTime);
			getLicenseDate = jsonObject.optString("getLicenseDate");
			if(getLicenseDate.length()>10){
				getLicenseDate = getLicenseDate.substring(0, 10);
			}
			tvFirstGetLicense.setText(getLicenseDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * getStringExtra returns null for each missing extra, and those nulls are later put into the
	 * bundle unchanged.
	 */
	private void getIntentData() {
		if (getIntent() != null) {
			flag = getIntent().getStringExtra("flag");
			mobileNumber = getIntent().getStringExtra("mobileNumber");
			inviteId = getIntent().getStringExtra("inviteId");
			LogUtil.value("第一页--inviteId" + inviteId);
			inviteRoot = getIntent().getStringExtra("inviteRoot");
			LogUtil.value("第一页--inviteRoot" + inviteRoot);
			inviteCode = getIntent().getStringExtra("inviteCode");
			LogUtil.value("第一页--inviteCode" + inviteCode);
			inviteCodeId = getIntent().getStringExtra("inviteCodeId");
			mContentJson = getIntent().getStringExtra("contentJson");
			LogUtil.value("第一页--inviteCodeId" + inviteCodeId);
		}

	}

	/**
	 * Property and colour use plain string adapters, while brand and type use the custom adapters
	 * over bean lists; the brand listener links brand to type.
	 */
	private void initCarDatas() {
		// 车辆归属
		ArrayAdapter<String> carPropertyAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, carPropertyItems);
		// The open list uses the app's drop_down_item layout; the closed spinner shows the
		// platform's simple_spinner_item.
		carPropertyAdapter.setDropDownViewResource(R.layout.drop_down_item);
		spnCarProperty.setAdapter(carPropertyAdapter);
		spnCarProperty.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The view passed here is the closed spinner's item. It is restyled on every
				// selection to dark text at 14sp, and the cast assumes that item view is a
				// TextView.
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.color_333333));
				tv.setTextSize(14);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// 车的颜色
		ArrayAdapter<String> carColorAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, carColorItems);
		carColorAdapter.setDropDownViewResource(R.layout.drop_down_item);
		spnCarColor.setAdapter(carColorAdapter);
		spnCarColor.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.color_333333));
				tv.setTextSize(14);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// If the brand JSON failed to parse, carBrandTypes is empty and so is this spinner.
		adapter = new CarBrandAdapter(carBrandTypes, this);
		spnCarBrand.setAdapter(adapter);
		spnCarBrand.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				CarBrandType carBrandType = (CarBrandType) parent.getItemAtPosition(position);
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.color_333333));
				tv.setTextSize(14);

				// Each brand selection replaces carTypeList and builds a new type adapter, so the
				// type spinner only lists the current brand's types.
				carTypeList = carBrandType.getList();
				adapterCarType = new CarTypeAdapter(carTypeList, RegisterActivity.this);
				spnCarType.setAdapter(adapterCarType);
				// On a fresh registration driverModel is null, equals(null) is false, and the type
				// spinner stays on its first item.
				for (int i = 0; i < carTypeList.size(); i++) {
					if (carTypeList.get(i).getN().equals(driverModel)) {
						spnCarType.setSelection(i);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnCarType.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.color_333333));
				tv.setTextSize(14);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * One handler serves all five ids; ButterKnife wires each view's click to it.
	 */
	@OnClick({ R.id.menu_front, R.id.tv_car_register_data, R.id.tv_first_get_license, R.id.btn_next_step, R.id.tv_area })
	public void onClick(View view) {
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.menu_front:
				finish();
				// Leaving uses the reverse slide animation, the same as the back key in onKeyDown.
				overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
				break;
			case R.id.tv_area:
				showAreaPicker();
				break;
			case R.id.tv_car_register_data:
				showTimePicker(tvCarRegisterData);
				break;
			case R.id.tv_first_get_license:
				showTimePicker(tvFirstGetLicense);
				break;
			case R.id.btn_next_step:
				// Nothing is sent unless every check passes; a failing check shows its own toast.
				if (isValidateText()) {
					Bundle bundle = new Bundle();
					bundle.putString("mobileNumber", mobileNumber);
					// Location is sent as the IDs chosen in the picker or prefilled from the old
					// info, not the text shown in tvArea.
					bundle.putString("province", mProvinceID);
					bundle.putString("inviteId", inviteId);
					bundle.putString("inviteRoot", inviteRoot);
					bundle.putString("inviteCode", inviteCode);
					bundle.putString("inviteCodeId", inviteCodeId);
					bundle.putString("city", mCtiyID);
					bundle.putString("area", mAreaID);
					bundle.putString("carNumber", etCarNumber.getText().toString().trim());
					// Brand and type are sent by their names (getN), while colour and property are
					// sent as the displayed text.
					CarBrandType carBrandType = (CarBrandType) spnCarBrand.getSelectedItem();
					bundle.putString("carBrand", carBrandType.getN());
					bundle.putString("carColor", spnCarColor.getSelectedItem().toString());
					CarType cType = (CarType) spnCarType.getSelectedItem();
					bundle.putString("carType", cType.getN());
					bundle.putString("carSort", spnCarProperty.getSelectedItem().toString());
					bundle.putString("carOwner", etCarOwner.getText().toString().trim());
					bundle.putString("carRegisterDate", tvCarRegisterData.getText().toString());
					bundle.putString("driverName", etDriverName.getText().toString().trim());
					bundle.putString("driverId", etDriverId.getText().toString().trim());
					bundle.putString("firstGetLiscense", tvFirstGetLicense.getText().toString().trim());
					bundle.putString("flag", flag);
					bundle.putString("carPhoto", carPhoto);
					bundle.putString("drivingLicensePhoto", drivingLicensePhoto);
					bundle.putString("driverLicense", driverLicense);
					intent.putExtra("bundle", bundle);
					intent.setClass(RegisterActivity.this, UploadActivity.class);
					// Request code 111 is what onActivityResult checks, together with result 222,
					// before closing this screen.
					startActivityForResult(intent, 111);
					overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
				}
				break;

			default:
				break;
		}

	}

	/**
	 * 校验文本框是否为空
	 * 
	 * @return
	 */
	private boolean isValidateText() {
		// The checks run top to bottom and stop at the first failure, so only one toast appears at
		// a time. The car number and ID number are each checked for emptiness before their format.
		if (tvArea.getText().toString().trim().equals("")) {
			Constant.toastShow.showShort("请先选择城市");
			return false;
		}
		if (etCarNumber.getText().toString().trim().equals("")) {
			Constant.toastShow.showShort("车牌号不能为空");
			return false;
		}
		// The plate format is decided by ValidationUtil.isCarNumber, on the trimmed text.
		if (!ValidationUtil.isCarNumber(etCarNumber.getText().toString().trim())) {
			Constant.toastShow.showShort("请输入正确的车牌号");
			return false;
		}
		
		if (etCarOwner.getText().toString().trim().equals("")) {
			Constant.toastShow.showShort("车辆所有人不能为空");
			return false;
		}
		if (tvCarRegisterData.getText().toString().trim().equals("")) {
			Constant.toastShow.showShort("请选择车辆注册日期");
			return false;
		}
		if (etDriverName.getText().toString().trim().equals("")) {
			Constant.toastShow.showShort("司机姓名不能为空");
			return false;
		}
		if (etDriverId.getText().toString().trim().equals("")) {
			Constant.toastShow.showShort("身份证号不能为空");
			return false;
		}
		if (!ValidationUtil.isChinaIdCard(etDriverId.getText().toString().trim())) {
			Constant.toastShow.showShort("请输入正确的身份证号码");
			return false;
		}
		if (tvFirstGetLicense.getText().toString().trim().equals("")) {
			Constant.toastShow.showShort("请选择初次领取驾照日期");
			return false;
		}
		return true;
	}

	/**
	 * 得到车辆品牌
	 */
	private void getCarBrand() {
		// Fetches brand names from the server and swaps the brand spinner to a plain string
		// adapter. The new listener only restyles, so brand selection would then no longer refresh
		// the type spinner.
		Enterface net = new Enterface("getCarBrandList.act", "/client/login/");
		net.doRequest(new JsonClientHandler2() {
			@Override
			public void onFailureConnected(Boolean canConnect) {
				super.showWebFailedToast();
			}

			@Override
			public void onInterfaceSuccess(String json, String contentJson) {
				// The content is taken as a comma-separated list, so "A,B,C" gives three spinner
				// items.
				itemCarBrand = contentJson.split(",");
				ArrayAdapter<String> carBrandAdapter = new ArrayAdapter<String>(RegisterActivity.this,
						android.R.layout.simple_spinner_item, itemCarBrand);
				carBrandAdapter.setDropDownViewResource(R.layout.drop_down_item);
				spnCarBrand.setAdapter(carBrandAdapter);
				spnCarBrand.setOnItemSelectedListener(new OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						TextView tv = (TextView) view;
						tv.setTextColor(getResources().getColor(R.color.color_333333));
						tv.setTextSize(14);
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}
		});
	}

	/**
	 * 读取汽车品牌及车型数据（优先缓存，否则读取assets）
	 */
	private void getCarBrandAndTypeWebResoruce() {
		// A non-empty string cached under "carbrand" wins; otherwise the bundled webCar.txt asset
		// is read.
		String jsonString = ContextUtil.getAppInfoStringSp("carbrand");
		if(StringUtil.isStringEmpty(jsonString)){
			jsonString = AssetUtils.readText(this, "webCar.txt");
		}
			try {
				// Expected shape is result → brands (I, N, L, List) → sorts (I, N, List) → types
				// (I, N). Each List is parsed again into a JSONArray. A missing key throws, which
				// ends parsing and keeps the brands already added.
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONArray resultArray = jsonObj.getJSONArray("result");
				for(int i=0;i<resultArray.length();i++){
					// One carTypes list per brand collects the types of all its sorts. For
					// example, sorts with 2 and 3 types give the brand a list of 5; CarSort
					// objects are built but not kept.
					List<CarType>  carTypes=new  ArrayList<CarType>();
					CarBrandType carBrandType=new CarBrandType();
					carBrandType.setI(resultArray.getJSONObject(i).getString("I"));
					carBrandType.setN(resultArray.getJSONObject(i).getString("N"));
					carBrandType.setL(resultArray.getJSONObject(i).getString("L"));
					JSONArray list1Array = new JSONArray(resultArray.getJSONObject(i).getString("List"));
					for(int j=0;j<list1Array.length();j++){
						CarSort carSort=new CarSort();
						carSort.setI(list1Array.getJSONObject(j).getString("I"));
						carSort.setN(list1Array.getJSONObject(j).getString("N"));
						JSONArray list2 = new JSONArray(list1Array.getJSONObject(j).getString("List"));
						for(int m=0;m<list2.length();m++){
							CarType carType=new CarType();
							carType.setI(list2.getJSONObject(m).getString("I"));
							carType.setN(list2.getJSONObject(m).getString("N"));
							carTypes.add(carType);
						}
						carBrandType.setList(carTypes);
					}
					carBrandTypes.add(carBrandType);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}

	public void showAreaPicker() {
		ArrayList<Province> data = new ArrayList<Province>();
		// city.json is read and parsed on every tap, and the picker opens preselected on the
		// province, city and area held in MyApplication.
		String json = AssetUtils.readText(this, "city.json");
		data.addAll(JSON.parseArray(json, Province.class));

		AddressPicker picker = new AddressPicker(this, data);
		final String province = MyApplication.province;
		final String city = MyApplication.city;
		final String area = MyApplication.area;
		picker.setSelectedItem(province, city, area);
		picker.setOnAddressPickListener(new OnAddressPickListener() {
			@Override
			public void onAddressPicked(Province province, City city, County county) {

				// The shown text is the three names joined by single spaces, e.g. "A B C". The IDs
				// stored below are what the bundle sends.
				tvArea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());

				mProvinceID = province.getAreaId();
				mCtiyID = city.getAreaId();
				mAreaID = county.getAreaId();
			}
		});
		picker.show();
	}

	// 返回键关闭当前页面
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default handling does not run on top of
		// this finish and animation.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as backing out of UploadActivity, keeps this form open with its
		// entries intact.
		if (requestCode == 111 && resultCode == 222) {
			LogUtil.value("资料提交成功，此页面finish");
			finish();
			overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
		}
	}
	
	    /**
	     * 选择时间控件
	     */
		private void showTimePicker(final TextView textView) {
			Calendar c = Calendar.getInstance();
	        DatePicker dmypicker = new DatePicker(this);
	        // Years outside 1940–2030 cannot be picked.
	        dmypicker.setRange(1940,2030);//年份范围
	        // Calendar.MONTH is zero-based, so 1 is added to preselect today's month in the
	        // picker.
	        dmypicker.setSelectedItem(c.get(Calendar.YEAR), (c.get(Calendar.MONTH)+1), c.get(Calendar.DATE));
	        dmypicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
	            @Override
	            public void onDatePicked(String year, String month, String day) {
	            	// The chosen date is written into the TextView that was passed in;
	            	// isValidateText checks that text and the bundle sends it as is.
	            	textView.setText(year + "-" + month + "-" + day);
	            }
	        });
	        dmypicker.show();
		}
}

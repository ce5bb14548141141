/*
 * Collects a new vehicle's details and two photos and submits them to the server in one request.
 * onCreate binds the views and calls init, which fills the property and color spinners from string
 * arrays and the brand spinner from a brand/model list parsed from a cached JSON string or from a
 * bundled asset. Choosing a brand swaps in that brand's models on the model spinner. Photos are
 * picked through a dialog that first records in mType which slot is being filled. onAlbumGet then
 * uses mType to show the image and write it to a file on a background thread. Submit needs both
 * photo files, then addCar checks the text fields and sends everything, closing the screen on
 * success.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.JSON;
import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.MyApplication;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.BaseTakePhotoActivity;
import com.jalsarix.netexpressdrive.adapter.CarBrandAdapter;
import com.jalsarix.netexpressdrive.adapter.CarTypeAdapter;
import com.jalsarix.netexpressdrive.bean.CarBrandType;
import com.jalsarix.netexpressdrive.bean.CarSort;
import com.jalsarix.netexpressdrive.bean.CarType;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.AssetUtils;
import com.jalsarix.netexpressdrive.utils.ValidationUtil;
import com.jalsarix.netexpressdrive.widget.ClearEditText;
import com.jalsarix.netexpressdrive.widget.timepicker.DatePicker;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.core.activity.ImageGetedListener;
import steed.framework.android.core.activity.SteedActivity;
import steed.framework.android.util.base.FileUtil;
import steed.util.base.StringUtil;

/**
 * The base class supplies the camera and album openers used here and the onAlbumGet hook that this
 * class overrides to receive the picked image.
 */
public class MyCarAddCarActivity extends BaseTakePhotoActivity {

    /**
     * These fields are assigned by the view binder during ButterKnife.bind and set back to null
     * when it unbinds, so they are usable only between those calls.
     */
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_car_number)
    ClearEditText etCarNumber;
    @BindView(R.id.spn_car_brand)
    Spinner spnCarBrand;
    @BindView(R.id.spn_car_type)
    Spinner spnCarType;
    @BindView(R.id.spn_car_color)
    Spinner spnCarColor;
    @BindView(R.id.spn_car_property)
    Spinner spnCarProperty;
    @BindView(R.id.et_car_owner)
    ClearEditText etCarOwner;
    @BindView(R.id.tv_car_register_data)
    TextView tvCarRegisterData;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_car_photo)
    ImageView ivCarPhoto;
    @BindView(R.id.iv_car_photo_click)
    ImageView ivCarPhotoClick;
    @BindView(R.id.iv_car_license_photo)
    ImageView ivCarLicensePhoto;
    @BindView(R.id.iv_car_license_photo_click)
    ImageView ivCarLicensePhotoClick;

    /**
     * image1 holds the licence photo and image2 the car photo, matching mType values 1 and 2 in
     * onAlbumGet.
     */
    private Bitmap image1;
    private Bitmap image2;
    /**
     * Written just before the camera or album opens (1 means licence photo, 2 means car photo) and
     * read in onAlbumGet to route the result; at 0 no slot has been chosen yet and a result is
     * ignored.
     */
    private int mType;
    /**
     * Filled only by the area picker; the province and city ids are sent with the request, and
     * they stay null until a place is picked, which the tvArea check in validation stands in for.
     */
    private String mProvinceID;
    private String mCityId;
    private String mAreaID;
    /**
     * Written from the background thread in savebitmapToFile; each stays null until its image is
     * saved, and submit refuses to send while either is null.
     */
    private File carPhotoFile;
    private File carLicensePhotoFile;

    private String[] itemCarBrand;
    private CarBrandAdapter adapter;
    private CarTypeAdapter adapterCarType;

    /**
     * Filled once by getCarBrandAndType; the brand adapter wraps this same list, so it has to be
     * filled before the adapter is built.
     */
    private List<CarBrandType> carBrandTypes = new ArrayList<>();
    private List<CarSort> carSorts = new ArrayList<>();
    private List<CarType> carTypeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before ButterKnife.bind, which looks the views up in this
        // layout, and init comes after bind because it uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        //绑定初始化
        ButterKnife.bind(this);

        ToolBarUtil.initToolbarLeftSystem(this, "新增车辆", R.mipmap.icon_back);
        init();
    }

    private void init() {
        // 车辆属性
        String[] items = getResources().getStringArray(R.array.car_type);
        // The collapsed spinner uses the platform's simple item layout, while open lists use the
        // app's drop_down_item layout.
        ArrayAdapter<String> carPropertyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items);
        carPropertyAdapter.setDropDownViewResource(R.layout.drop_down_item);
        spnCarProperty.setAdapter(carPropertyAdapter);
        spnCarProperty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view comes from simple_spinner_item and is a TextView; each
                // selection restyles it to color_333333 at 14sp, since the platform item layout
                // has its own look.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setTextSize(14f);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        // 车辆颜色
        String[] items1 = getResources().getStringArray(R.array.car_color);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items1);
        adapter1.setDropDownViewResource(R.layout.drop_down_item);
        spnCarColor.setAdapter(adapter1);
        spnCarColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setTextSize(14f);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        //车辆品牌车型
        getCarBrandAndType();
        adapter = new CarBrandAdapter(carBrandTypes, this);
        spnCarBrand.setAdapter(adapter);
        spnCarBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter returns the CarBrandType itself, so its model list can be read
                // straight from the selected item.
                CarBrandType carBrandType = (CarBrandType) parent.getItemAtPosition(position);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setTextSize(14f);
                // A new adapter is set for each brand, so the model spinner resets to the first
                // model of the brand just chosen; a brand with models A and B shows A, B and the
                // trailing 其他 entry added during parsing.
                carTypeList = carBrandType.getList();
                adapterCarType = new CarTypeAdapter(carTypeList, MyCarAddCarActivity.this);
                spnCarType.setAdapter(adapterCarType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        spnCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.color_333333));
                tv.setTextSize(14f);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

    }

    /**
     * Checks run in a fixed order and only the first failure shows a toast; if both the area and
     * the plate are empty, only the area message appears. Values are trimmed, so whitespace-only
     * input counts as empty.
     */
    private boolean isValidateText() {
        boolean isValidate = false;

        if (tvArea.getText().toString().trim().equals("")) {
            Constant.toastShow.showShort("请先选择城市");
        } else if (etCarNumber.getText().toString().trim().equals("")) {
            Constant.toastShow.showShort("车牌号不能为空");
        } else if (!ValidationUtil.isCarNumber(etCarNumber.getText().toString().trim())) {
            Constant.toastShow.showShort("请输入正确的车牌号");
        } else if (etCarOwner.getText().toString().trim().equals("")) {
            Constant.toastShow.showShort("车辆所有人不能为空");
        } else if (tvCarRegisterData.getText().toString().trim().equals("")) {
            Constant.toastShow.showShort("请选择车辆注册日期");
        } else {
            isValidate = true;
        }

        return isValidate;
    }

    /**
     * params already holds the two photo files from onClick; the text fields are added only after
     * validation passes, so a failed check sends nothing. Brand and model are sent as the N value
     * of the selected items, and property and color as the spinner's selected text.
     */
    private void addCar(RequestParams params) {
        if (isValidateText()) {
            new Enterface("AddDriver.act", "/client/driver/", params)
                    .addParam("driver.provinceId", mProvinceID)
                    .addParam("driver.cityId", mCityId)
                    .addParam("driver.driverCarCode", etCarNumber.getText().toString())
                    .addParam("driver.driverBrand", ((CarBrandType) spnCarBrand.getSelectedItem()).getN())
                    .addParam("driver.driverModel", ((CarType) spnCarType.getSelectedItem()).getN())
                    .addParam("driver.sort", spnCarProperty.getSelectedItem().toString())
                    .addParam("driver.driverColor", spnCarColor.getSelectedItem().toString())
                    .addParam("driver.belongTo", etCarOwner.getText().toString())
                    .addParam("driver.registerTime", tvCarRegisterData.getText().toString())
                    .doRequest(new JsonClientHandler2() {

                        @Override
                        public void onFailureConnected(Boolean isonConnected) {
                            // Only a connection failure is handled here; it shows the handler's
                            // stock network-failure toast.
                            super.showWebFailedToast();
                        }

                        @Override
                        public void onInterfaceSuccess(String message, String json) {

                            // Shows the server's message, then closes the screen with the same
                            // transition as the back button.
                            Constant.toastShow.showShort(message);
                            MyCarAddCarActivity.this.finish();
                            MyCarAddCarActivity.this.overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                        }

                    }, true);

        }
    }

    @OnClick({R.id.menu_front, R.id.tv_area, R.id.tv_car_register_data, R.id.iv_car_photo, R.id.iv_car_photo_click, R.id.iv_car_license_photo, R.id.iv_car_license_photo_click, R.id.btn_submit})
    public void onClick(View view) {
        // Every click bound by the view binder ends up here, and the case is chosen by view id.
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.tv_area:
                showAreaPicker();
                break;
            case R.id.tv_car_register_data:
                showTimePicker(tvCarRegisterData);
                break;
            case R.id.iv_car_photo:
                // Once onAlbumGet hides the overlay, tapping the photo itself reopens the chooser;
                // while the overlay is still visible, its own case handles the tap instead.
                if (ivCarPhotoClick.getVisibility() == View.GONE) {
                    // Type 2 routes the picked image to the car photo; type 1 below routes it to
                    // the licence photo.
                    showPhotoDialog(ivCarPhoto, ivCarPhotoClick, 2);
                }
                break;
            case R.id.iv_car_photo_click:
                showPhotoDialog(ivCarPhoto, ivCarPhotoClick, 2);
                break;
            case R.id.iv_car_license_photo:
                if (ivCarLicensePhotoClick.getVisibility() == View.GONE) {
                    showPhotoDialog(ivCarLicensePhoto, ivCarLicensePhotoClick, 1);
                }
                break;
            case R.id.iv_car_license_photo_click:
                showPhotoDialog(ivCarLicensePhoto, ivCarLicensePhotoClick, 1);
                break;
            case R.id.btn_submit:
                // The licence photo is checked before the car photo, so when both are missing only
                // the licence message shows. A file stays null until its background save finishes.
                if (carLicensePhotoFile == null) {
                    Constant.toastShow.showShort("行驶证照片不能为空");
                } else if (carPhotoFile == null) {
                    Constant.toastShow.showShort("车辆照片不能为空");
                } else {
                    RequestParams params = new RequestParams();
                    try {
                        // RequestParams.put with a File throws FileNotFoundException if the file
                        // is missing; addCar is then skipped and only a stack trace is printed.
                        params.put("carPhotoFile", carPhotoFile);
                        params.put("licenseFile", carLicensePhotoFile);
                        addCar(params);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 获取品牌和车型
     */
    private void getCarBrandAndType() {
        // Uses the string cached under key carbrand and falls back to the webCar.txt asset when
        // that is empty. The JSON is read as a result array of brands, each with I, N, L and a
        // List of series, and each series has its own List of models.
        String carBrand = ContextUtil.getAppInfoStringSp("carbrand");
        if (StringUtil.isStringEmpty(carBrand)) {
            carBrand = AssetUtils.readText(this, "webCar.txt");
        }
        try {
            JSONArray jsonArray = new JSONObject(carBrand).getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                List<CarType> carTypes = new ArrayList<>();
                CarBrandType carBrandType = new CarBrandType();
                carBrandType.setI(jsonArray.getJSONObject(i).getString("I"));
                carBrandType.setN(jsonArray.getJSONObject(i).getString("N"));
                carBrandType.setL(jsonArray.getJSONObject(i).getString("L"));
                // Each List value is read as text and then parsed again as an array.
                JSONArray jsonArray1 = new JSONArray(jsonArray.getJSONObject(i).getString("List"));
                for (int j = 0; j < jsonArray1.length(); j++) {
                    // Series objects are built but not kept; the models of every series are merged
                    // into one flat list for the brand.
                    CarSort carSort = new CarSort();
                    carSort.setI(jsonArray1.getJSONObject(j).getString("I"));
                    carSort.setN(jsonArray1.getJSONObject(j).getString("N"));
                    JSONArray jsonArray2 = new JSONArray(jsonArray1.getJSONObject(j).getString("List"));
                    for (int m = 0; m < jsonArray2.length(); m++) {
                        CarType carType = new CarType();
                        carType.setI(jsonArray2.getJSONObject(m).getString("I"));
                        carType.setN(jsonArray2.getJSONObject(m).getString("N"));
                        // Models whose N contains 停售 (no longer sold) are left out of the list.
                        if (!jsonArray2.getJSONObject(m).getString("N").contains("停售")) {
                            carTypes.add(carType);
                        }
                    }
                }
                // Every brand ends with a 其他 ("other") entry that has no I, so a brand whose
                // models are all filtered out still offers one choice. For example, models X and
                // "Y 停售" become X and 其他.
                CarType carType1 = new CarType();
                carType1.setN("其他");
                carTypes.add(carType1);
                carBrandType.setList(carTypes);
                carBrandTypes.add(carBrandType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Writes the picked date into the given TextView as year-month-day joined by dashes, using the
     * picker's own strings for each part.
     */
    private void showTimePicker(final TextView textView) {
        Calendar c = Calendar.getInstance();
        DatePicker dmypicker = new DatePicker(this);

        // Years offered run from 1940 to 2030.
        dmypicker.setRange(1940, 2030);//年份范围

        // Calendar.MONTH counts from zero while the picker counts from one, so in March the value
        // 2 becomes 3; the picker opens on today.
        dmypicker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE));
        dmypicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

            @Override
            public void onDatePicked(String year, String month, String day) {
                textView.setText(year + "-" + month + "-" + day);
            }

        });
        dmypicker.show();
    }

    /**
     * Item 0 opens the camera and item 1 opens the album. mType is set only when the chooser
     * actually opens, so a later result goes to the slot for this type.
     */
    private void showPhotoDialog(final ImageView imageView, final ImageView goneImageView, final int type) {
        new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setItems(new String[]{"拍照", "本地相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Without camera permission, this tap only asks for it and the
                                // camera does not open; mType is left as it was.
                                if (ContextCompat.checkSelfPermission(MyCarAddCarActivity.this, Manifest.permission.CAMERA) != PackageManager
                                        .PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(MyCarAddCarActivity.this, new String[]{Manifest.permission.CAMERA}, Constant.TAKE_PHOTO_REQUEST_CODE);

                                    ActivityCompat.shouldShowRequestPermissionRationale(MyCarAddCarActivity.this, Manifest.permission
                                            .READ_CONTACTS);
                                } else {
                                    mType = type;
                                    openCamaeraTakePhoto();
                                }
                                break;
                            case 1:
                                mType = type;
                                openSystemAlbum();
                                break;
                        }
                    }
                })
                .create().show();
    }

    private void dotakePhoto(SteedActivity context, final ImageView imageView, final ImageView goneImageView, final int type) {
        context.getImageFromCamera(new ImageGetedListener() {
            @Override
            public void onImageGeted(Bitmap image) {
            }
        });
    }

    /**
     * Shows a progress dialog, writes the bitmap to a file on a new thread, then returns to the UI
     * thread to close the dialog. Submit is left clickable only when both files exist: after just
     * the licence photo is saved it stays off, and it turns on after the second save.
     */
    public void savebitmapToFile(final int type, final Bitmap bitmap) {

        final ProgressDialog dialog = new ProgressDialog(this);//等待
        dialog.setMessage("正在处理");
        dialog.show();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    // A null bitmap clears that slot's file, so submit will again report the photo
                    // as missing.
                    if (bitmap != null) {
                        carLicensePhotoFile = FileUtil.saveBitmapToFile(bitmap);
                    } else {
                        carLicensePhotoFile = null;
                    }
                } else if (type == 2) {
                    if (bitmap != null) {
                        carPhotoFile = FileUtil.saveBitmapToFile(bitmap);
                    } else {
                        carPhotoFile = null;
                    }
                }

                // The dialog and button must be touched on the main thread, so this step is posted
                // back to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (carLicensePhotoFile != null && carPhotoFile != null) {
                            dialog.dismiss();//取消正在加载
                            btnSubmit.setClickable(true);
                        } else {
                            dialog.dismiss();//取消正在加载
                            btnSubmit.setClickable(false);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Parses city.json into provinces each time it is called, then opens the picker on the
     * province, city and area held in MyApplication.
     */
    public void showAreaPicker() {
        ArrayList<AddressPicker.Province> data = new ArrayList<AddressPicker.Province>();


        String json = AssetUtils.readText(this, "city.json");
        data.addAll(JSON.parseArray(json, AddressPicker.Province.class));

        AddressPicker picker = new AddressPicker(this, data);
        String province = MyApplication.province;
        String city = MyApplication.city;
        String area = MyApplication.area;
        picker.setSelectedItem(province, city, area);

        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                // The area text is province, city and county names joined by single spaces;
                // validation only checks that it is non-empty.
                tvArea.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                mProvinceID = province.getAreaId();
                mCityId = city.getAreaId();
                mAreaID = county.getAreaId();
            }
        });
        picker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics timing calls are paired in onResume and onPause so each visible period is
        // counted.
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }


    /**
     * The image is shown at once while the file is still being written in the background, and the
     * overlay is hidden so that a tap on the photo reopens the chooser.
     */
    @Override
    protected void onAlbumGet(Bitmap bitmap) {
        if (mType == 1) {
            image1 = bitmap;
            savebitmapToFile(1, image1);
            ivCarLicensePhoto.setImageBitmap(image1);
            ivCarLicensePhotoClick.setVisibility(View.GONE);
        } else if (mType == 2) {
            image2 = bitmap;
            savebitmapToFile(2, image2);
            ivCarPhoto.setImageBitmap(image2);
            ivCarPhotoClick.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen with the same transition as the toolbar button, and
        // returning true consumes the key so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}

/*
 * Collects three photos for a driver registration and uploads each one as soon as it is picked,
 * then submits the registration form with the photo paths the server returned. onCreate binds the
 * views and copies the values from the Intent's bundle into fields. onClick opens a camera or
 * album chooser for one of the slots 1 to 3, and that slot number is stored in mPhotoType.
 * onAlbumGet passes the bitmap to savebitmapToFile, which writes it to a file on a worker thread.
 * upLoadPhoto then sends the file, records the returned path and calls showPhoto to display the
 * image. btn_ok needs all three local files and all three returned paths before doRegister posts
 * the form.
 */
package com.jalsarix.netexpressdrive.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.ShowLog;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.ToastUtilOld;
import steed.framework.android.util.base.FileUtil;
import steed.util.base.StringUtil;

/**
 * openCamaeraTakePhoto, openSystemAlbum and the overridden onAlbumGet come from
 * BaseTakePhotoActivity.
 */
public class UploadActivity extends BaseTakePhotoActivity {
    /**
     * These fields are package-private because the generated ViewBinder assigns them directly.
     */
    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.iv_driver_license)
    ImageView ivDriverLicense;
    @BindView(R.id.iv_car_license)
    ImageView ivCarLicense;
    @BindView(R.id.iv_car_photo)
    ImageView ivCarPhoto;
    /**
     * Each *_click view covers its slot until that slot's photo has been uploaded and shown.
     * showPhoto then sets it to GONE, and after that taps on the image itself open the chooser.
     */
    @BindView(R.id.iv_driver_license_click)
    ImageView ivDriverLicenseClick;
    @BindView(R.id.iv_car_license_click)
    ImageView ivCarLicenseClick;
    @BindView(R.id.iv_car_photo_click)
    ImageView ivCarPhotoClick;
    //类型
    private int mPhotoType;
    private Bitmap image1, image2, image3;
    //照片file
    private File driverLisenceFile, carLisenceFile, carPhotoFile;
    //照相结果
    private Bitmap mGotBitmap;
    //从intent get过来的信息
    private String driverName, carNumber, inviteId, inviteRoot, inviteCode, inviteCodeId,
            carColor, carType, carBrand, driverId, mobileNumber, pwd;
    //图片路径
    private String mdriverLicenseUrl, mDrivingLicensePhotoUrl, mcarPhotoUrl;
    //第一次获得驾驶证时间
    private String firstGetLiscense,carSort, carOwner, carRegisterDate, flag;
    //省市区
    private String province, city, area;


    /**
     * onResume and onPause report sessions to Umeng analytics.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        // This must come after setContentView, because the binder looks the views up in the layout
        // that has just been inflated.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "上传照片", R.mipmap.icon_back);
        //接受传过来的值，存到成员变量中
        getData();
    }


    /**
     * Every value is read from the nested extra named "bundle". If that extra is absent, all of
     * these fields stay null.
     */
    private void getData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            flag=bundle.getString("flag");
            mobileNumber = bundle.getString("mobileNumber");
            province = bundle.getString("province");
            city = bundle.getString("city");
            area = bundle.getString("area");
            carNumber = bundle.getString("carNumber");
            // Upper-cases the plate, so "ab12c" becomes "AB12C". The bundle must contain carNumber
            // whenever it is present.
            carNumber = carNumber.toUpperCase();//全部转为大写字母
            carBrand = bundle.getString("carBrand");
            carColor = bundle.getString("carColor");
            carSort = bundle.getString("carSort");
            carType = bundle.getString("carType");
            carOwner = bundle.getString("carOwner");
            carRegisterDate = bundle.getString("carRegisterDate");
            driverName = bundle.getString("driverName");
            driverId = bundle.getString("driverId");
            firstGetLiscense = bundle.getString("firstGetLiscense");
            inviteId = bundle.getString("inviteId");
            LogUtil.value("第二页--inviteId" + inviteId);
            inviteRoot = bundle.getString("inviteRoot");
            LogUtil.value("第二页--inviteRoot" + inviteRoot);
            inviteCode = bundle.getString("inviteCode");
            LogUtil.value("第二页--inviteCode" + inviteCode);
            inviteCodeId = bundle.getString("inviteCodeId");
            LogUtil.value("第二页--inviteCodeId" + inviteCodeId);
            // Paths from an earlier upload are preloaded here and count toward doRegister's check.
            // A new upload of a slot overwrites that slot's path.
            mcarPhotoUrl = bundle.getString("carPhoto");
            mDrivingLicensePhotoUrl = bundle.getString("drivingLicensePhoto");
            mdriverLicenseUrl = bundle.getString("driverLicense");
            LogUtil.value("mcarPhotoUrl:"+mcarPhotoUrl+"mDrivingLicensePhotoUrl:"+mDrivingLicensePhotoUrl+"mdriverLicenseUrl:"+mdriverLicenseUrl);
        }
    }


    @OnClick({R.id.menu_front, R.id.btn_ok, R.id.iv_driver_license, R.id.iv_car_license, R.id.iv_car_photo, R.id.iv_driver_license_click,
            R.id.iv_car_license_click, R.id.iv_car_photo_click})
    public void onClick(View view) {
        // Slots are numbered 1 for the driver's licence, 2 for the vehicle licence and 3 for the
        // car photo, here and in savebitmapToFile and showPhoto. Each plain image opens the
        // chooser only once its overlay is GONE; before that, the overlay takes the tap.
        switch (view.getId()) {
            case R.id.iv_driver_license:
                if (ivDriverLicenseClick.getVisibility() == View.GONE) {
                    showPhotoDialog(ivDriverLicense, ivDriverLicenseClick, 1);
                }
                break;
            case R.id.iv_driver_license_click:
                showPhotoDialog(ivDriverLicense, ivDriverLicenseClick, 1);
                break;
            case R.id.iv_car_license:
                if (ivCarLicenseClick.getVisibility() == View.GONE) {
                    showPhotoDialog(ivCarLicense, ivCarLicenseClick, 2);
                }
                break;
            case R.id.iv_car_license_click:
                showPhotoDialog(ivCarLicense, ivCarLicenseClick, 2);
                break;
            case R.id.iv_car_photo:
                if (ivCarPhotoClick.getVisibility() == View.GONE) {
                    showPhotoDialog(ivCarPhoto, ivCarPhotoClick, 3);
                }
                break;
            case R.id.iv_car_photo_click:
                showPhotoDialog(ivCarPhoto, ivCarPhotoClick, 3);
                break;
            // Only the local files are checked here. doRegister checks the server paths
            // separately, so a picked photo whose upload failed still blocks submission there.
            case R.id.btn_ok:
                //1检查图片合格性
                if (driverLisenceFile == null) {
                    ToastUtil.shortToast(this, "请先选择驾驶证正面照");
                }else if (carLisenceFile == null) {
                    ToastUtil.shortToast(this, "请先选择行驶证正面照");
                } else if (carPhotoFile == null) {
                    ToastUtil.shortToast(this, "请先选择车辆正面照");
                } else  {//如果不存在上述这些情况的话，上传
                    doRegister();
                }
                break;
            case R.id.menu_front:
                // Uses the same backward transition as the back key in onKeyDown.
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
        }
    }

    /**
     * 提交注册信息
     */
    private void doRegister() {
        // The form is built from the values copied from the bundle. The photo fields carry the
        // server-side paths returned by uploadPhotoFile.act, not the local files.
        RequestParams params = new RequestParams();
        params.put("user.userMobileNo", mobileNumber);
        params.put("user.provinceId", province);
        params.put("user.cityId", city);
        params.put("user.areaId", area);
        params.put("car.driverCarCode", carNumber);
        params.put("car.sort", carSort);
        params.put("car.driverModel", carType);//类型
        params.put("car.driverColor", carColor);//颜色
        params.put("car.driverBrand", carBrand);//品牌
        params.put("car.belongTo", carOwner);//车的所有者
        params.put("registerTime", carRegisterDate);//注册时间
        params.put("user.userName", driverName);//司机姓名
        params.put("user.userCardNo", driverId);//身份证号
        params.put("user.getLicenseDate", firstGetLiscense);
        LogUtil.value("行驶证正面照路径:" + mDrivingLicensePhotoUrl + ",驾驶证正面照路径:" + mdriverLicenseUrl + ",车辆正面照路径:" + mcarPhotoUrl);
        // All three paths must be non-empty. Otherwise a toast names the first missing one, in the
        // order car photo, vehicle licence, driver's licence, and nothing is sent.
        if (!StringUtil.isStringEmpty(mcarPhotoUrl)
                && !StringUtil.isStringEmpty(mDrivingLicensePhotoUrl)
                && !StringUtil.isStringEmpty(mdriverLicenseUrl)) {
            params.put("carPhoto", mcarPhotoUrl);
            params.put("drivingLicensePhoto", mDrivingLicensePhotoUrl);
            params.put("driverLicense", mdriverLicenseUrl);
        } else {
            if(StringUtil.isStringEmpty(mcarPhotoUrl)){
                ToastUtil.shortToast(UploadActivity.this, "请重新上传车辆正面照");
                return;
            }else if(StringUtil.isStringEmpty(mDrivingLicensePhotoUrl)){
                ToastUtil.shortToast(UploadActivity.this, "请重新上传行驶证正面照");
                return;
            }else if(StringUtil.isStringEmpty(mdriverLicenseUrl)){
                ToastUtil.shortToast(UploadActivity.this, "请重新上传驾驶证正面照");
                return;
            }
        }
        // Each invite field is optional and is added only when it is non-empty, so empty values
        // are left out of the form entirely.
        if (!StringUtil.isStringEmpty(inviteId)){
            params.put("inviteId", inviteId);
        }
        if (!StringUtil.isStringEmpty(inviteRoot)){
            params.put("inviteRoot", inviteRoot);
        }
        if (!StringUtil.isStringEmpty(inviteCode)){
            params.put("inviteCode", inviteCode);
        }if (!StringUtil.isStringEmpty(inviteCodeId)){
            params.put("inviteCodeId", inviteCodeId);
        }
        LogUtil.value("发请求前inviteId" + inviteId);
        LogUtil.value("发请求前inviteRoot" + inviteRoot);
        // A flag of "registerAgain" selects the resubmission endpoint; any other value keeps the
        // first-time endpoint.
        String address = "setDriverMessage.act";
        if(flag.equals("registerAgain")){
            address="setDriverMessageAgain.act";
        }
        new Enterface(address, "/client/login/", params).doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                ToastUtil.shortToast(UploadActivity.this, message);
                // The phone number is saved only after the server accepts the registration.
                SaveUserInfo.setRidePhone(mobileNumber);//存ridePhone
                Intent intent = new Intent(UploadActivity.this, CheckResultActivity.class);//跳转到CheckResultActivity
                intent.putExtra("flag","firstupload");
                startActivity(intent);
                // Result code 222 is set before finish so that an activity which started this one
                // for a result receives it.
                setResult(222);
                finish();
                overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
            }

            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFail(json);
            }
        },true);
    }

    /**
     * 弹出拍照或者本地相册
     *
     * @param ivUnClick 显示照片的ImageView
     * @param ivClick   点击选择照片的ImageView
     */
    private void showPhotoDialog(final ImageView ivUnClick, final ImageView ivClick, final int type) {
        //1，弹出对话框
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setItems(new String[]{"拍照", "本地相册"}, new DialogInterface.OnClickListener() {
                    // which is the index of the tapped item: 0 is the camera and 1 is the album.
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                //6.0 check permission
                                if (ContextCompat.checkSelfPermission(UploadActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(
                                            UploadActivity.this,
                                            new String[]{android.Manifest.permission.CAMERA},
                                            Constant.TAKE_PHOTO_REQUEST_CODE);
                                    //判断是否需要 向用户解释，为什么要申请该权限
                                    if (ActivityCompat.shouldShowRequestPermissionRationale(UploadActivity.this,
                                            android.Manifest.permission.READ_CONTACTS)) {
                                    }
                                } else {
                                    // mPhotoType is set just before the picker opens, so that
                                    // onAlbumGet can tell which slot the bitmap belongs to. It is
                                    // a single shared field, so only the most recent choice
                                    // counts.
                                    mPhotoType = type;
                                    openCamaeraTakePhoto();
                                }
                                break;
                            case 1:
                                mPhotoType = type;
                                openSystemAlbum();
                                break;
                        }
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * 异步，存图片
     */
    public void savebitmapToFile(final int photoType,final Bitmap bitmap) {
        //开启一个进度条
        final ProgressDialog photoProgressDialog = new ProgressDialog(this);
        // The dialog stays up until the worker thread's final post to the UI thread dismisses it.
        photoProgressDialog.setMessage("正在处理图片");
        photoProgressDialog.show();

        // The bitmap is written to a file off the UI thread. Any work that touches views or starts
        // an upload is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // photoType chooses the file field and the upload key: 1 is driverLicenseFile, 2
                // is drivingLicensePhotoFile and 3 is carPhotoFile. Any other value saves nothing
                // but still dismisses the dialog.
                if (photoType == 1) {
                    //save photo
                    if (bitmap != null) {
                        driverLisenceFile = FileUtil.saveBitmapToFile(bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                upLoadPhoto(driverLisenceFile, "driverLicenseFile");
                            }
                        });
                    } else {
                        // A null bitmap clears this slot's file, and the check below then makes
                        // btn_ok unclickable.
                        driverLisenceFile = null;
                        LogUtil.value("bitmap == null");
                    }
                } else if (photoType == 2) {
                    if (bitmap != null) {
                        carLisenceFile = FileUtil.saveBitmapToFile(bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                upLoadPhoto(carLisenceFile, "drivingLicensePhotoFile");
                            }
                        });
                    } else {
                        carLisenceFile = null;
                        LogUtil.value("bitmap == null");
                    }
                } else if (photoType == 3) {
                    if (bitmap != null) {
                        carPhotoFile = FileUtil.saveBitmapToFile(bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                upLoadPhoto(carPhotoFile, "carPhotoFile");
                            }
                        });
                    } else {
                        carPhotoFile = null;
                        LogUtil.value("bitmap == null");
                    }
                }
                // Both posts come from this one thread, so this runs after any upload post above,
                // once upLoadPhoto has already started its request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        photoProgressDialog.dismiss();
                        //只有三张照片都保存好了，才可以点击确定按钮
                        if (driverLisenceFile != null && carPhotoFile != null && carLisenceFile != null) {
                            btnOk.setClickable(true);
                        } else {
                            btnOk.setClickable(false);
                        }
                    }
                });
            }
        }).start();
    }

    //这里放在执行上传操作后
    private void showPhoto(File photoFile, int photoType, Bitmap bitmap) {
        // A null file means nothing was saved, so a storage warning is shown instead of the image.
        if (photoFile != null) {
            switch (photoType) {
                case 1:
                    ivDriverLicense.setImageBitmap(bitmap);
                    // Hiding the overlay lets the next tap on the image itself reopen the chooser
                    // for this slot.
                    ivDriverLicenseClick.setVisibility(View.GONE);
                    break;
                case 2:
                    ivCarLicense.setImageBitmap(bitmap);
                    ivCarLicenseClick.setVisibility(View.GONE);
                    break;
                case 3:
                    ivCarPhoto.setImageBitmap(bitmap);
                    ivCarPhotoClick.setVisibility(View.GONE);
                    break;
            }
        } else {
            ToastUtilOld.shortToast("照片保存失败，请检查存储空间是否接近满的状态");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    @Override
    protected void onAlbumGet(Bitmap bitmap) {
        // The bitmap is kept so that showPhoto can display it, which happens only after the upload
        // succeeds.
        mGotBitmap = bitmap;
        savebitmapToFile(mPhotoType, bitmap);
    }

    //上傳圖片文件
    public void upLoadPhoto(final File photoFile, final String paramkey) {
        RequestParams params = new RequestParams();
        try {
            // paramkey is the only thing that tells the three slots apart, because all of them
            // post to the same endpoint.
            params.put(paramkey, photoFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtil.shortToast(UploadActivity.this, "找不到文件");
        }
        new Enterface("uploadPhotoFile.act", "/client/login/", params).doRequest(new JsonClientHandler2() {

            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
                ShowLog.show("tttttttttttttttttttttttttttttt=====0000000000=" + canConnect);
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                LogUtil.value("上传图片成功contentJson：" + contentJson);
                try {
                    // optString returns "" for a missing key, and only non-empty values overwrite.
                    // A reply that names one photo therefore leaves the other two stored paths
                    // unchanged.
                    JSONObject obj = new JSONObject(contentJson);
                    String dfile = obj.optString("driverLicense");
                    if (!StringUtil.isStringEmpty(dfile)) {
                        mdriverLicenseUrl = dfile;
                    }
                    String dphoto = obj.optString("drivingLicensePhoto");
                    if (!StringUtil.isStringEmpty(dphoto)) {
                        mDrivingLicensePhotoUrl = dphoto;
                    }
                    String cphoto = obj.optString("carPhoto");
                    if (!StringUtil.isStringEmpty(cphoto)) {
                        mcarPhotoUrl = cphoto;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Uses mPhotoType and mGotBitmap as they are when the reply arrives, not as they
                // were when this upload was started.
                showPhoto(photoFile, mPhotoType, mGotBitmap);
            }

            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFail(json);
                ShowLog.show("tttttttttttttttttttttttttttttt=====11111111111111=" + json);
            }
        },true);
    }

    /**
     * 处理返回键
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key itself, so that finishing uses the same backward transition as the
        // toolbar's back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

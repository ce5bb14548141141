/*
 * Shows and edits a driver's profile. onCreate inflates the layout, binds the views, then fetches
 * the profile from myInformation.act; its callback fills the text rows and avatar and caches the
 * avatar URL in app preferences. onClick handles the editable rows: sex and birthday open pickers
 * whose choice is shown at once and then posted to updateInformation.act, the avatar offers camera
 * or album, and the Alipay rows launch BaseReviseActivity with a title. A bitmap passed to
 * onAlbumGet is saved to a file and uploaded, and it replaces the avatar only after the server
 * reports success.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.Manifest;
import android.app.AlertDialog;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.activity.BaseReviseActivity;
import com.jalsarix.netexpressdrive.activity.BaseTakePhotoActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.GlideLoadUtil;
import com.jalsarix.netexpressdrive.utils.Utils;
import com.jalsarix.netexpressdrive.widget.timepicker.DatePicker;
import com.jalsarix.netexpressdrive.widget.timepicker.OptionPicker;
import com.loopj.android.http.RequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.ToastUtilOld;
import steed.framework.android.util.base.FileUtil;
import steed.framework.android.util.base.PathUtil;
import steed.util.base.StringUtil;

/**
 * 个人资料页面
 */

public class PersonalInfoActivity extends BaseTakePhotoActivity {


    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_driver_photo)
    CircleImageView ivDriverPhoto;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_sex)
    TextView tvDriverSex;
    @BindView(R.id.tv_driver_birth)
    TextView tvDriverBirth;
    @BindView(R.id.tv_driver_number)
    TextView tvDriverNumber;
    @BindView(R.id.ll_driver_sex)
    LinearLayout llDriverSex;
    @BindView(R.id.ll_driver_birth)
    LinearLayout llDriverBirth;
    @BindView(R.id.ll_driver_number)
    LinearLayout llDriverNumber;
    @BindView(R.id.tv_alipay_acount)
    TextView tvAlipayAcount;
    @BindView(R.id.ll_alipay_acount)
    LinearLayout llAlipayAcount;
    @BindView(R.id.tv_alipay_name)
    TextView tvAlipayName;
    @BindView(R.id.ll_alipay_name)
    LinearLayout llAlipayName;
    @BindView(R.id.ll_driver_name)
    LinearLayout llDriverName;
    /**
     * Last file written by onAlbumGet for upload; reassigned on each attempt and null when saving
     * failed.
     */
    private File driverPhotoFile;
    private Bitmap image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding must follow setContentView so the ids exist, and must precede getDriverInfo
        // because its callback writes straight into the bound views.
        ButterKnife.bind(this);
        ToolBarUtil.initToolbarLeftSystem(this, "个人资料", R.mipmap.icon_back);
        getDriverInfo();

    }

    /**
     * Runs once per creation. Values are read with optString, which yields an empty string for a
     * missing key, so an absent field shows as blank instead of failing.
     */
    private void getDriverInfo() {
        new Enterface("myInformation.act", "/client/driver/center/").doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                try {
                    JSONObject jsonObject = new JSONObject(contentJson);
                    // The server's photo path is joined onto Constant.baseUrl, with
                    // R.mipmap.icon_photo passed as the fallback image.
                    GlideLoadUtil.readImageShow(PersonalInfoActivity.this, ivDriverPhoto, PathUtil.mergePath(Constant.baseUrl, jsonObject.optString("userPhoto")), R.mipmap.icon_photo);
                    tvDriverName.setText(jsonObject.optString("userName"));
                    tvDriverBirth.setText(jsonObject.optString("userBirthday"));
                    tvDriverNumber.setText(jsonObject.optString("mobileNo"));

                    // Server sex codes are 0 for 女 and 1 for 男; any other value leaves tvDriverSex
                    // with its layout text. reviseSex maps back using the same codes.
                    if (jsonObject.optString("sex").equals("0")) {
                        tvDriverSex.setText("女");
                    } else if (jsonObject.optString("sex").equals("1")) {
                        tvDriverSex.setText("男");
                    }
                    tvAlipayAcount.setText(jsonObject.optString("alipayAccount"));
                    tvAlipayName.setText(jsonObject.optString("alipayRealName"));

                    // getString throws when "userPhoto" is absent, so the avatar URL is stored
                    // only when the key exists. The fields set above stay filled either way. The
                    // key is the user id (as MainActivity stores it) followed by Constant.HUANXIN_LOGO.
                    ContextUtil.setAppInfoStringSp(SaveUserInfo.getCurrentUserId() + Constant.HUANXIN_LOGO, PathUtil.mergePath(Constant.baseUrl, jsonObject.getString("userPhoto")));
                    LogUtil.chengman("保存的头像路径" + ContextUtil.getAppInfoStringSp(SaveUserInfo.getCurrentUserId() + Constant.HUANXIN_LOGO));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, true);


    }


    @OnClick({R.id.menu_front, R.id.iv_driver_photo, R.id.ll_driver_name, R.id.ll_driver_sex, R.id.ll_driver_birth, R.id.ll_driver_number, R.id.ll_alipay_acount, R.id.ll_alipay_name})
    public void onClick(View view) {
        // Built for every click but used only by the two Alipay rows. Both use
        // Constant.REQUEST_CODE_1 and differ only in the Constant.TITLE_KEY title, and
        // onActivityResult here only forwards to super.
        Intent intent = new Intent(PersonalInfoActivity.this, BaseReviseActivity.class);
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                // Same exit transition as the back key in onKeyDown, so both ways out animate
                // alike.
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.iv_driver_photo: //头像

                showPhotoDialog(ivDriverPhoto);
                break;


            case R.id.ll_driver_sex:  //性别
                OptionPicker picker = new OptionPicker(this, new String[]{
                        "男", "女"
                });
                picker.setOffset(2);
                picker.setSelectedIndex(1);
                picker.setSelectedItem(tvDriverSex.getText().toString().trim());
                picker.setTextSize(16);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The new value is shown before reviseSex sends it, whatever the outcome
                        // of the request.
                        tvDriverSex.setText(item);
                        reviseSex(item);
                    }
                });
                picker.show();
                break;
            case R.id.ll_driver_birth: //生日


                Calendar c = Calendar.getInstance();
                DatePicker datePicker = new DatePicker(this);
                // Years run from 1940 to last year: if the current year is Y, the upper bound is
                // Y-1.
                datePicker.setRange(1940, c.get(Calendar.YEAR) - 1);//年份设置
                String birth = tvDriverBirth.getText().toString().trim();
                if (StringUtil.isStringEmpty(birth)) {
                    // With no saved birthday the picker starts at today's month and day, twenty
                    // years back. Calendar.MONTH is zero-based, so +1 turns January's 0 into 1.
                    datePicker.setSelectedItem(c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                } else {
                    // Existing text is parsed by fixed positions as yyyy-MM-dd: 1990-05-07 gives
                    // 1990, 5 and 7, since Integer.valueOf drops the leading zero. Text that is
                    // too short or holds non-digits at those positions throws here.
                    datePicker.setSelectedItem(Integer.valueOf(birth.substring(0, 4)), Integer.valueOf(birth.substring(5, 7)), Integer.valueOf(birth.substring(8)));
                }
                datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The row shows month and day exactly as the picker returns them; the form
                        // sent to the server is built separately in reviseBirthday.
                        tvDriverBirth.setText(year + "-" + month + "-" + day);
                        reviseBirthday(year, month, day);

                    }
                });
                datePicker.show();


                break;

            case R.id.ll_alipay_acount:
                intent.putExtra(Constant.TITLE_KEY, "支付宝账号");
                startActivityForResult(intent, Constant.REQUEST_CODE_1);
                break;
            case R.id.ll_alipay_name:
                intent.putExtra(Constant.TITLE_KEY, "支付宝真实姓名");
                startActivityForResult(intent, Constant.REQUEST_CODE_1);
                break;
        }
    }

    /**
     * 更改生日
     *
     * @param year
     * @param month
     * @param day
     */
    private void reviseBirthday(String year, String month, String day) {


        // Month and day pass through Utils.add0fillLength with length 2 before being joined into
        // the single userBirthday value.
        month = Utils.add0fillLength(month, 2);
        day = Utils.add0fillLength(day, 2);
        new Enterface("updateInformation.act", "/client/driver/center/").addParam("userBirthday", year + "-" + month + "-" + day).doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                ToastUtil.shortToast(PersonalInfoActivity.this, "出生日期修改成功");

            }

            @Override
            public void onInterfaceFail(String json) {
                // Server-side failures are handed to onInterfaceFailNoToast; only the success path
                // shows a toast from this class.
                super.onInterfaceFailNoToast(json);
            }

        }, true);

    }

    /**
     * 头像上传
     *
     * @param params
     * @param bitmap
     */
    private void revisePhoto(RequestParams params, final Bitmap bitmap) {

        // params already carries the photo file under userFile. The avatar is swapped to the
        // bitmap only on success, so after a failed upload the old picture stays, and both
        // connection and server failures end with the 图片上传失败 toast.
        new Enterface("updateInformation.act?token=dev", "/client/driver/center/", params).doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
                ToastUtilOld.shortToast("图片上传失败");
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                ToastUtil.shortToast(PersonalInfoActivity.this, message);
                ivDriverPhoto.setImageBitmap(bitmap);

            }

            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFailNoToast(json);
                ToastUtilOld.shortToast("图片上传失败");
            }

        }, true);

    }

    /**
     * 修改性别
     *
     * @param item
     */
    private void reviseSex(String item) {
        // The picker offers only 男 and 女, so item always becomes 1 or 0, the same codes
        // getDriverInfo decodes.
        if (item.equals("男")) {
            item = "1";

        } else if (item.equals("女")) {
            item = "0";
        }
        LogUtil.chengman("传到服务器的性别为");

        new Enterface("updateInformation.act", "/client/driver/center/").addParam("userSex", item).doRequest(new JsonClientHandler2() {
            @Override
            public void onFailureConnected(Boolean canConnect) {
                super.showWebFailedToast();
            }

            @Override
            public void onInterfaceSuccess(String message, String contentJson) {
                ToastUtil.shortToast(PersonalInfoActivity.this, "修改成功");
            }

            @Override
            public void onInterfaceFail(String json) {
                super.onInterfaceFailNoToast(json);
            }

        }, true);


    }

    /**
     * 显示拍照,选取本地照片的dialog
     */
    private void showPhotoDialog(final ImageView imageView) {
        // Item index 0 is 拍照 (camera) and 1 is 本地相册 (album), matching the which cases below.
        new AlertDialog.Builder(PersonalInfoActivity.this).setTitle("请选择").setItems(new String[]{"拍照", "本地相册"}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // The camera opens only when CAMERA permission is already granted;
                        // otherwise this call just requests it with
                        // Constant.TAKE_PHOTO_REQUEST_CODE and opens nothing.
                        if (ContextCompat.checkSelfPermission(PersonalInfoActivity.this,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            //申请CAMERA权限
                            ActivityCompat.requestPermissions(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA},
                                    Constant.TAKE_PHOTO_REQUEST_CODE);

                            if (ActivityCompat.shouldShowRequestPermissionRationale(PersonalInfoActivity.this, Manifest.permission.READ_CONTACTS)) {
                            }

                        } else {
                            //CAMERA权限已授予，打开相机拍照
                            openCamaeraTakePhoto();
                        }
                        break;
                    case 1:
                        openSystemAlbum();
                        break;
                    default:
                        break;
                }
            }
        }).create().show();
    }

    /**
     * Only delegates to the base class; no request code is handled in this class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onAlbumGet(Bitmap bitmap) {
        // A null result from FileUtil.saveBitmapToFile means there is nothing to upload, so the
        // user sees 图片处理失败 and no request is made.
        if ((driverPhotoFile = FileUtil.saveBitmapToFile(bitmap)) != null) {
            RequestParams requestParams = new RequestParams();
            // RequestParams.put with a File throws FileNotFoundException when the file cannot be
            // found; the upload is then skipped and the error only printed.
            try {
                requestParams.put("userFile", driverPhotoFile);
                revisePhoto(requestParams, bitmap);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtilOld.shortToast("图片处理失败");
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
            // Returning true consumes the back key, so the default handling does not also run and
            // finish the activity without this transition.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

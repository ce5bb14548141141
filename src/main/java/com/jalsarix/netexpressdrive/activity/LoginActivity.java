/*
 * Runs the login screen: the user enters a phone number, requests an SMS code and logs in,
 * optionally with an invite code. On a fresh start it clears the stored token and asks the server
 * for the latest version. It then either runs a forced update through UploadApp or offers an
 * optional update that downloads through DownloadManager. One broadcast receiver fills the code
 * field from a matching SMS and, when a download completes, installs the APK if its signatures
 * match the running app. The login response picks the next screen, and a failure marked as
 * unregistered opens registration.
 */
package com.jalsarix.netexpressdrive.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.bean.Finisher;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.myutils.InputFromWindow;
import com.jalsarix.netexpressdrive.myutils.SharePreferences;
import com.jalsarix.netexpressdrive.service.UpLoadDriverLocationService;
import com.jalsarix.netexpressdrive.sharepreference.AutoLoginSp;
import com.jalsarix.netexpressdrive.sharepreference.HuoDongShowSp;
import com.jalsarix.netexpressdrive.sharepreference.SaveUserInfo;
import com.jalsarix.netexpressdrive.utils.MobileInfoUtil;
import com.jalsarix.netexpressdrive.utils.ShowLog;
import com.jalsarix.netexpressdrive.utils.ValidationUtil;
import com.jalsarix.netexpressdrive.utils.VersionUtil;
import com.jalsarix.netexpressdrive.utils.downloadapp.UploadApp;
import com.jalsarix.netexpressdrive.v2.eventbus.EventBusManager;
import com.loopj.android.http.RequestParams;

import elecatframework.ExceptionUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;
import steed.framework.android.util.ToastUtil;
import steed.framework.android.util.ToastUtilOld;
import steed.framework.android.util.base.PathUtil;
import steed.framework.android.widget.ClearEditText;
import steed.util.base.StringUtil;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_change_env)
    LinearLayout tvChangeEnv;
    @BindView(R.id.iv_sanjiao_1)
    ImageView ivSanjiao1;
    @BindView(R.id.ll_invite_code_input)
    LinearLayout llInviteCodeInput;
    @BindView(R.id.et_invite_code)
    ClearEditText etInviteCode;
    @BindView(R.id.tvCurrentEnv)
    TextView tvCurrentEnv;

    /**
     * Sixty-second resend countdown, created once in initTimer and started after each code request
     * that reaches the server.
     */
    private CountDownTimer timer;
    /**
     * Registered in onCreate and unregistered in onDestroy. It is nulled afterwards so the null
     * check there prevents a second unregister.
     */
    private SMSBroadcastReceiver receiver;
    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue. checkDownloadStatus queries by this id, and it stays
     * 0 until a download is started.
     */
    long mTaskId;

    private String vertifyCode;
    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long exitTime = 0;
    /**
     * Set by the version check and by downloadAPK, then read by the download and permission
     * callbacks. mVersionName also becomes the downloaded file's name.
     */
    private String mVersionUrl;
    private String mVersionName;
    /**
     * Created only on the forced-update path, and the forced permission result calls into it.
     */
    private UploadApp upload;

    /**
     * 写入sdcard的权限
     */
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 244;
    /**
     * A separate request code lets the permission result tell a forced update from an optional
     * one.
     */
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE_FORCE = 243;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fields must be bound before any of the init methods below touch them.
        ButterKnife.bind(this);
        EventBusManager.register(this);
        // Login stays disabled until the code field holds at least six characters; see
        // initBtnState.
        btnLogin.setClickable(false);
        // The token is cleared, and the update check below runs, only on a fresh start and not
        // when the activity is recreated with saved state.
        if (savedInstanceState == null) {
            ContextUtil.setAppInfoStringSp("token", "");
        }
        initPhoneNumber();
        initBtnState();
        initTimer();
        registerBroadCast();
        initEnvChange();
        initUpdateApk();
        if (savedInstanceState == null) {
            checkUpdate();
        }
    }

    /**
     * Any posted Finisher event closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Finisher event) {
        finish();
    }

    /**
     * Sends this build's version code with type 2 and chooses between a forced and an optional
     * update from the reply. In non-release builds a test code from VersionUtil replaces the real
     * one unless that test code is -1.
     */
    private void checkUpdate() {
        int vc = ContextUtil.getVersionCode();
        if (!Constant.isrelease && VersionUtil.getTestVc() != -1) {
            vc = VersionUtil.getTestVc();
        }
        //先清除鉴权文件
        ContextUtil.setAppInfoStringSp("token", "");
        LogUtil.value("登录界面检测更新");
        new Enterface("/client/common/getLatestVersion.act", "")
                .addParam("versioncode", vc)
                .addParam("type", 2)
                .doRequest(new JsonClientHandler2() {

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        LogUtil.value("版本控制打印的信息为--->" + contentJson);
                        try {
                            JSONObject json = new JSONObject(contentJson);
                            String forceUpdate = json.optString("forceUpdate");
                            // The relative url is joined to the current base url. getString throws
                            // if url is absent, and the catch below then skips any update prompt.
                            mVersionUrl = PathUtil.mergePath(Constant.baseUrl, json.getString("url"));
                            mVersionName = json.optString("versionname");
                            String description = json.optString("description");
                            // Only the exact string 1 forces an update; a missing field gives an
                            // empty string and leads to the optional dialog.
                            if (forceUpdate.equals("1")) {
                                LogUtil.value("当前有新版本，强制更新");
                                upDateForce(description);
                            } else {
                                upDateNormal(mVersionUrl, description);
                            }
                        } catch (Exception e) {
                            ExceptionUtil.handleException(e);
                        }
                    }

                    // Shows UploadApp's prompt. On confirm it downloads at once if storage write
                    // is granted; otherwise it requests the permission with the forced code, and
                    // onRequestPermissionsResult resumes the download.
                    private void upDateForce(String description) {
                        upload = new UploadApp();
                        upload.uploadApp(LoginActivity.this,
                                description, new UploadApp.UpDateListener() {

                                    @Override
                                    public void onSummit() {

                                        if (ContextCompat.checkSelfPermission(LoginActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            LogUtil.value("没有权限");
                                            ActivityCompat.requestPermissions(
                                                    LoginActivity.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE_FORCE);
                                        } else {
                                            LogUtil.value("有读写权限自动下载");
                                            upload.startToLoad(mVersionName, mVersionUrl);
                                        }
                                    }
                                });
                    }

                    // Optional-update dialog built from a custom layout. Touching outside does not
                    // close it. Download dismisses it and runs downloadAPK on a new thread, and
                    // the other button only dismisses it.
                    private void upDateNormal(String url, String description) {

                        AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this)
                                .create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.dialog_version_control_update);
                        TextView tvDownLoad = (TextView) window.findViewById(R.id.tvDownLoad);
                        TextView tvNotDownLoad = (TextView) window.findViewById(R.id.tvNotDownLoad);
                        TextView tvTitle = (TextView) window.findViewById(R.id.tvTitle);
                        TextView tvUpdateContent = (TextView) window.findViewById(R.id.tvUpdateContent);
                        final String finalVersionUrl = url;
                        LogUtil.value("当前有新版本，用户自己选择更新或不更新");
                        tvTitle.setText("当前有最新版本" + mVersionName + "，是否更新？");
                        tvUpdateContent.setText(description);
                        tvDownLoad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.value("点击了下载更新");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        downloadAPK(finalVersionUrl, mVersionName);
                                    }
                                }).start();
                                alertDialog.dismiss();
                            }
                        });

                        tvNotDownLoad.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        // A failure from the version endpoint is handled without a toast.
                        super.onInterfaceFailNoToast(json);
                    }

                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        LogUtil.value("版本检测连接失效" + canConnect);
                    }
                });
    }

    /**
     * Records the url and name, then downloads if storage write is granted, or else requests it
     * with the optional-update code. It is called from a worker thread, so startDownLoadApk posts
     * its toast to the UI thread.
     */
    private void downloadAPK(String url, String versionName) {
        LogUtil.value("开始创建下载任务");
        mVersionName = versionName;
        mVersionUrl = url;
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    LoginActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
        } else {
            LogUtil.value("有读写权限自动下载");
            startDownLoadApk();
        }
    }

    private void initUpdateApk() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Release builds hide the environment switcher. Other builds show the current base url and
     * open EnvActivity on tap.
     */
    private void initEnvChange() {
        if (Constant.isrelease) {
            tvChangeEnv.setVisibility(View.INVISIBLE);
        } else {
            tvCurrentEnv.setText("当前环境：" + Constant.baseUrl);
            tvChangeEnv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LoginActivity.this, EnvActivity.class));
                    overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                }
            });
        }
    }

    /**
     * Prefills the phone field with the number saved after the last approved login.
     */
    private void initPhoneNumber() {
        etPhone.setText(SaveUserInfo.getRidePhone());
    }

    private void initBtnState() {
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = etCode.getText().toString();
                if (content.length() >= 6) {
                    btnLogin.setClickable(true);
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.sel_btn_blue_big_corner_match_parent));
                } else {
                    btnLogin.setClickable(false);
                    btnLogin.setBackground(getResources().getDrawable(R.drawable.sel_btn_gray_big_corner_match_parent));
                }
            }
        });
    }

    /**
     * One receiver listens for both download completion and incoming SMS, and onReceive tells them
     * apart by action.
     */
    private void registerBroadCast() {
        receiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // 系统下载广播
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 验证码读取
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        registerReceiver(receiver, intentFilter);
    }

    private void initTimer() {
        // Counts 60 s in 1 s steps. onTick shows whole seconds left by integer division, so 59400
        // ms shows 59. onFinish makes the send button clickable again.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(millisUntilFinished / 1000 + "S后重发");
            }

            @Override
            public void onFinish() {
                tvSendCode.setClickable(true);
                tvSendCode.setText("发送验证码");
            }
        };
    }

    /**
     * Returns true only for a non-blank phone that ValidationUtil accepts as a mobile number. Each
     * rejection shows its own toast.
     */
    private boolean isValidateText() {

        if (etPhone.getText().toString().trim().equals("")) {
            ToastUtil.shortToast(this, "电话号码不能为空");
        } else if (!ValidationUtil.isMobile(etPhone.getText().toString()
                .trim())) {
            ToastUtil.shortToast(this, "请输入正确的电话号码");
        } else {
            return true;
        }

        return false;
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        ContextUtil.setAppInfoStringSp("token", "");

        if (isValidateText()) {
            new Enterface("/client/login/sendCodeForLogin.act", "")
                    .addParam("userMobileNo", etPhone.getText().toString().trim())
                    .addParam("type", "2")
                    .doRequest(new JsonClientHandler2() {
                        @Override
                        public void onFailureConnected(Boolean canConnect) {
                            // On a connection failure the send button is made clickable again and
                            // the countdown is not started.
                            super.showWebFailedToast();
                            tvSendCode.setClickable(true);
                        }

                        @Override
                        public void onInterfaceSuccess(String message,
                                                       String contentJson) {
                            Constant.toastShow.showShort("验证码发送成功");
                            InputFromWindow
                                    .getIntPutWindowHide(LoginActivity.this);
                            // Success hides the keyboard, disables the send button and starts the
                            // countdown. The interface-fail branch below also starts it after the
                            // default failure handling.
                            tvSendCode.setClickable(false);
                            timer.start();
                        }

                        @Override
                        public void onInterfaceFail(String json) {
                            super.onInterfaceFail(json);
                            tvSendCode.setClickable(false);
                            timer.start();
                        }
                    }, true);
        }
    }


    /**
     * All three clickable views from the view binder land here. ll_invite_code toggles the invite
     * input and rotates the arrow 180 degrees one way or the other.
     */
    @OnClick({R.id.tv_send_code, R.id.ll_invite_code, R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_invite_code:
                // isShown serves as the current state, so the arrow direction follows the input's
                // visibility.
                if (llInviteCodeInput.isShown()) {
                    llInviteCodeInput.setVisibility(View.GONE);
                    zhengSanJiao(ivSanjiao1);
                } else {
                    llInviteCodeInput.setVisibility(View.VISIBLE);
                    oppoSanJiao(ivSanjiao1);
                }
                break;
            case R.id.tv_send_code:
                //获取验证码
                getCode();
                break;
            case R.id.btn_login://登录
                InputFromWindow.getIntPutWindowHide(this);
                checkCode();
                break;
        }
    }

    /**
     * Posts the phone, code, device id, type 2 and, when non-empty, the invite code to the login
     * endpoint. On success the token is stored and status picks the next screen: 0 means under
     * review, 1 approved, 2 rejected. For approved users, loginFlag 0 goes to CheckedActivity with
     * car details in a bundle, and 1 goes to MainActivity.
     */
    private void checkCode() {
        final String inviteCode = etInviteCode.getText().toString().trim();
        ContextUtil.setAppInfoStringSp("token", "");
        RequestParams params = new RequestParams();
        final String phone = etPhone.getText().toString().trim();
        params.put("userMobileNo", phone);
        params.put("verification", etCode.getText().toString().trim());
        params.put("phoneFlag", MobileInfoUtil.getDeviceId());
        params.put("type", "2");
        if (!StringUtil.isStringEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }
        new Enterface("/client/login/newUserLogin.act", "", params)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean canConnect) {
                        showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message,
                                                   String contentJson) {
                        JSONObject json;
                        try {
                            ShowLog.show("ppppppppppppppppppppppppppp======");
                            json = new JSONObject(contentJson);
                            String userToken = json.getString("userToken");
                            ContextUtil.setAppInfoStringSp("token", userToken);
                            Intent intent = new Intent();

                            String role = json.optString("role");
                            // A missing or empty role defaults to 0 before it is passed on.
                            if (role == null || TextUtils.isEmpty(role)) {
                                role = "0";
                            }
                            // The phone is saved for the next prefill only after userToken has
                            // been read without throwing.
                            SaveUserInfo.setRidePhone(phone);
                            if (json.optString("status").equals("0")) {
                                //审核中
                                intent.setClass(LoginActivity.this,
                                        CheckResultActivity.class);
                                intent.putExtra("flag", "checking");
                            } else if (json.optString("status").equals("1")) {
                                //审核通过
                                JPushInterface.onResume(getApplicationContext());
                                HuoDongShowSp.setShowHuoDongLoginBySelf();
                                if (json.optString("loginFlag").equals("0")) {
                                    //下一步
                                    intent.setClass(LoginActivity.this,
                                            CheckedActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("driverColor",
                                            json.optString("driverColor"));
                                    bundle.putString("driverBrand",
                                            json.optString("driverBrand"));
                                    bundle.putString("city",
                                            json.optString("city"));
                                    bundle.putString("registerTime",
                                            json.optString("registerTime"));
                                    bundle.putString("name",
                                            json.optString("name"));
                                    bundle.putString("driverCarCode",
                                            json.optString("driverCarCode"));
                                    bundle.putString("role", role);
                                    intent.putExtra("bundle", bundle);
                                } else if (json.optString("loginFlag").equals(
                                        "1")) {
                                    //登录成功
                                    intent.setClass(LoginActivity.this,
                                            MainActivity.class);
                                    intent.putExtra("role", role);
                                    intent.putExtra("from", "loginPage");

                                }

                                String userTyper = json.optString("userType");
                                AutoLoginSp.setAutoLogin(phone, json.getString("userId"), userTyper);
                                Constant.toastShow.showShort(message);
                            } else if (json.optString("status").equals("2")) {
                                //未通过
                                intent.setClass(LoginActivity.this,
                                        CheckResultActivity.class);
                                intent.putExtra("flag", "uncheck");
                                // Rejected users' result screen receives the rejection reason and
                                // the full response JSON.
                                intent.putExtra("reason",
                                        json.optString("noPassReason"));
                                intent.putExtra("contentJson",
                                        contentJson);
                            }
                            startActivity(intent);
                            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Constant.toastShow.showLong("登录失败,请重试");
                        }
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                        // A failure whose status code is 2 counts as an unregistered number; other
                        // failures get only the default handling.
                        boolean isUnregistered = statusCodeEqsN(json, 2);
                        if (isUnregistered) {
                            String inviteId = "";
                            String inviteRoot = "";
                            String inviteCode = "";
                            String inviteCodeId = "";
                            try {
                                // content is itself a JSON string and is parsed a second time. If
                                // either parse fails, the invite fields stay empty and
                                // registration still opens.
                                String content = new JSONObject(json).optString("content");
                                JSONObject object = new JSONObject(content);
                                inviteId = object.optString("inviteId");
                                inviteRoot = object.optString("inviteRoot");
                                inviteCode = object.optString("inviteCode");
                                inviteCodeId = object.optString("inviteCodeId");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //如果自动登录，需要在此清除
                            AutoLoginSp.setAutoLoginFalse();
                            SaveUserInfo.setRidePhone("");
                            Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                            intent.putExtra("mobileNumber", phone);
                            intent.putExtra("flag", "register");
                            intent.putExtra("inviteId", inviteId);
                            intent.putExtra("inviteRoot", inviteRoot);
                            intent.putExtra("inviteCode", inviteCode);
                            intent.putExtra("inviteCodeId", inviteCodeId);
                            startActivity(intent);
                            overridePendingTransition(R.anim.tran_next_in, R.anim.tran_next_out);
                        }
                    }
                }, true);
    }


    private class SMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
                try {
                    // 获取短信内容
                    Object[] objs = (Object[]) intent.getExtras().get("pdus");
                    // 分析短信具体参数
                    for (Object obj : objs) {
                        byte[] pdu = (byte[]) obj;
                        SmsMessage sms = SmsMessage.createFromPdu(pdu);
                        // 短信内容
                        String message = sms.getMessageBody();
                        LogUtil.value("收到短信");
                        // 短息来源
                        String from = sms.getOriginatingAddress();
                        LogUtil.value("短信from:" + from);
                        // Only messages containing both marker phrases are used. The first run of
                        // six digits becomes the code, so a body containing 123456 fills etCode
                        // with 123456, and the text watcher then enables login.
                        if (message.contains("互联速递") && message.contains("验证码两小时有效")) {
                            // 验证码
                            String regex = "(\\d{6})";
                            Pattern pattern = Pattern.compile(regex);
                            Matcher matcher = pattern.matcher(message);
                            if (matcher.find()) {
                                vertifyCode = matcher.group(0);
                                ToastUtil.shortToast(LoginActivity.this, "手机已收到互联速递的验证码" + vertifyCode + ",已经为你填写好验证码");
                                etCode.setText(vertifyCode);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the message is swallowed, and only non-release
                    // builds show it in a toast.
                    if (!Constant.isrelease) {
                        ToastUtilOld.shortToast(
                                "测试模式抛出异常:" + e.getMessage() + e.toString());
                    }
                }
            } else if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                checkDownloadStatus();
            }
        }
    }

    /**
     * Queries DownloadManager for the task with mTaskId. If no row matches, it only closes the
     * cursor.
     */
    private void checkDownloadStatus() {

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mTaskId);
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // There is no break after the paused and pending cases, so a paused task logs all
                // three lines and a pending one logs two.
                case DownloadManager.STATUS_PAUSED:
                    LogUtil.value(">>>下载暂停");
                case DownloadManager.STATUS_PENDING:
                    LogUtil.value(">>>下载延迟");
                case DownloadManager.STATUS_RUNNING:
                    LogUtil.value(">>>正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    LogUtil.value(">>>下载完成");
                    //下载完成安装APK
                    String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + mVersionName;
                    installAPK(new File(downloadPath));
                    break;
                case DownloadManager.STATUS_FAILED:
                    LogUtil.value(">>>下载失败");
                    ToastUtil.shortToast(LoginActivity.this, "下载失败");
                    break;
            }
        }
        c.close();
    }

    /**
     * Installs only a file that exists and passes isSignedLikeThisApp; otherwise it returns
     * without notice.
     */
    protected void installAPK(File file) {
        if (!file.exists()) return;
        if (!isSignedLikeThisApp(file)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("file://" + file.toString());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // 执行意图进行安装
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * True only when the archive parses, has signatures, declares this app's package name and has
     * the same signature set as the installed app. Comparing HashSets ignores order and
     * duplicates. A failed lookup of the installed package counts as false.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Rotates the arrow from 180 back to 0 degrees about its center over 500 ms and keeps the end
     * state. oppoSanJiao runs the reverse.
     */
    private void zhengSanJiao(ImageView ivSanjiao) {
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatMode(0);
        rotateAnimation.setFillAfter(true);
        ivSanjiao.startAnimation(rotateAnimation);
    }

    private void oppoSanJiao(ImageView ivSanjiao) {
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatMode(0);
        rotateAnimation.setFillAfter(true);
        ivSanjiao.startAnimation(rotateAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the location upload service if an instance exists, unregisters the receiver once
        // and leaves the event bus.
        if (UpLoadDriverLocationService.instance != null) {
            UpLoadDriverLocationService.instance.stopSelf();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        EventBusManager.unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Clears the token, shows the current base url and saves it under Constant.UTILS_BASE
        // whenever this activity receives a new intent.
        super.onNewIntent(intent);
        ContextUtil.setAppInfoStringSp("token", "");
        tvCurrentEnv.setText("当前环境：" + Constant.baseUrl);
        SharePreferences.saveString(this, Constant.UTILS, Constant.UTILS_BASE, Constant.baseUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after the last toast shows the toast again; one within
        // 2000 ms finishes. Example: presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
        // show the toast twice. Either way the event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                LogUtil.value("LoginActivity返回键退出");

                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 开启后台下载
     */
    private void startDownLoadApk() {

        LogUtil.value("下载路径" + mVersionUrl);
        // Downloads into the public Downloads directory under mVersionName, visible in
        // notifications and the downloads list. The MIME type is guessed from the url's extension.
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(mVersionUrl));
        request.setAllowedOverRoaming(true);
        MimeTypeMap singleton = MimeTypeMap.getSingleton();
        String mimeString = singleton
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(mVersionUrl));

        request.setMimeType(mimeString);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mVersionName);
        // Stored so checkDownloadStatus can find this task when the completion broadcast arrives.
        mTaskId = downloadManager.enqueue(request);

        // Posted to the UI thread because this can run on the worker thread started from the
        // update dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtilOld.shortToast("已经在手机后台启动下载,下载完毕后会提示安装");
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The optional-update code resumes startDownLoadApk and the forced code resumes
        // UploadApp's download. Both show a toast on denial, and other codes go to the superclass.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownLoadApk();
            } else {
                Toast.makeText(this, "读写权限被禁止", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE_FORCE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                upload.startToLoad(mVersionName, mVersionUrl);
            } else {
                Toast.makeText(this, "读写权限被禁止", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

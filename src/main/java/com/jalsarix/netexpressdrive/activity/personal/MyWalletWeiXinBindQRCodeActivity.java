/*
 * Shows a QR code for binding a payout account and lets the user submit or drop the account
 * holder's real name. onCreate reads the title extra and starts a server request for the QR
 * content. When the title is not the bind title, it also prefills the name from the "nickname"
 * extra. A successful request encodes the returned string into a bitmap on a worker thread, shows
 * it, and reveals the save button. Saving copies the image view's drawing cache and writes it to
 * external storage as a JPEG in an AsyncTask. Name changes go through upLoadName, which closes the
 * screen on success unless the title is the bind title.
 */
package com.jalsarix.netexpressdrive.activity.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jalsarix.netexpressdrive.Constant;
import com.jalsarix.netexpressdrive.R;
import com.jalsarix.netexpressdrive.base.BaseActivity;
import com.jalsarix.netexpressdrive.enterface.Enterface;
import com.jalsarix.netexpressdrive.enterface.JsonClientHandler2;
import com.jalsarix.netexpressdrive.utils.BitmapUtil;
import com.jalsarix.netexpressdrive.widget.ClearEditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import jalsarix.com.elecatlibrary.utils.ToolBarUtil;

import steed.framework.android.util.ToastUtil;

/**
 * 个人中心—我的钱包—微信提现绑定 扫描二维码
 */
public class MyWalletWeiXinBindQRCodeActivity extends BaseActivity {

    @BindView(R.id.menu_front)
    ImageButton menuFront;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.etReviseInfo)
    ClearEditText etReviseInfo;
    @BindView(R.id.llQRCODE)
    LinearLayout llQRCODE;
    @BindView(R.id.ll_weinxin_nickname)
    LinearLayout llWeixinNickname;
    @BindView(R.id.ll_check_nickname)
    LinearLayout llCheckNickname;
    @BindView(R.id.llWeixinInfo)
    LinearLayout llWeixinInfo;
    @BindView(R.id.ImageQRweixin)
    ImageView ImageQRweixin;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvPath)
    TextView tvPath;
    @BindView(R.id.cb_check_nickname)
    CheckBox cbCheckNickname;
    private String nickname;
    /**
     * Holds the raw content string returned by the QR request; it is the exact text encoded into
     * the image.
     */
    private String bindUrl;
    private String title;
    /**
     * Set by saveImageToGallery on the background thread and read by onPostExecute on the UI
     * thread to show where the file went.
     */
    File appDir;
    String appDirPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wei_xin_bind_qrcode);
        ButterKnife.bind(this);
        // title chooses both the toolbar text and the form branch below; it is compared against
        // the literal bind title here and again after a successful upload.
        title = getIntent().getStringExtra(Constant.TITLE_KEY);
        ToolBarUtil.initToolbarLeftSystem(this, title, R.mipmap.icon_back);
        // The request only starts here; the QR image and save button appear later, when its
        // callback fires.
        getCodeUrl();
        if (title.equals("绑定微信")) {
            etReviseInfo.setHint("请输入你将要绑定的微信号的拥有者真实姓名");
        } else {
            nickname = getIntent().getStringExtra("nickname");
            // An empty nickname unchecks the box and hides the name row. A non-empty one fills the
            // field and checks the box.
            if (nickname.equals("")) {
                cbCheckNickname.setChecked(false);
                llWeixinNickname.setVisibility(View.GONE);
            } else {
                etReviseInfo.setText(nickname);
                // Moves the cursor past the prefilled name so typing appends rather than inserts
                // at the start.
                Selection.setSelection(etReviseInfo.getText(), etReviseInfo.getText().length());
                cbCheckNickname.setChecked(true);
                llWeixinNickname.setVisibility(View.VISIBLE);
            }
        }


    }

    @OnClick({R.id.menu_front, R.id.btnSubmit, R.id.btnSave, R.id.cb_check_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_front:
                finish();
                overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
                break;
            case R.id.btnSubmit:
                // Trimmed, so a name of only spaces counts as empty and triggers the prompt
                // instead of an upload.
                String name = etReviseInfo.getText().toString().trim();
                // With the box checked a non-empty name is required. With it unchecked, an empty
                // string is sent in place of whatever the field holds.
                if (cbCheckNickname.isChecked()) {
                    if (name.equals("")){
                        ToastUtil.shortToast(
                                MyWalletWeiXinBindQRCodeActivity.this, "请输入真实姓名");
                    }else {
                        upLoadName(name);
                    }
                }else {
                    upLoadName("");
                }

                break;
            case R.id.btnSave:

                saveQRcodeImage();
                break;
            case R.id.cb_check_nickname:
                // A CheckBox toggles before its click listener runs, so isChecked here is the new
                // state. Unchecking uploads an empty name at once, without waiting for submit.
                if (cbCheckNickname.isChecked()) {
                    llWeixinNickname.setVisibility(View.VISIBLE);
                } else {
                    llWeixinNickname.setVisibility(View.GONE);
                    upLoadName("");
                }
                break;

        }
    }

    //上传真实姓名
    private void upLoadName(String name) {
        // Sends the name as the wxpayRealName parameter. Its success callback shows a toast and
        // then decides whether to leave the screen.
        new Enterface("updatePayInfomation.act", "/client/common/pay/")
                .addParam("wxpayRealName", name)
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean aBoolean) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        ToastUtil.shortToast(MyWalletWeiXinBindQRCodeActivity.this, "修改成功");
                        // Under the bind title the screen stays open after saving the name, so the
                        // QR code stays available.
                        if (!title.equals("绑定微信"))
                            finish();
                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                    }
                }, true);
    }

    /**
     * 获取二维码等相关信息
     */
    private void getCodeUrl() {
        new Enterface("getPermanentQrcode.act", "/client/common/pay/")
                .doRequest(new JsonClientHandler2() {
                    @Override
                    public void onFailureConnected(Boolean aBoolean) {
                        super.showWebFailedToast();
                    }

                    @Override
                    public void onInterfaceSuccess(String message, String contentJson) {
                        // contentJson is used as-is for the QR text, not parsed as JSON.
                        bindUrl = contentJson;
                        creatQRCODE(bindUrl);
                        btnSave.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onInterfaceFail(String json) {
                        super.onInterfaceFail(json);
                    }
                }, true);
    }

    /**
     * 生成二维码
     */
    private void creatQRCODE(final String bindUrl) {
        // Encoding runs on a plain thread to keep it off the UI thread. The resulting bitmap is
        // handed back through runOnUiThread because views may only be changed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Encodes at 400 px with a black foreground colour. The app icon bitmap is passed
                // as the logo argument.
                final Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(
                        bindUrl,
                        400,
                        getResources().getColor(R.color.black),
                        BitmapUtil.drawableToBitmap(MyWalletWeiXinBindQRCodeActivity.this, R.mipmap.ic_hulian));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageQRweixin.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    /**
     * 保存二维码到本地相册
     */
    private void saveQRcodeImage() {
        // Enabling the drawing cache and measuring the view let getDrawingCache render the current
        // image. createBitmap copies it, so later cache changes do not alter the bitmap being
        // saved.
        ImageQRweixin.setDrawingCacheEnabled(true);
        ImageQRweixin.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitmap = Bitmap.createBitmap(ImageQRweixin.getDrawingCache());
        if (bitmap != null) {
            // 启动 AsyncTask
            new SaveImageTask().execute(bitmap);
        }
    }

    /**
     * doInBackground returns a message string, and onPostExecute tells success from failure by
     * comparing it with the success literal. The two strings must stay identical.
     */
    public class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... params) {

            // 当后台开始执行的时候会调用这里，进行后台操作
            String result = "保存图片成功";
            try {
                // Any exception from writing or registering the file becomes the failure message,
                // which is shown as a long toast.
                saveImageToGallery(params[0]);
            } catch (Exception e) {
                result = "保存图片失败";
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // 当后台完成的时候去执行这里，接受的是 doInBackground 方法的返回值

            if (result.equals("保存图片成功")) {
                // Only the folder is shown, not the generated file name.
                tvPath.setText("图片已经保存至" + appDirPath + "/ 文件夹");

            } else {
                Toast.makeText(MyWalletWeiXinBindQRCodeActivity.this, result, Toast.LENGTH_LONG).show();
            }
        }

    }

    private void saveImageToGallery(Bitmap bmp) throws Exception {

        // The folder sits directly under the external storage root; mkdir creates only that single
        // level.
        appDir = new File(
                Environment.getExternalStorageDirectory(), "互联速递");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        appDirPath = appDir.getAbsolutePath();
        // The name comes from the current time in milliseconds, so each save writes a new file,
        // for example <millis>.jpg, rather than overwriting the last one.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        String path = file.getAbsolutePath();
        FileOutputStream fos = new FileOutputStream(file);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses at quality 100 into memory first; the bytes are then written to the file in
        // one call.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        byte[] bytes = baos.toByteArray();
        // finally closes the stream even when the write fails. The exception still propagates to
        // doInBackground.
        try {
            fos.write(bytes);
            fos.flush();
        } finally {
            fos.close();
        }

        //保存图片后发送广播通知更新数据库
        MediaStore.Images.Media.insertImage(getContentResolver(), path, "", "互联速递");

        // After the media store entry, a scan broadcast for the file's URI asks the media scanner
        // to index the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
        sendBroadcast(intent);
    }

    /**
     * 物理键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // The back key behaves like the toolbar's menu_front button: it finishes with the same
        // reverse transition. It returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handled = true;
            finish();
            overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);

        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}

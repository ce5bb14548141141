package com.jalsarix.netexpressdrive.utils.downloadapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalsarix.netexpressdrive.widget.CommonProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import steed.framework.android.util.LogUtil;

/**
 * 程序下载类
 */
public class UploadApp {
    /**
     * Filled in on the worker thread just before downloading and read back by the handler when
     * installing.
     */
    private String savePath = "";
    private String saveFileName = "";
    /**
     * Running byte count written by the worker thread and read by the handler for progress;
     * fileSize is the Content-Length, which HttpURLConnection reports as -1 when the server omits
     * it.
     */
    private int downLoadFileSize;
    private int fileSize;
    /**
     * Set only in uploadApp and used later to build the progress dialog and start the installer.
     */
    private Context mContext;
    private CommonProgressDialog mpDialog;

    public UploadApp() {
    }

    /**
     * The dialog cannot be cancelled and has only a positive button, so confirming is the only way
     * out; the listener is called before the dialog is dismissed.
     */
    public void uploadApp(Context context, final String assistant, final UpDateListener listener) {
        this.mContext = context;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage("为得到更好的体验，请更新\n\n" + assistant);
        builder.setCancelable(false);
        builder.setTitle("有新版本啦~");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确认后给前面传递返回一个信号
                        listener.onSummit();
                        dialog.dismiss();
                    }
                });

        android.app.AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Bound to the main looper so every dialog update runs on the UI thread, whichever thread
     * posts the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        mpDialog.setMax(fileSize);
                        break;

                    case 1:
                        mpDialog.setProgress(downLoadFileSize);
                        break;
                    case 2:
                        mpDialog.setMessage("文件下载完成");
                        installApk(saveFileName);
                        break;
                    // The progress dialog was made non-cancelable in startToLoad; making it
                    // cancelable here lets the user close it after a failure.
                    case -1:
                        Bundle b = msg.getData();
                        String error = b.getString("error");
                        LogUtil.value("文件下载错误——————");
                        mpDialog.setMessage(error);
                        mpDialog.setCancelable(true);
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };


    /*****************
     * 开始下载
     */
    public void startToLoad(String currentVersionCode, final String url) {


        LogUtil.value("下载");
        //设置一个进度条
        mpDialog = new CommonProgressDialog(mContext);
        //设置进度条风格（水平）
        mpDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mpDialog.setTitle("提示");

        mpDialog.setMessage("互联速递正在下载更新，请稍后");
        mpDialog.setIndeterminate(false);
        mpDialog.setCancelable(false);
        mpDialog.setCanceledOnTouchOutside(false);
        //显示对话框
        mpDialog.show();
        // Network and file I/O run off the UI thread; results return only through sendMsg and
        // sendError.
        new Thread() {
            public void run() {
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // The file name is fixed, so each download overwrites the previous APK at the
                    // same path.
                    savePath = Environment.getExternalStorageDirectory() + "/互联车主";
                    saveFileName = savePath + "/hulianchezhu.apk";
                    LogUtil.value("下载前保存的路径名称：" + saveFileName);
                    downloadApk(url);
                } else {
                    sendError("存储卡不可用，无法下载");
                }
            }
        }.start();

    }

    /*****************
     * 下载apk
     */
    private void downloadApk(String url) {
        LogUtil.value("开始下载：" + url);
        try {
            URL sourceUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) sourceUrl
                    .openConnection();
            InputStream in = con.getInputStream();
            fileSize = con.getContentLength();// 根据响应获取文件大小
            File saveDir = new File(savePath);
            // mkdir creates only the last directory level, which here sits directly under the
            // external storage root.
            if (!saveDir.exists()) {
                saveDir.mkdir();

            }
            File apkFile = new File(saveFileName);
            FileOutputStream out = new FileOutputStream(apkFile);
            byte[] bytes = new byte[1024];
            int c;
            // Reset so that a repeated download starts its progress from zero.
            downLoadFileSize = 0;
            // 开始下载apk文件，让进度条进去一次
            sendMsg(0);
            // Each read posts one progress message; a 2 MB file read in full 1024-byte chunks
            // posts 2048 of them.
            while ((c = in.read(bytes)) != -1) {
                out.write(bytes, 0, c);
                downLoadFileSize = downLoadFileSize + c;
                sendMsg(1);// 有数据回调一次让进度条前进
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            sendError("文件下载失败");
            return;
        }
        // 下载完毕
        sendMsg(2);
    }

    /****
     * 安装程序
     */
    private void installApk(String filename) {
        // Opens the APK with ACTION_VIEW and the package-archive MIME type; FLAG_ACTIVITY_NEW_TASK
        // lets startActivity work from a non-Activity context. The progress dialog is then
        // cancelled.
        LogUtil.value("执行安装filename：" + filename);
        File file = new File(filename);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        intent.setDataAndType(Uri.fromFile(file), type);
        mContext.startActivity(intent);
        if (mpDialog != null)
            mpDialog.cancel();
    }

    /*****
     * 获取主线程handle，传递参数给主线程
     */
    private void sendMsg(int what) {
        Message message = new Message();
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * The text is carried in the message bundle under "error", the key that the handler's -1 case
     * reads.
     */
    private void sendError(String error) {
        Message message = new Message();
        message.what = -1;
        message.getData().putString("error", error);
        handler.sendMessage(message);
    }

    /******
     * 自定义更新确认监听
     */
    public interface UpDateListener {
        /****点击确定，更新未完时*/
        public void onSummit();

    }
}

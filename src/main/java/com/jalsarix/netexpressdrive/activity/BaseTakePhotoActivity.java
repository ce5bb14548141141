package com.jalsarix.netexpressdrive.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jalsarix.netexpressdrive.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import steed.framework.android.util.ToastUtil;

/**
 * Base of the screens that take a photo with the camera or pick one from the gallery. Both ways
 * end in onAlbumGet with the picture as a Bitmap; a cancelled pick calls nothing.
 */
public abstract class BaseTakePhotoActivity extends BaseActivity {
    /**
     * A subclass that starts its own activities for result must use other codes. If it overrides
     * onActivityResult, it must call super, or these two results never reach onAlbumGet.
     */
    private static final int REQUEST_CAMERA = 0x7c01;
    private static final int REQUEST_ALBUM = 0x7c02;
    /** Longest side of the delivered bitmap; camera photos are scaled down to it when loaded. */
    private static final int MAX_SIDE = 1280;
    /**
     * The file name is the same every time, so each new photo overwrites the previous one.
     */
    private File cameraFile;

    protected abstract void onAlbumGet(Bitmap bitmap);

    /**
     * The camera writes the full-size picture into a file of this app, read back in
     * onActivityResult.
     */
    public void openCamaeraTakePhoto() {
        // The external cache is used when available, otherwise the internal one. The provider with
        // authority "<package>.fileprovider" must cover both directories, or getUriForFile throws.
        cameraFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera_photo.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void openSystemAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            // A file URI is fine here because only this app's own ContentResolver reads it.
            uri = Uri.fromFile(cameraFile);
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            uri = data.getData();
        }
        if (uri == null) {
            return;
        }
        Bitmap bitmap = decode(uri);
        if (bitmap != null) {
            onAlbumGet(bitmap);
        } else {
            // Reached when the stream opened but did not decode as an image. An unreadable URI
            // also ends here, since decode returns null on IOException.
            ToastUtil.shortToast(this, "读取图片失败");
        }
    }

    /**
     * Reads the picture twice: once for its size, then scaled by a power of two so its longer
     * side is at most MAX_SIDE.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Example: a 4000x3000 photo gives sample 1 → 2 (2000 is still > 1280) → 4 (1000), so
            // about 1000x750 is delivered. If the bounds pass fails, the width is -1, and the
            // picture is decoded at full size with sample 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

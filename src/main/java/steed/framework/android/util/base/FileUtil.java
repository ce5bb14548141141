package steed.framework.android.util.base;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import steed.framework.android.core.ContextUtil;
import steed.framework.android.util.LogUtil;

public class FileUtil {

	/**
	 * Creates the directory the saved images go to (in the app's cache).
	 */
	public void init() {
		imageDir();
	}

	private static File imageDir() {
		File dir = new File(ContextUtil.getApplicationContext().getCacheDir(), "images");
		dir.mkdirs();
		return dir;
	}

	/**
	 * Saves the bitmap to a new file for upload: PNG when it has transparency (a signature),
	 * JPEG otherwise; null when it cannot be written.
	 */
	public static File saveBitmapToFile(Bitmap bitmap) {
		// JPEG has no alpha channel, so a transparent bitmap saved as JPEG would lose its
		// transparency.
		boolean png = bitmap.hasAlpha();
		OutputStream out = null;
		try {
			// A new unique name each call; if the directory could not be made this throws and the
			// method returns null.
			File file = File.createTempFile("img_", png ? ".png" : ".jpg", imageDir());
			out = new FileOutputStream(file);
			// PNG is lossless and ignores the quality of 90.
			if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
				return null;
			}
			return file;
		} catch (IOException e) {
			LogUtil.e(e);
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtil.e(e);
				}
			}
		}
	}
}

package steed.framework.android.core.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import steed.framework.android.core.ViewsHoldAble;
import steed.framework.android.util.InjectUtil;

/**
 * Framework activity: shows the layout getLayoutId names (none when null) and binds its View
 * fields to the views whose ids have the fields' names.
 */
public abstract class SteedActivity extends MyBaseActivity implements ViewsHoldAble {

	/**
	 * Request codes from a FragmentActivity must fit in the low 16 bits; this one does.
	 */
	private static final int REQUEST_CAMERA = 0x5e01;

	/**
	 * Only the last listener passed is kept, and only in this instance.
	 */
	private ImageGetedListener imageGetedListener;

	protected abstract Integer getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Integer layoutId = getLayoutId();
		// With no layout the view fields are not bound either.
		if (layoutId != null) {
			setContentView(layoutId);
			InjectUtil.findView(this);
		}
	}

	/**
	 * Takes a photo with the camera app; the listener gets the picture (the camera's preview-size
	 * bitmap) when one was taken.
	 */
	public void getImageFromCamera(ImageGetedListener listener) {
		imageGetedListener = listener;
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
			// Without an output URI the camera app hands back only this small bitmap in the "data"
			// extra.
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");
			if (bitmap != null && imageGetedListener != null) {
				imageGetedListener.onImageGeted(bitmap);
			}
		}
	}
}

package steed.framework.android.widget.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast whose duration is given in milliseconds; the system toast shows it short up to 2 s and
 * long above.
 */
public class XToast {

	private final Toast toast;

	private XToast(Toast toast) {
		this.toast = toast;
	}

	public static XToast makeText(Context context, String msg, int durationMs) {
		return new XToast(Toast.makeText(context, msg, toastDuration(durationMs)));
	}

	public static XToast makeText(Context context, int stringId, int durationMs) {
		return new XToast(Toast.makeText(context, stringId, toastDuration(durationMs)));
	}

	private static int toastDuration(int durationMs) {
		// Only two lengths exist: 2000 gives short, 2001 long, and zero or negative short.
		return durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
	}

	public void show() {
		toast.show();
	}
}

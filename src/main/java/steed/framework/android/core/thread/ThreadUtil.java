/*
 * Runs a task on the Android main thread from any thread and blocks the caller until it has
 * finished, using a one-count latch that the posted task releases.
 */
package steed.framework.android.core.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public class ThreadUtil {

	/**
	 * Runs the runnable on the main thread and returns once it has run.
	 */
	public static void runOnMainThreadSync(final Runnable runnable) {
		// On the main thread the task runs inline, since posting it and then waiting would
		// deadlock.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
			return;
		}
		final CountDownLatch done = new CountDownLatch(1);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					runnable.run();
				} finally {
					done.countDown();
				}
			}
		});
		try {
			done.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}

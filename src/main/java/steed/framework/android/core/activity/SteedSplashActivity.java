/*
 * Full-screen splash activity that runs framework setup and the subclass's init in onCreate, then
 * starts a background thread that polls every 100 ms until the wait condition chosen by waitType
 * holds. The thread then calls onStartActivity and finishes the splash on the main thread. The
 * condition combines a minimum wait measured from onCreate with the isInitComplet flag set at the
 * end of onCreate.
 */
package steed.framework.android.core.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Date;

import org.xutils.x;

import steed.framework.android.R;
import steed.framework.android.core.ContextUtil;
import steed.framework.android.core.thread.ThreadUtil;
import steed.framework.android.util.UtilsUtil;

public abstract class SteedSplashActivity extends SteedActivity {

	/**
	 * volatile because the polling thread reads this flag that the main thread sets.
	 */
	protected volatile boolean isInitComplet = false;

	protected long beginTime;

	protected enum WaitType {
		both, initComplet, timeOut, anyone// 初始化完成或过期任一满足即可
	}

	/**
	 * In milliseconds, counted from beginTime.
	 */
	protected int waitTime = 3000;// 最小等待时间;

	protected WaitType waitType = WaitType.anyone;// 默认初始化完成就可以启动activity;

	@Override
	protected Integer getLayoutId() {
		return R.layout.activity_splash;
	};

	protected void frameworkinit() {
		UtilsUtil.init(this);
		x.Ext.init(getApplication());
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// The start time is taken first so the wait covers all of onCreate; the context is stored
		// before super.onCreate and the init steps, which may need it.
		beginTime = new Date().getTime();
		ContextUtil.setApplicationContext(this.getApplicationContext());
		// 设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);

		frameworkinit();

		init();

		initSplashUi();

		countTime();

		// Set after countTime has started the thread, so the poller can only see it true once
		// onCreate has finished.
		isInitComplet = true;
	}

	private void countTime() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				boolean isBreak = false;
				while (!isBreak) {
					isBreak = canGoActivity();
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				ThreadUtil.runOnMainThreadSync(new Runnable() {

					@Override
					public void run() {
						// Skips the launch if the splash is already finishing, for example after
						// the user left it.
						if (SteedSplashActivity.this.isFinishing()) {
							return;
						}
						onStartActivity();
						SteedSplashActivity.this.finish();
					}

				});

			}
		}).start();
	}

	protected abstract void initSplashUi();

	protected abstract void init();

	protected boolean canGoActivity() {
		// With beginTime 1000 and waitTime 3000, the time-out holds from 4000 onward.
		boolean isTimeOut = new Date().getTime() >= beginTime + waitTime;// 表示已过最小等待时间
		boolean isBreak = false;
		if (waitType == WaitType.anyone) {
			isBreak = isTimeOut || isInitComplet;
		} else if (waitType == WaitType.initComplet) {
			isBreak = isInitComplet;
		} else if (waitType == WaitType.both) {
			isBreak = isTimeOut && isInitComplet;
		} else if (waitType == WaitType.timeOut) {
			isBreak = isTimeOut;
		}
		return isBreak;
	}

	protected abstract void onStartActivity();

	protected ImageView splashImage;
}

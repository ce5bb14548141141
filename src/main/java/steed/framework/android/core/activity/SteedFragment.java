/*
 * Base fragment that inflates its layout once, picked by a naming rule from the class name,
 * injects views through InjectUtil and hands the view to the subclass's initview. The inflated
 * view is cached and returned on later onCreateView calls, so setup runs only once per instance. A
 * click on goBack asks a SimpleSteedFragmentActivity host to return to the previous fragment.
 */
package steed.framework.android.core.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import steed.exception.runtime.system.FrameworkException;
import steed.framework.android.core.ViewsHoldAble;
import steed.framework.android.util.AndroidReflectUtil;
import steed.framework.android.util.InjectUtil;
import steed.util.other.ClassUtil;

public abstract class SteedFragment extends Fragment implements View.OnClickListener, ViewsHoldAble {

	protected View goBack;
	protected TextView activityTitle;

	protected abstract void initview(View view);

	public boolean isInited = false;

	protected View steedFragmentcacheView;

	// 根据命名规则直接设置layoutId，例如:
	// 类名为：SteedFragment,它的layoutId为:R.layout.fragment_steed；
	protected int getLayoutId() {
		// Lower-cases the simple name and removes "fragment": HomeFragment gives "homefragment",
		// then "home", then layout "fragment_home". A missing layout throws, so such classes must
		// override this method.
		String layoutName = "fragment_" + ClassUtil.getClassSimpleName(this.getClass()).toLowerCase().replace("fragment", "");
		Integer rvalue = AndroidReflectUtil.getRvalue("layout", layoutName);
		if (rvalue == null) {
			throw new FrameworkException("fuck,命名不规范,找不到" + layoutName + "布局,请重写" + SteedFragment.class.getName() + ".getLayoutId()方法");
		}
		return rvalue;
	}

	@SuppressLint("NewApi")
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returning the cached view keeps initview and injection from running twice when the
		// fragment's view is requested again.
		if (steedFragmentcacheView != null) {
			return steedFragmentcacheView;
		}
		// Inflated with the activity's inflater against the container, without attaching to it.
		steedFragmentcacheView = inflater.inflate(getLayoutId(), container, false);
		InjectUtil.findView(steedFragmentcacheView, this);
		initview(steedFragmentcacheView);
		isInited = true;
		return steedFragmentcacheView;
	}

	public void onShow() {
	}

	/**
	 * onShow is skipped until the view has been created, so its overrides can rely on the injected
	 * views.
	 */
	public final void onShowWhenInited() {
		if (isInited) {
			onShow();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the goBack view is handled here; subclasses that handle other clicks override this
		// method.
		if (v == goBack) {
			FragmentActivity activity = getActivity();
			if (activity instanceof SimpleSteedFragmentActivity) {
				((SimpleSteedFragmentActivity) activity).fragmentsGoBack();
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

}

/*
 * Hosts a fixed set of SteedFragment instances in one container and switches between them by
 * hiding all and showing one. onCreate takes the fragments from the subclass, adds or restores
 * them by the tags "steedFragment0", "steedFragment1", ..., then wires clickable indicator views
 * found by resource name. goFragments records positions on a stack that fragmentsGoBack pops to
 * return to earlier fragments, and an optional FragmentListener hears every switch, for example to
 * update indicator images.
 */
package steed.framework.android.core.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;

import steed.framework.android.util.AndroidReflectUtil;
import steed.framework.android.util.LogUtil;

public abstract class SimpleSteedFragmentActivity extends SteedFragmentActivity {

	public interface FragmentListener {
		void onFragmentSwitch(int position);
	}

	/**
	 * Called once in onCreate; each array index is the position used by goFragments and the
	 * indicators.
	 */
	protected abstract SteedFragment[] getFragments();// 初始化的时候需要实现的方法;

	private FragmentManager fragmentManager;

	private SteedFragment[] steedFragments;

	public SteedFragment[] getSteedFragments() {
		return steedFragments;
	}

	public void setSteedFragments(SteedFragment[] steedFragments) {
		this.steedFragments = steedFragments;
	}

	private View[] fragmenIndicateViews;// 与fragment对应的指示器

	private FragmentListener fragmentListener;

	public FragmentListener getFragmentListener() {
		return fragmentListener;
	}

	public void setFragmentListener(FragmentListener fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	public void setFragmenIndicateViews(View[] fragmenIndicateViews) {
		this.fragmenIndicateViews = fragmenIndicateViews;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: initFragment needs the manager and the fragment array, and the indicators
		// need the content view built by the superclass.
		fragmentManager = getSupportFragmentManager();

		steedFragments = getFragments();

		initFragment();

		getFragmenIndicateViews();

	}

	/**
	 * Restored fragments replace the fresh ones in the array so later hide/show calls act on the
	 * instances the manager actually holds.
	 */
	private void initFragment() {
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		for (int i = 0; i < steedFragments.length; i++) {
			// Every fragment is added to the container whose id is named steedFrameLayout, so all
			// start out attached together; after a recreation the restored ones are used instead.
			SteedFragment restored = (SteedFragment) fragmentManager.findFragmentByTag("steedFragment" + i);
			if (restored != null) {
				steedFragments[i] = restored;
			} else {
				beginTransaction.add(AndroidReflectUtil.getRvalue("id", "steedFrameLayout"), steedFragments[i], "steedFragment" + i);
			}
		}
		beginTransaction.commit();
	}

	/**
	 * Replaces any array passed to setFragmenIndicateViews with views looked up in the content
	 * view, and gives each the shared click listener.
	 */
	private void getFragmenIndicateViews() {
		int[] fragmenIndicateIds = getFragmenIndicateIds();
		fragmenIndicateViews = new View[fragmenIndicateIds.length];
		View contentView = getContentView();
		for (int j = 0; j < fragmenIndicateIds.length; j++) {
			fragmenIndicateViews[j] = contentView.findViewById(fragmenIndicateIds[j]);
			fragmenIndicateViews[j].setOnClickListener(fragmenIndicateOnClickListener);// 点击指示器可以切换
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isVisible = false;
		// Every fragment is asked in array order, hidden ones included; the first that returns
		// true consumes the key and the rest are skipped.
		for (SteedFragment temp : steedFragments) {
			isVisible = temp.onKeyDown(keyCode, event);
			if (isVisible) {
				break;
			}
		}
		return (isVisible ? isVisible : super.onKeyDown(keyCode, event));
	}

	private View.OnClickListener fragmenIndicateOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked view's index in the indicator array becomes the fragment position, so
			// indicator i shows fragment i.
			for (int i = 0; i < fragmenIndicateViews.length; i++) {
				if (v == fragmenIndicateViews[i]) {
					goFragments(i);
					break;
				}
			}
		}
	};

	/**
	 * 按steedFragmenIndicate0、steedFragmenIndicate1...的顺序查找指示器的id,直到找不到为止
	 * 
	 * @return 指示器的id
	 */
	protected int[] getFragmenIndicateIds() {
		List<Integer> fragmenIndicateViewList = new ArrayList<>();
		// Stops at the first missing name: if steedFragmenIndicate0, 1 and 2 exist but 3 does not,
		// three ids result; if only 1 is missing, just one.
		for (int i = 0; i < Integer.MAX_VALUE; i++) {
			Integer rvalue = AndroidReflectUtil.getRvalue("id", "steedFragmenIndicate" + i);
			if (rvalue != null)
				fragmenIndicateViewList.add(rvalue);
			else
				break;

		}
		int[] ints = new int[fragmenIndicateViewList.size()];
		for (int i = 0; i < ints.length; i++) {
			ints[i] = fragmenIndicateViewList.get(i);
		}
		return ints;
	}

	/**
	 * Holds each position shown with history on; the top is the current fragment.
	 */
	private Stack<Integer> fragmentStack = new Stack<>();

	/**
	 * The first pop discards the current position and the second gives the previous one, which
	 * goFragments pushes back. Example: stack [0,2,1] pops 1 and 2, shows 2, leaving [0,2]. With a
	 * single entry the second pop throws, and that entry is already gone.
	 */
	public void fragmentsGoBack() {
		try {
			Integer pop = fragmentStack.pop();
			pop = fragmentStack.pop();
			goFragments(pop);
		} catch (EmptyStackException e) {
			LogUtil.w("fragment不能再返回了");
		}
	}

	/**
	 * Pops until it reaches a position holding the given fragment, then shows it and pushes it
	 * again: stack [0,1,2] with the fragment at 1 pops 2 then 1 and ends as [0,1]. If no entry
	 * matches, the stack is emptied and nothing is shown.
	 */
	public void fragmentsGoBack(SteedFragment fragment) {
		try {
			Integer pop = fragmentStack.pop();
			while (steedFragments[pop] != fragment) {
				pop = fragmentStack.pop();
			}
			goFragments(pop);
		} catch (EmptyStackException e) {
			LogUtil.w("fragment不能再返回了");
		}
	}

	/**
	 * 切换fragment
	 * 
	 * @param position
	 */
	public void goFragments(int position) {
		goFragments(position, true);
	}

	/**
	 * 切换fragment
	 * 
	 * @param position
	 * @param push2History
	 *            是否记录入历史
	 */
	public void goFragments(int position, boolean push2History) {
		// With false the switch happens without being recorded, so going back skips it.
		if (push2History) {
			fragmentStack.push(position);
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Hiding all and showing one in a single transaction leaves exactly one fragment visible
		// after commit.
		for (SteedFragment temp : steedFragments) {
			transaction.hide(temp);
		}
		transaction.show(steedFragments[position]);
		transaction.commit();
		if (fragmentListener != null) {
			fragmentListener.onFragmentSwitch(position);
		}
	}

	/**
	 * Copies the activity's indicator array when constructed, so it must be built after onCreate
	 * has looked up the indicators; a later setFragmenIndicateViews does not reach it.
	 */
	protected abstract class SimpleFragmentListener implements FragmentListener {
		View[] fragmenIndicateViews;

		@Override
		public void onFragmentSwitch(int position) {
			setCheckedView(fragmenIndicateViews, position);
		}

		public abstract void setCheckedView(View[] fragmenIndicateViews, int checkedPosition);

		public SimpleFragmentListener(SimpleSteedFragmentActivity activity) {
			this.fragmenIndicateViews = activity.fragmenIndicateViews;
		}
	}

	protected class SimpleImageFragmentListener extends SimpleFragmentListener {

		private int[] checkedImg;
		private int[] uncheckedImg;

		public SimpleImageFragmentListener(SimpleSteedFragmentActivity activity,
				int[] checkedImg, int[] uncheckedImg) {
			super(activity);
			this.checkedImg = checkedImg;
			this.uncheckedImg = uncheckedImg;
		}

		@Override
		public void setCheckedView(View[] fragmenIndicateViews, int checkedPosition) {
			int i = 0;
			for (View temp : fragmenIndicateViews) {
				int id = uncheckedImg[i];
				if (i == checkedPosition) {
					id = checkedImg[i];
				}
				ImageView image = (ImageView) temp;
				image.setImageResource(id);
				i++;
			}
		}

	}

}

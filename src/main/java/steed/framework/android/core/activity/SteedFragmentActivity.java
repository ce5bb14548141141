package steed.framework.android.core.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Framework host of fragments: shows the layout getLayoutId names.
 */
public abstract class SteedFragmentActivity extends FragmentActivity {

	protected abstract int getLayoutId();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
	}

	/**
	 * The root view of the layout shown.
	 */
	public View getContentView() {
		// Child 0 of the system's content frame is the root that setContentView inflated in
		// onCreate.
		return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
	}
}

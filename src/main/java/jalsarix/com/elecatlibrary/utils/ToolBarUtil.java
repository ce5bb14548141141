package jalsarix.com.elecatlibrary.utils;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalsarix.netexpressdrive.R;

/**
 * Sets up the toolbar block of a screen (ids toolbar_title, menu_front, menu_right, menu_tv).
 * The screens handle their own back clicks, except where noted.
 */
public class ToolBarUtil {

	/**
	 * Only title and icon are set; visibility and clicks stay with the screen and its layout.
	 */
	public static void initToolbarLeftSystem(AppCompatActivity activity, String title, int backIconRes) {
		((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
		((ImageButton) activity.findViewById(R.id.menu_front)).setImageResource(backIconRes);
	}

	public static void initToolbarLeftSystemRightCustom(AppCompatActivity activity, String title, int leftIconRes, int rightIconRes) {
		initToolbarLeftSystem(activity, title, leftIconRes);
		ImageButton right = (ImageButton) activity.findViewById(R.id.menu_right);
		right.setImageResource(rightIconRes);
		// Only the icon is made visible; its click is left to the screen.
		right.setVisibility(View.VISIBLE);
	}

	public static void initToolbarSystemBackRightText(AppCompatActivity activity, String title, int backIconRes, String rightText) {
		initToolbarLeftSystem(activity, title, backIconRes);
		TextView right = (TextView) activity.findViewById(R.id.menu_tv);
		right.setText(rightText);
		// The text view is made visible; its click is left to the screen.
		right.setVisibility(View.VISIBLE);
	}

	/**
	 * Here the back button is the toolbar's own: it closes the screen with the given transition.
	 */
	public static void initThemeLeftReturnRightText(final AppCompatActivity activity, String title, boolean showBack, int backIconRes,
			boolean showRightText, String rightText, final int enterAnimRes, final int exitAnimRes) {
		((TextView) activity.findViewById(R.id.toolbar_title)).setText(title);
		ImageButton back = (ImageButton) activity.findViewById(R.id.menu_front);
		if (showBack) {
			back.setImageResource(backIconRes);
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.finish();
					// Called after finish, so the given animations replace the default closing
					// transition.
					activity.overridePendingTransition(enterAnimRes, exitAnimRes);
				}
			});
		} else {
			// GONE, not INVISIBLE, so the title can take the freed space.
			back.setVisibility(View.GONE);
		}
		TextView right = (TextView) activity.findViewById(R.id.menu_tv);
		right.setText(rightText);
		// The text is set even when hidden, so showing the view later shows the right text.
		right.setVisibility(showRightText ? View.VISIBLE : View.GONE);
	}

	/**
	 * The search screen's toolbar: the label ("出发地"/"目的地") as title and a back button that
	 * closes the screen.
	 */
	public static void initSearchPlaceToolbar(final AppCompatActivity activity, String label) {
		((TextView) activity.findViewById(R.id.toolbar_title)).setText(label);
		ImageButton back = (ImageButton) activity.findViewById(R.id.menu_front);
		back.setImageResource(R.mipmap.icon_back);
		// The screen closes with the default transition; the button's visibility is left to the
		// layout.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}

/*
 * A text field that shows a drawn clear button at its right end while it holds text. A text
 * watcher adds or removes the icon as the text changes, and the touch handler empties the field
 * when a tap lands on the icon. The icon is a small drawable painted in code, not a resource.
 */
package steed.framework.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear button: a round "x" at its right end while it holds text; tapping the "x"
 * empties the field.
 */
public class ClearEditText extends EditText {

	private final Drawable clearIcon = new ClearIcon();

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The icon is a square slightly larger than the text. For example, 20 px text gives a 22
		// by 22 icon.
		int size = (int) (getTextSize() * 1.1f);
		clearIcon.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				showClearIcon(s.length() > 0);
			}
		});
		// This covers text that is already set when the view is created, which the watcher never
		// reports.
		showClearIcon(length() > 0);
	}

	private void showClearIcon(boolean show) {
		Drawable[] d = getCompoundDrawables();
		// Only the right slot (index 2) changes, so any left, top or bottom drawables stay as they
		// are.
		setCompoundDrawables(d[0], d[1], show ? clearIcon : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A lift counts only while the icon is shown and the tap falls within the icon's width of
		// the right padding. For example, with width 400, right padding 10 and a 22 px icon, x
		// must be at least 368.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == clearIcon
				&& event.getX() >= getWidth() - getPaddingRight() - clearIcon.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** A grey disc with a white cross, drawn in code. */
	private static class ClearIcon extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			// Each arm of the cross reaches 40% of the radius from the centre. The stroke width is
			// set to a fifth of the radius.
			float r = b.width() / 2f, cx = b.exactCenterX(), cy = b.exactCenterY(), d = r * 0.4f;
			paint.setColor(0xFFBBBBBB);
			canvas.drawCircle(cx, cy, r, paint);
			paint.setColor(0xFFFFFFFF);
			paint.setStrokeWidth(r / 5);
			canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint);
			canvas.drawLine(cx - d, cy + d, cx + d, cy - d, paint);
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}

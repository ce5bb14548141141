/*
 * A TextView styled once, in its constructor, as a red badge with centred white text.
 */
package com.jalsarix.netexpressdrive.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unread-count badge: white text on a red round background.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF3B30);
        // The radius comes from the text size at construction; a later setTextSize leaves the
        // corners unchanged.
        background.setCornerRadius(getTextSize());
        setBackgroundDrawable(background);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
    }
}

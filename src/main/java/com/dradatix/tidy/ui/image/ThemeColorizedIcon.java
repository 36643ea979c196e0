/*
 * A ColorizedImageView whose tint list is always the theme icon colors resource. The list is
 * assigned after the parent constructor runs, so it replaces any list read from layout attributes.
 */
package com.dradatix.tidy.ui.image;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeColorizedIcon extends ColorizedImageView {

    public ThemeColorizedIcon(Context context) {
        super(context);
        setThemeColor(context);
    }

    public ThemeColorizedIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThemeColor(context);
    }

    public ThemeColorizedIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setThemeColor(context);
    }

    private void setThemeColor(Context context) {
        // Only the field is set here; the tint is applied when the parent next handles a drawable
        // state change.
        color = context.getResources().getColorStateList(R.color.theme_icon_colors);
    }
}

/*
 * A ThemeButton variant with the bg_rounded_aston background and white text; size, padding and
 * font still come from ThemeButton.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class AstonButton extends ThemeButton {
    public AstonButton(Context context) {
        super(context);
    }

    public AstonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_rounded_aston);
    }

    @Override
    protected int getTextColor(Context context) {
        // Opaque white in ARGB: alpha, red, green and blue are all 0xff.
        return 0xffffffff;
    }
}

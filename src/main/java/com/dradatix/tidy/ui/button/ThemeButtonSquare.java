/*
 * A ThemeButton whose only change is the square-cornered primary background; text color, size,
 * padding and font stay as in ThemeButton.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeButtonSquare extends ThemeButton {

    private String TAG = this.getClass().getSimpleName();

    public ThemeButtonSquare(Context context) {
        super(context);
    }

    public ThemeButtonSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_button_primary_square);
    }
}

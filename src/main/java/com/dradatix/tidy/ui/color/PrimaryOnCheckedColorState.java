package com.dradatix.tidy.ui.color;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a checked/unchecked selector from one drawable, tinted with the checked colour when
 * checked and with the unchecked colour otherwise.
 */
public class PrimaryOnCheckedColorState extends StateListDrawable {

    public PrimaryOnCheckedColorState(Drawable drawable, int uncheckedColor, int checkedColor) {
        addState(new int[]{android.R.attr.state_checked}, createTinted(drawable, checkedColor));
        addState(new int[]{}, createTinted(drawable, uncheckedColor));
    }

    protected Drawable createTinted(Drawable drawable, int color) {
        // Each state gets its own copy, so the two colour filters do not overwrite each other.
        Drawable state = drawable.getConstantState().newDrawable().mutate();
        state.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return state;
    }
}

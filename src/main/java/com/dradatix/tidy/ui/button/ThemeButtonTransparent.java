/*
 * An inverted button whose background shows only while pressed: it builds its own state list from
 * the contrast drawable instead of ButtonColorState, using a fully transparent copy for the
 * focused and default states.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class ThemeButtonTransparent extends ThemeButtonInverted{
    public ThemeButtonTransparent(Context context) {
        super(context);
    }

    public ThemeButtonTransparent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_button_primary_contrast);
    }

    @Override
    protected StateListDrawable createStateListFromDrawable(Drawable drawable) {
        StateListDrawable states = new StateListDrawable();
        Drawable transparent = createTransparent(drawable);
        states.addState(new int[]{android.R.attr.state_pressed}, drawable);
        states.addState(new int[]{android.R.attr.state_focused}, transparent);
        // StateListDrawable uses the first entry that matches, so this empty state set must come
        // last as the catch-all.
        states.addState(new int[]{}, transparent);
        return states;
    }

    protected Drawable createTransparent(Drawable drawable) {
        // Needs a drawable that has a constant state; the copy is set to alpha 0 out of 255, so it
        // draws fully transparent.
        Drawable clone = drawable.getConstantState().newDrawable();
        clone.setAlpha(0);
        return clone;
    }
}

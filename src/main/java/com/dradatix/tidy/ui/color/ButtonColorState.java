/*
 * Builds a state list drawable from one source drawable. A copy with a translucent black OVERLAY
 * filter is used for the selected, pressed, focused and enabled states. A copy with a SRC_IN
 * filter is used when the view is disabled.
 */
package com.dradatix.tidy.ui.color;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class ButtonColorState extends StateListDrawable {

    public ButtonColorState(Drawable drawable) {
        Drawable darkCardImage = createDarkened(drawable);
        Drawable neutralCardImage = createNeutral(drawable);
        // StateListDrawable uses the first entry whose states match, so order matters. A disabled
        // view that is still selected, pressed or focused gets the darkened copy, not the neutral
        // one.
        addState(new int[]{android.R.attr.state_selected}, darkCardImage);
        addState(new int[]{android.R.attr.state_pressed}, darkCardImage);
        addState(new int[]{android.R.attr.state_focused}, darkCardImage);
        addState(new int[]{android.R.attr.state_enabled}, darkCardImage);
        addState(new int[]{-android.R.attr.state_enabled}, neutralCardImage);
    }

    protected Drawable createDarkened(Drawable drawable) {
        // Filters a new drawable made from the source's constant state rather than the source
        // itself.
        Drawable state = drawable.getConstantState().newDrawable();
        state.setColorFilter(0x66000000, PorterDuff.Mode.OVERLAY);
        return state;
    }

    protected Drawable createNeutral(Drawable drawable) {
        Drawable state = drawable.getConstantState().newDrawable();
        state.setColorFilter(0x66000000, PorterDuff.Mode.SRC_IN);
        return state;
    }
}

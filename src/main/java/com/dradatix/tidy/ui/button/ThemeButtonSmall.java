/*
 * Overrides nothing, so it renders exactly like ThemeButton.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.util.AttributeSet;

public class ThemeButtonSmall extends ThemeButton {

    public ThemeButtonSmall(Context context) {
        super(context);
    }

    public ThemeButtonSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

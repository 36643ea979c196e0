/*
 * A LinearLayout whose every constructor installs the same background, the
 * bg_layout_button_primary drawable wrapped in the ButtonColorState state list used by the theme
 * buttons.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.color.ButtonColorState;

public class ClickableLinearLayout extends LinearLayout {


    public ClickableLinearLayout(Context context) {
        super(context);
        init();
    }

    public ClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        Drawable rootBackground = getResources().getDrawable(R.drawable.bg_layout_button_primary);
        // Runs after the superclass constructor has applied the XML attributes, so it replaces any
        // android:background given in the layout.
        setBackground(new ButtonColorState(rootBackground));
    }
}

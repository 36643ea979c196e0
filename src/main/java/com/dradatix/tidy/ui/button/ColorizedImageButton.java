/*
 * Keeps a ColorStateList in color, read from the ColorizedImageButton styleable or set through
 * setColorFilter. On each drawable state change it picks the color for the current state and
 * applies it as the image's color filter; with no color, no filter is applied.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.dradatix.tidy.R;

/**
 * A button which implements both state-dependent backgrounds and
 * state-dependent image tints.
 */
public class ColorizedImageButton extends ImageButton {
    protected ColorStateList color;

    /**
     * This constructor skips init, so color stays null until setColorFilter or a subclass sets it.
     */
    public ColorizedImageButton(Context context) {
        super(context);
    }

    public ColorizedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ColorizedImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ColorizedImageButton,
                defStyle, 0);
        // Index 0 is the first attribute in the styleable array; getColorStateList returns null
        // when that attribute is not given.
        color = a.getColorStateList(0);
        // Returns the TypedArray to the shared pool, so a must not be read after this.
        a.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateTintColor();
            // This is to keep the stateful color effect to the tint
            if(color != null && color.isStateful()){
                updateTintColor();
            }

    }

    /**
     * Overloads ImageView's int version; storing the list lets later state changes reapply it,
     * while a null list throws on the next line.
     */
    public void setColorFilter(ColorStateList color) {
        this.color = color;
        super.setColorFilter(color.getColorForState(getDrawableState(), 0));
    }



    /**
     * Update the tint color based on the current states.
     */
    private void updateTintColor() {
        if (color != null) {
            // The fallback 0 is a fully transparent color, used when no entry of the list matches
            // the current states.
            int colorFilter = color.getColorForState(getDrawableState(), 0);
                setColorFilter(colorFilter);
        }
    }


}

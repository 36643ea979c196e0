/*
 * An ImageView tinted from a ColorStateList that comes from a layout attribute or is set later.
 * Each drawable state change picks the color for the view's current state and applies it as a
 * color filter, so pressed or selected states change the tint.
 */
package com.dradatix.tidy.ui.image;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dradatix.tidy.R;

public class ColorizedImageView extends ImageView {

    /**
     * Protected so subclasses can assign the list directly. While it is null, updateTintColor
     * applies no filter.
     */
    protected ColorStateList color;

    public ColorizedImageView(Context context) {
        super(context);
    }

    public ColorizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs, 0);
    }

    public ColorizedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        TypedArray styled = context.obtainStyledAttributes(
                attrs, R.styleable.ColorizedImageView, defStyle, 0);
        // Null when the attribute is absent, which leaves the image untinted.
        color = styled.getColorStateList(0);
        styled.recycle();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateTintColor();
        if ((color != null) && (color.isStateful())) {
            updateTintColor();
        }
    }

    public void setColorFilter(ColorStateList colors) {
        color = colors;
        // colors is dereferenced here, so it must be non-null. If no state matches, the fallback
        // is 0, which is fully transparent.
        super.setColorFilter(color.getColorForState(getDrawableState(), 0));
    }

    private void updateTintColor() {
        if (color != null) {
            // Falls back to 0, transparent, when the list has no entry for the current state.
            int tint = color.getColorForState(getDrawableState(), 0);
            setColorFilter(tint);
        }
    }
}

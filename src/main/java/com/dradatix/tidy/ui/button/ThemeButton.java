/*
 * A LokeButton that styles itself in its constructors: setTheme builds a state-list background,
 * text color, text size and padding from resources, then loads a font asset named by a string
 * resource. Subclasses change the look by overriding getBackground, getTextColor, getTextSize or
 * createStateListFromDrawable, each called once by setTheme.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.dradatix.llib.ui.LokeButton;
import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.color.ButtonColorState;

public class ThemeButton extends LokeButton {

    /**
     * getClass gives the runtime class, so log entries name the subclass actually built.
     */
    private String TAG = this.getClass().getSimpleName();

    public ThemeButton(Context context) {
        super(context);
        setTheme(context);
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTheme(context);
    }

    protected void setTheme(Context context) {
        Resources resources = context.getResources();
        // These hooks run inside the ThemeButton constructor, before any subclass field
        // initializers, so overrides must not read subclass instance fields.
        setBackground(createStateListFromDrawable(getBackground(context)));
        setTextColor(getTextColor(context));
        // Pixel units match getTextSize, which returns pixels from getDimensionPixelSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        int padding = resources.getDimensionPixelSize(R.dimen.button_padding);
        setPadding(padding, padding, padding, padding);

        // A missing font resource or asset surfaces as a RuntimeException; it is logged and the
        // button keeps its default typeface.
        try {
            String fontName = resources.getString(R.string.button_font);
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontName);
            setTypeface(font);
        } catch (RuntimeException e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    protected StateListDrawable createStateListFromDrawable(Drawable drawable){
        return new ButtonColorState(drawable);
    }

    protected float getTextSize(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.button_text_size_medium);
    }

    protected Drawable getBackground(Context context) {
        return context.getResources().getDrawable(R.drawable.bg_button_primary);
    }

    protected int getTextColor(Context context) {
        return context.getResources().getColor(R.color.primary_button_text);
    }
}

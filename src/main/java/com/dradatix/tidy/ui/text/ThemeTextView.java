/*
 * An abstract base for themed text views. Each constructor calls applyTheme, which sets the color,
 * pixel size and asset font from subclass hooks. The hooks run inside the superclass constructor,
 * before subclass fields exist, so they rely only on the context. With attributes present,
 * parseColorAttr runs afterwards, so an android:textColor set in the layout overrides the hook's
 * color.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.dradatix.llib.ui.LokeTextView;
import com.dradatix.tidy.R;

public abstract class ThemeTextView extends LokeTextView {

    private static final String TAG = ThemeTextView.class.getName();
    private final int DEFAULT_COLOR_RES = R.color.text;

    public ThemeTextView(Context context) {
        super(context);
        applyTheme(context);
    }

    public ThemeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme(context);
        // Must follow applyTheme so that a color from the layout wins over the theme color.
        parseColorAttr(context, attrs);
    }

    private void parseColorAttr(Context context, AttributeSet attrs) {
        int[] attrsArray = { android.R.attr.textColor };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
        // Integer.MAX_VALUE marks the attribute as absent, so a layout color equal to that exact
        // value is not applied.
        int color = ta.getColor(0, Integer.MAX_VALUE);
        if (color != Integer.MAX_VALUE) {
            setTextColor(color);
        }
        ta.recycle();
    }

    private void applyTheme(Context context) {
        setTextColor(getTextColor(context));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        try {
            setTypeface(getFont(context));
        } catch (RuntimeException rtEx) {
            // A missing or unreadable font is only logged, and the view keeps the color and size
            // set above.
            Log.e(TAG, String.valueOf(rtEx.getMessage()));
        }
    }

    protected Typeface getFont(Context context) {
        String fontName = getFontName(context);
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

    protected abstract int getTextColor(Context context);
    protected abstract float getTextSize(Context context);
    protected abstract String getFontName(Context context);

    /**
     * A shared fallback that subclasses return from getTextColor when they want the standard text
     * color.
     */
    protected int getDefaultTextColor(Context context) {
        return context.getResources().getColor(R.color.text);
    }
}

/*
 * An abstract edit text that styles itself at construction from three hooks that subclasses
 * supply: color, size in pixels and font asset name. applyTheme runs in both constructors, before
 * any subclass field initializers, so the hooks must rely only on the passed context.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import com.dradatix.llib.ui.LokeEditText;

public abstract class ThemeEditText extends LokeEditText {

    private static final String TAG = ThemeTextView.class.getName();

    public ThemeEditText(Context context) {
        super(context);
        applyTheme(context);
    }

    public ThemeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme(context);
    }

    private void applyTheme(Context context) {
        setTextColor(getTextColor(context));
        // getDimension already returns scaled pixels, so the size is set in px to avoid scaling it
        // twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));
        // If the font fails, for example because the asset is missing, the error is logged and the
        // color and size already applied remain.
        try {
            setTypeface(getFont(context));
        } catch (RuntimeException rtEx) {
            Log.e(TAG, String.valueOf(rtEx.getMessage()));
        }
    }

    /**
     * Subclasses can override this to supply a typeface from somewhere other than an asset.
     */
    protected Typeface getFont(Context context) {
        String fontName = getFontName(context);
        return Typeface.createFromAsset(context.getAssets(), fontName);
    }

    protected abstract String getFontName(Context context);

    protected abstract int getTextColor(Context context);

    protected abstract float getTextSize(Context context);
}

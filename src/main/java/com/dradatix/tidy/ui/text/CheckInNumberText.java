/*
 * A heading that differs from ThemeHeading only in text size, so it keeps the heading color and
 * font.
 */
package com.dradatix.tidy.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import com.dradatix.tidy.R;

public class CheckInNumberText extends ThemeHeading {

    public CheckInNumberText(Context context) {
        super(context);
    }

    public CheckInNumberText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getTextSize(Context context) {
        // The parent constructor calls this, so it may use only the passed context.
        return context.getResources().getDimension(R.dimen.checkin_number_text_size);
    }
}

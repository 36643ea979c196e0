/*
 * Converts a length in dp to pixels using the display density, so 16 dp at density 2.0 gives 32
 * px.
 */
package com.dradatix.tidy.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class Graphics {

    public static float getDpAsPx(float value,  Resources resources){
        return  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics());
    }
}

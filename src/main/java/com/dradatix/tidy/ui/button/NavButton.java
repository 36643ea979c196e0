/*
 * Image button whose icon follows a BACK or CLOSE mode. Setting the mode both records it and swaps
 * the drawable.
 */
package com.dradatix.tidy.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.dradatix.tidy.R;

/**
 * Navigation button that shows a close or a back icon for its mode. It starts in CLOSE.
 */
public class NavButton extends ImageButton {

    public enum NavigationMode {
        BACK,
        CLOSE
    }

    private NavigationMode mNavigationMode;

    public NavButton(Context context) {
        super(context);
        setNavigationMode(NavigationMode.CLOSE);
    }

    public NavButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationMode(NavigationMode.CLOSE);
    }

    public NavigationMode getNavigationMode() {
        return mNavigationMode;
    }

    public void setNavigationMode(NavigationMode navigationMode) {
        mNavigationMode = navigationMode;
        // Only CLOSE picks the close icon; BACK, and null too, get the back arrow. Because both
        // constructors call this, any image set in layout XML is replaced.
        setImageResource(navigationMode == NavigationMode.CLOSE
                ? R.drawable.ic_close_white_36dp : R.drawable.ic_arrow_back_white_36dp);
    }
}

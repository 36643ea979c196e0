/*
 * Picks a button background for a promotion from its type and subtype, caching the three source
 * drawables. GIFT and EARN types always use the earn background. Any other type uses cash for
 * DOLLARS, points for POINTS, and earn for any other subtype, null included.
 */
package com.dradatix.tidy.adapter.promotion;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.enumeration.PromoSubtype;
import com.dradatix.tidy.domain.enumeration.PromoType;

public class PromoTypeBackgroundFactory {
    private Resources mResources;
    /**
     * Each stays null until its getter first runs and then serves as the template for every copy.
     */
    private Drawable mEarnBg, mCashBg, mPointsBg;

    public PromoTypeBackgroundFactory(Resources resources) {
        mResources = resources;
    }

    /**
     * For example, a type other than GIFT or EARN with subtype POINTS gets the points background,
     * while EARN with POINTS gets the earn one.
     */
    public Drawable getBackground(PromoType type, PromoSubtype subtype) {
        return (type == PromoType.GIFT || type == PromoType.EARN
                ? getEarnBg()
                : subtype == PromoSubtype.DOLLARS
                    ? getCashBg()
                    : subtype == PromoSubtype.POINTS
                        ? getPointsBg()
                        : getEarnBg()
        );

    }

    /**
     * Each drawable is loaded on first use and every caller then gets its own copy.
     */
    private Drawable getEarnBg() {
        if (mEarnBg == null) {
            mEarnBg = mResources.getDrawable(R.drawable.bg_button_earn);
        }
        // A fresh drawable built from the shared constant state lets each view change its own
        // bounds or state without disturbing others using the same background.
        return mEarnBg.getConstantState().newDrawable(mResources);
    }

    private Drawable getCashBg() {
        if (mCashBg == null) {
            mCashBg = mResources.getDrawable(R.drawable.bg_button_cash);
        }
        return mCashBg.getConstantState().newDrawable(mResources);
    }

    private Drawable getPointsBg() {
        if (mPointsBg == null) {
            mPointsBg = mResources.getDrawable(R.drawable.bg_button_points);
        }
        return mPointsBg.getConstantState().newDrawable(mResources);
    }

}

/*
 * Wraps a header view for the adapter, which binds no data into it.
 */
package com.dradatix.tidy.adapter.promotion;

import android.view.View;

public class PromotionHeaderViewHolder extends PromotionViewHolder {

    public PromotionHeaderViewHolder(View layoutView) {
        super(layoutView);
    }

}

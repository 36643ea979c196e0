/*
 * Wraps the adapter's footer spacer view; no data is bound into it.
 */
package com.dradatix.tidy.adapter.promotion;

import android.view.View;

public class PromotionFooterViewHolder extends PromotionViewHolder {

    public PromotionFooterViewHolder(View layoutView) {
        super(layoutView);
    }

}

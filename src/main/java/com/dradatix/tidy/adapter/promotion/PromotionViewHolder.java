package com.dradatix.tidy.adapter.promotion;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// Represents the base class for any Promotion view holder
public class PromotionViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only passes the row view to RecyclerView.ViewHolder and adds no state of its own.
     */
    public PromotionViewHolder(View itemView) {
        super(itemView);
    }
}

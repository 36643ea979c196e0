/*
 * Gives the help overlay the view to highlight in the promotion list, its corner radius and a help
 * string.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.help.HighlightableView;

/**
 * Recycler view for the promotion list. Highlights the first promotion card,
 * skipping a leading spend context view.
 */
public class PromoListRecyclerView extends RecyclerView implements HighlightableView {

    public PromoListRecyclerView(Context context) {
        super(context);
    }

    public PromoListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PromoListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getHighlightView() {
        // Falls back to the list itself when it has no children, or when its only child is a
        // SpendContext. Otherwise it picks the second child after a leading SpendContext, or else
        // the first child. These are the child views currently laid out, not adapter positions.
        View view = this;
        int count = getChildCount();
        if (count != 0) {
            View v = getChildAt(0);
            if (v instanceof SpendContext) {
                if (count != 1) {
                    view = getChildAt(1);
                }
            } else {
                view = v;
            }
        }
        return view;
    }

    @Override
    public float getHighlightRadius() {
        View v = getHighlightView();
        // Matches the highlighted card's rounded corners; any view that is not a CardView,
        // including the list itself, gets 0.
        return (v instanceof CardView) ? ((CardView) v).getRadius() : 0;
    }

    @Override
    public String getHighlightText() {
        return getResources().getString(R.string.help_promotions);
    }
}

/*
 * Lets card rows in a RecyclerView be swiped sideways and turns each finished swipe into a delete
 * request for the row's adapter position; rows can't be dragged to reorder. Drawing and reset go
 * to the holder's swipeable view, so every holder this callback sees must be a
 * CreditCardViewHolder or the casts in onChildDraw and clearView throw.
 */
package com.dradatix.tidy.adapter.payment;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Swiping a card row left or right asks the listener to delete it. Only the row's swipeable view
 * moves.
 */
public class CreditCardTouchHelper extends ItemTouchHelper.SimpleCallback {

    public interface CreditCardTouchHelperListener {
        void onDelete(int position);
    }

    private final CreditCardTouchHelperListener mListener;

    public CreditCardTouchHelper(CreditCardTouchHelperListener listener) {
        // Drag flags of 0 turn off dragging; both horizontal swipe directions are enabled, and
        // onSwiped treats them the same.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        mListener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // No reorder is ever accepted, which matches the zero drag flags passed to the
        // constructor.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read at swipe time, so it reflects adapter changes made since the row
        // was bound.
        mListener.onDelete(viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The default helper translates the view it is given by dX and dY.
        getDefaultUIUtil().onDraw(c, recyclerView, ((CreditCardViewHolder) viewHolder).getSwipeableView(),
                dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Resets the translation left on the swipeable view, so a recycled holder does not
        // reappear half swiped.
        getDefaultUIUtil().clearView(((CreditCardViewHolder) viewHolder).getSwipeableView());
    }
}

/*
 * Holds one credit card row and turns its taps into listener calls that depend on delete mode.
 * setItem records whether delete mode is on and whether this card is marked for deletion, and the
 * click handlers read those flags. In delete mode a tap on the row toggles the mark; outside it,
 * the tap is an item click. A tap on the card-type icon, or a long press outside delete mode, asks
 * to enable delete mode. Each event carries getAdapterPosition(), so the listener finds the card
 * by its current position.
 */
package com.dradatix.tidy.adapter.payment;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;

public class CreditCardViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener, android.view.View.OnLongClickListener {

	private View mRemovableView;
	private OnItemClickListener mListener;
	private TextView mCardId;
	private ImageView mCardType;
	private ImageView mSelected;
	private RelativeLayout mClickLayout;
	private RelativeLayout mDeleteSelected;

	/**
	 * mIsSelected holds the delete mark, not the normal selection; the normal selection only
	 * drives the tick image in setItem.
	 */
	private boolean mIsDeleteEnabled, mIsSelected;

	public CreditCardViewHolder(View layoutView,
			OnItemClickListener listener) {
		super(layoutView);

		mCardId = (TextView) layoutView.findViewById(R.id.card_id);
		mCardType = (ImageView) layoutView.findViewById(R.id.card_type);
		mDeleteSelected = (RelativeLayout) layoutView.findViewById(R.id.delete_selected);
		mSelected = (ImageView) layoutView.findViewById(R.id.selected);
		mClickLayout = (RelativeLayout) layoutView
				.findViewById(R.id.click_layout);
		mRemovableView = itemView.findViewById(R.id.lay_removable);

		mListener = listener;
		mCardType.setOnClickListener(this);
		mDeleteSelected.setOnClickListener(this);
		mClickLayout.setOnClickListener(this);
		mClickLayout.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every branch checks mListener first, so a holder built without a listener ignores all
		// taps.
		switch (v.getId()) {
		case R.id.delete_selected:
			if (mListener != null) {
				onDeleteEnabledClick();
			}
			break;

		case R.id.card_type:
			if (mListener != null) {
				mListener.onDeleteEnable(getAdapterPosition());
			}
			break;

		case R.id.click_layout:
			if (mListener != null) {
				if (mIsDeleteEnabled) {
					onDeleteEnabledClick();
				} else {
					mListener.onItemClick(getAdapterPosition());
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Toggles the delete mark: a marked card asks to be taken off the delete list and an unmarked
	 * one to be added. It does not check mListener itself, so callers must.
	 */
	private void onDeleteEnabledClick() {
		if (mIsSelected) {
			mListener.onItemRemoveFromDeleteList(getAdapterPosition());
		} else {
			mListener.onItemSelectedForDeleteList(getAdapterPosition());
		}
	}

	/**
	 * Returns true in every case, so the long press is consumed and no click follows it, even when
	 * nothing is sent.
	 */
	public boolean onLongClick(View v) {
		if (mListener != null) {
			if (!mIsDeleteEnabled) {
				mListener.onDeleteEnable(getAdapterPosition());
			}
		}
		return true;
	}

	public View getSwipeableView() {
		return mRemovableView;
	}

	public void setItem(String cardId, Bitmap cardTypeImage,
			boolean isSelected, boolean isDeleteEnabled, boolean isDeleteSelected) {

		// The tick is hidden in delete mode even for the selected card, so only delete marks show
		// then.
		if (isSelected && !isDeleteEnabled) {
			mSelected.setVisibility(View.VISIBLE);
		} else {
			mSelected.setVisibility(View.GONE);
		}

		mCardId.setText(cardId);
		mCardType.setImageBitmap(cardTypeImage);
		mIsDeleteEnabled = isDeleteEnabled;
		mIsSelected = isDeleteSelected;
        Log.d("setItem: 1",mIsDeleteEnabled+" "+mIsSelected);
		// A marked card swaps its type icon for the delete marker, so a tap on that spot removes
		// the mark instead of asking for delete mode again.
		if (mIsSelected) {
			mDeleteSelected.setVisibility(View.VISIBLE);
			mCardType.setVisibility(View.GONE);
		} else {
			mDeleteSelected.setVisibility(View.GONE);
			mCardType.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Every callback receives an adapter position; the implementer maps it back to a card.
	 */
	public interface OnItemClickListener {
		void onItemClick(int position);

		void onDeleteEnable(int position);
		
		void onItemSelectedForDeleteList(int position);

		void onItemRemoveFromDeleteList(int position);
	}

}

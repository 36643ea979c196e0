/*
 * Feeds a list of credit cards to a RecyclerView, each row inflated from
 * component_creditcard_recycle and bound through a CreditCardViewHolder. The row label is the
 * card's name, or its mask when the name is null or empty, and the icon comes from CreditCardImage
 * by card type. Delete mode and the ids marked for deletion are given at construction and pushed
 * into each holder on bind. The lists are held by reference, so refreshView rebinds every row
 * after the caller edits them.
 */
package com.dradatix.tidy.adapter.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.ui.image.CreditCardImage;

import java.util.List;

public class CreditCardArrayAdapter extends
		RecyclerView.Adapter<CreditCardViewHolder> {
	private Context mContext;
	private List<CreditCardEntity> mValues;
	private List<String> mDeleteCards;
	private String mSelectedCardId;
	private boolean mIsDeleteEnabled;

	public CreditCardArrayAdapter(Context context,
			List<CreditCardEntity> creditCards, String mSelectedCardId,
			boolean isDeleteEnabled, List<String> mDeleteCardsList) {
		this.mContext = context;
		this.mValues = creditCards;
		this.mSelectedCardId = mSelectedCardId;
		this.mIsDeleteEnabled = isDeleteEnabled;
		this.mDeleteCards = mDeleteCardsList;
	}

	@Override
	public CreditCardViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {

		// create a new view

		LayoutInflater inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View rowView = inflater.inflate(R.layout.component_creditcard_recycle,
				parent, false);

		// Clicks reach the hosting context only if it implements OnItemClickListener. Otherwise
		// the holder gets null and its click handlers do nothing.
		CreditCardViewHolder viewHolder = new CreditCardViewHolder(rowView,
				mContext instanceof CreditCardViewHolder.OnItemClickListener ? (CreditCardViewHolder.OnItemClickListener) mContext
						: null);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final CreditCardViewHolder holder,
			int position) {

		CreditCardEntity creditCard = mValues.get(position);

		String name = creditCard.getName() != null
				&& !creditCard.getName().equals("") ? creditCard.getName()
				: creditCard.getMask();
		String cardType = creditCard.getCardType();
		boolean isSelected;

		// For example, with cards A, B and C and no selected id, A at position 0 is selected; with
		// selected id C, only C is.
		if (mSelectedCardId == null) {
			isSelected = position == 0;
		} else {
			isSelected = creditCard.getId().equals(mSelectedCardId);
		}

		// A null delete list means no card is marked.
		boolean isDeleteSelected = (mDeleteCards != null && mDeleteCards.contains(creditCard.getId()) == true);

		holder.setItem(name, CreditCardImage.getCardImageForType(cardType,
				mContext.getResources()), isSelected,mIsDeleteEnabled,isDeleteSelected);
	}

	@Override
	public int getItemCount() {
		// The count is read live from the list, so it follows the caller's edits once the view is
		// refreshed.
		return mValues.size();
	}

	public void refreshView() {
		notifyDataSetChanged();
	}

}

/*
 * Binds inventory cards into list rows built from list_inventory. The superclass supplies the row
 * view; getView then fills in the card's title and expiry text and asks the shared
 * InventoryProvider to load the card's icon into the row's image view.
 */
package com.dradatix.tidy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.llib.util.LokeAdapter;
import com.dradatix.tidy.R;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.model.InventoryCard;

import java.util.ArrayList;

public class InventoryCardAdapter extends LokeAdapter<InventoryCard> {
	
	private static final String TAG = InventoryProvider.class.getName();

	// Provider declaration
	private final InventoryProvider inventoryProvider;

	/**
	 * The provider is kept for the adapter's lifetime because every getView call hands it the row
	 * icon to fill.
	 */
	public InventoryCardAdapter(Context context, ArrayList<InventoryCard> data,
			InventoryProvider inventoryProvider) {

		super(context, R.layout.list_inventory, data);

		// Init providers
		this.inventoryProvider = inventoryProvider;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Get view from super
		convertView = super.getView(position, convertView, parent);

		// Get current card with update
		InventoryCard inventoryCard = data.get(position);

		// Get updating components
		TextView textName = ((TextView) convertView
				.findViewById(R.id.inventory_label_name));
		TextView textExpiry = ((TextView) convertView
				.findViewById(R.id.inventory_label_expiry));
		ImageView imgIcon = ((ImageView) convertView
				.findViewById(R.id.inventory_img_icon));

		// Set values
		textName.setText(inventoryCard.getTitle());

		// Set expiry
		if (inventoryCard.getExpiry().length() == 0) {
			// An empty expiry string collapses the label so the row takes no space for it.
			textExpiry.setVisibility(View.GONE);
		} else {
			// Visibility is set in both branches because the row passed back in may be a reused
			// view still GONE from an earlier card.
			textExpiry.setVisibility(View.VISIBLE);
		}

		// Update expiry
		textExpiry.setText(inventoryCard.getExpiry());

		// Update icon
		inventoryProvider.getIconForInventoryCard(inventoryCard, imgIcon);

		// The returned view is the one from the superclass, now filled with this card's values.
		return convertView;
	}
}

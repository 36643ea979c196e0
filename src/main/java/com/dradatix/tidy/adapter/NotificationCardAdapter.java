/*
 * Binds notification cards into list rows built from list_notification_card. getView writes the
 * card's title and subtitle and has the NotificationProvider load its icon. It then shows a
 * trailing arrow only when the card reports itself redeemable. The card decides redeemability from
 * the InventoryProvider, so the adapter keeps that provider only to pass it in on each bind.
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
import com.dradatix.tidy.provider.NotificationProvider;
import com.dradatix.tidy.provider.model.NotificationCard;

import java.util.ArrayList;

public class NotificationCardAdapter extends LokeAdapter<NotificationCard> {
	
	private static final String TAG = NotificationCardAdapter.class.getName();

	// Keeping Provider references
	private NotificationProvider notificationProvider;
	/**
	 * Read only as the argument to NotificationCard.isRedeemable, once per bound row.
	 */
	private InventoryProvider inventoryProvider;

	public NotificationCardAdapter(Context context,
			ArrayList<NotificationCard> cards,
			NotificationProvider notificationProvider,
			InventoryProvider inventoryProvider) {

		// Call super
		super(context, R.layout.list_notification_card, cards);

		// Set
		this.notificationProvider = notificationProvider;
		this.inventoryProvider = inventoryProvider;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Get list item
		convertView = super.getView(position, convertView, parent);

		// Get views
		TextView textTitle = ((TextView) convertView
				.findViewById(R.id.notification_label_title));
		TextView textSubtitle = ((TextView) convertView
				.findViewById(R.id.notification_label_subtitle));
		ImageView imgNotification = ((ImageView) convertView
				.findViewById(R.id.notification_image_icon));
		// This is the arrow that marks a redeemable card. It is set visible or GONE on every bind,
		// so a reused row never keeps the previous card's arrow.
		ImageView imgRedemption = ((ImageView) convertView
				.findViewById(R.id.notification_image_arrow));

		// Get notification card
		NotificationCard notificationCard = data.get(position);

		// Update texts
		textTitle.setText(notificationCard.getTitle());
		// An empty subtitle still occupies its label, unlike the expiry handling in the inventory
		// list.
		textSubtitle.setText(notificationCard.getSubtitle());

		// Get image
		notificationProvider.getIconImageForNotificationCard(notificationCard,
				imgNotification);

		// Update views depending on card status
		if (notificationCard.isRedeemable(inventoryProvider)) {

			// Show arrow
			imgRedemption.setVisibility(View.VISIBLE);
		} else {

			// Hide Arrow
			imgRedemption.setVisibility(View.GONE);
		}

		// Rows are rebuilt from the card on each call, so a change to the data list shows after
		// the list refreshes.
		return convertView;
	}
}

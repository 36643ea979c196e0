/*
 * Binds one promotion list entry to a recycled row. loadItem reads the PromoListItem and fills the
 * name, cost badge, expiry and location views that the constructor looked up once, then hands the
 * icon URL to the ImageDownloader to load into the icon view. The cost badge background comes from
 * the PromoTypeBackgroundFactory for the parsed type and subtype. A tap anywhere on the row
 * reports the holder's layout position to the OnItemClickListener.
 */
package com.dradatix.tidy.adapter.promotion;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.enumeration.PromoSubtype;
import com.dradatix.tidy.domain.enumeration.PromoType;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.presentation.promolist.PromoListItem;
import com.dradatix.tidy.provider.PromoProvider;

public class PromotionNormalViewHolder extends PromotionViewHolder implements View.OnClickListener {

    private static final String TAG = PromotionNormalViewHolder.class.getSimpleName();
    private final TextView mTextName;
    private final TextView mTextCost;
    private final TextView mLocation;
    private final ImageView mImageIcon;
    private final TextView mTextExpiry;
    private final PromoTypeBackgroundFactory mBackgroundFactory;
    private final ImageDownloader mImageDownloader;
    private final OnItemClickListener mPositionListener;
    /**
     * Set to true only after a load runs to the end; nothing here sets it back to false, so a
     * later failed load leaves it true.
     */
    boolean mItemLoaded;

    public PromotionNormalViewHolder(View itemView,
                                     PromoTypeBackgroundFactory backgroundFactory,
                                     ImageDownloader imageDownloader, OnItemClickListener positionListener){
        super(itemView);
        this.mBackgroundFactory = backgroundFactory;
        this.mImageDownloader = imageDownloader;
        this.mPositionListener = positionListener;
        // Registering the holder itself as the row's listener routes every tap to onClick.
        itemView.setOnClickListener(this);

        mTextName = (TextView) itemView.findViewById(R.id.text_name);
        mTextCost = (TextView) itemView.findViewById(R.id.text_cost);
        mLocation = (TextView) itemView.findViewById(R.id.text_location);
        mImageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
        mTextExpiry = (TextView) itemView.findViewById(R.id.text_expiry);
    }

    public void loadItem(PromoListItem promotion) {
        Log.d(TAG, "Loading promo " + promotion.getPromotionTitle());
        try {
            this.setName(promotion.getPromotionTitle());
            // valueOf throws for a null or unknown type name; the catch below then logs and skips
            // the rest, leaving the views already set in place.
            PromoType promoType = PromoType.valueOf(promotion.getType());
            // A missing subtype stays null and is passed on to the background factory as null
            // rather than parsed.
            PromoSubtype subtype = promotion.getSubtype() == null
                    ? null : PromoSubtype.valueOf(promotion.getSubtype());
            this.setCost(promotion.getCardButtonText(), promoType, subtype);
            String expiry = PromoProvider.getPromotionExpiryForPromo(promotion);
            if (expiry != null && !expiry.equals("")) {
                this.setExpiry(expiry);
            } else {
                mTextExpiry.setText("");
                mTextExpiry.setVisibility(View.GONE);
            }
            String locations = promotion.getLocations();
            // Only null hides the line; an empty string still shows as "Available at " with
            // nothing after it.
            if (locations != null) {
                this.setAvailability("Available at " + promotion.getLocations());
            } else {
                mLocation.setText("");
                mLocation.setVisibility(View.GONE);
            }
            this.mImageDownloader.downloadIntoView(promotion.getCardIconUrl(), this.getIconImageView());
            this.mItemLoaded = true;
        } catch (Exception ex) {
            Log.e(TAG, "Failed to load promo", ex);
        }
    }

    public void setName(String name) {
        mTextName.setText(name);
    }

    public void setCost(String cost, PromoType promoType, PromoSubtype promoSubtype) {
        mTextCost.setVisibility(View.VISIBLE);
        mTextCost.setText(cost);
        Drawable background = mBackgroundFactory.getBackground(promoType, promoSubtype);
        mTextCost.setBackground(background);
    }

    public void setIcon(Bitmap icon) {
        mImageIcon.setImageBitmap(icon);
    }

    public ImageView getIconImageView(){
        return mImageIcon;
    }

    public void setExpiry(String expiry) {
        mTextExpiry.setText(expiry);
        mTextExpiry.setVisibility(View.VISIBLE);
    }

    public void setAvailability(String availability) {
        mLocation.setText(availability);
        mLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // getLayoutPosition gives the row's position in the current layout, and the listener
        // receives that as the item index.
        this.mPositionListener.onItemClicked(this.getLayoutPosition());
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }
}

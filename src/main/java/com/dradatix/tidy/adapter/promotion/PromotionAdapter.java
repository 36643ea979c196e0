/*
 * Shows promotions in a RecyclerView as one card per list item, followed by a single empty spacer
 * row as the footer, with no header. The row count is fixed at construction as the list size plus
 * one, and the last position is the footer. Every other position is used directly as the list
 * index. This holds both for binding and when a card's click comes back from
 * PromotionNormalViewHolder and is forwarded to the listener.
 */
package com.dradatix.tidy.adapter.promotion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.presentation.promolist.PromoListItem;
import com.dradatix.tidy.util.Graphics;

import java.util.List;

public class PromotionAdapter extends
        RecyclerView.Adapter<PromotionViewHolder>
        implements PromotionNormalViewHolder.OnItemClickListener
{
    private static final String TAG = PromotionAdapter.class.getName();

    private List<PromoListItem> mPromotionList;
    /**
     * For example, three promotions give mSize 4 and mFooterIndex 3.
     */
    private final int mSize, mFooterIndex;
    private final View mFooterView;
    private final ImageDownloader mDownloader;
    private final PromoTypeBackgroundFactory mBackgroundFactory;
    private final OnItemClickListener mListener;

    public PromotionAdapter(Context context,
                            List<PromoListItem> promotionList,
                            int footerSpacerSize,
                            ImageDownloader downloader,
                            PromoTypeBackgroundFactory backgroundFactory,
                            OnItemClickListener listener
    ) {
        mPromotionList = promotionList;
        // footerSpacerSize is used as a pixel height with no dp conversion.
        mFooterView = createSpacerView(context, footerSpacerSize);
        mDownloader = downloader;
        mBackgroundFactory = backgroundFactory;
        mListener = listener;
        // The size is taken once here, so items added to the list afterwards are never shown by
        // this adapter.
        mSize = promotionList.size() + 1;
        mFooterIndex = mSize - 1;

        // Ids are the positions themselves (see getItemId), so an id names a slot rather than a
        // promotion.
        setHasStableIds(true);
    }

    private View createSpacerView(Context ctx, int heightPx) {
        View spacer = new View(ctx);
        spacer.setMinimumHeight(heightPx);
        return spacer;
    }

    /**
     * The int cast drops any fractional pixel from the converted value.
     */
    private int getDp(Context ctx, int dp) {
        return (int) Graphics.getDpAsPx(dp, ctx.getResources());
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list mSize is 1, so position 0 is the footer and no card is ever bound.
        return position == mFooterIndex
                    ? ViewTypes.FOOTER
                    : ViewTypes.NORMAL;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        if (getItemViewType(position) == ViewTypes.FOOTER) {
            onBindFooterViewHolder((PromotionFooterViewHolder)holder);
        } else {
            // With no header, the adapter position is already the list index.
            onBindNormalViewHolder((PromotionNormalViewHolder)holder, position);
        }
    }

    private void onBindHeaderViewHolder(PromotionHeaderViewHolder holder) {
        // no-op
    }

    private void onBindFooterViewHolder(PromotionFooterViewHolder holder) {
        // no-op
    }

    private void onBindNormalViewHolder(PromotionNormalViewHolder holder, int position) {
        PromoListItem promotion = mPromotionList.get(position);
        // A null entry is skipped, leaving the holder showing whatever it held before.
        if (promotion != null) {
            holder.loadItem(promotion);
        }
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        PromotionViewHolder viewHolder;
        if (viewType == ViewTypes.FOOTER) {
            // Footer holders wrap the single spacer view built in the constructor rather than
            // inflating a new one.
            viewHolder = new PromotionFooterViewHolder(mFooterView);
        } else {
            View layoutView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.list_item_promo_card, viewGroup, false);
            viewHolder = new PromotionNormalViewHolder(
                    layoutView, mBackgroundFactory, mDownloader, this);
        }
        return viewHolder;
    }

    @Override
    public void onItemClicked(int position) {
        // For example, a click on the card at position 2 hands list item 2 to the listener.
        mListener.onItemClicked(mPromotionList.get(position ));
    }

    public interface OnItemClickListener {
        void onItemClicked(PromotionEntity promotion);
    }

    /**
     * These ints are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private class ViewTypes {
        public static final int  NORMAL = 2,
                                 FOOTER = 3;
    }
}

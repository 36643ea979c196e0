/*
 * Shows promotions in a RecyclerView as a header row, then the promotion cards, then an empty
 * spacer row as the footer. When no header view is given, a 15 dp spacer is built in its place, so
 * mHeaderView is never null and mOffset is always 1. Positions map to list indices by subtracting
 * mOffset. This applies both when binding and when a card's click comes back from
 * PromotionNormalViewHolder and is forwarded to the listener as a promotion. The row count is
 * fixed from the list size at construction.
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

public class OldPromotionAdapter extends
        RecyclerView.Adapter<PromotionViewHolder> 
        implements PromotionNormalViewHolder.OnItemClickListener
{
    private static final String TAG = OldPromotionAdapter.class.getName();

    private List<PromoListItem> mPromotionList;
    /**
     * For example, four promotions give mOffset 1, mSize 6 (header, four cards, footer) and
     * mFooterIndex 5.
     */
    private final int mOffset, mSize, mFooterIndex;
    private final View mHeaderView, mFooterView;
    private final ImageDownloader mDownloader;
    private final PromoTypeBackgroundFactory mBackgroundFactory;
    private final OnItemClickListener mListener;

    public OldPromotionAdapter(Context context,
                            List<PromoListItem> promotionList,
                            View headerView,
                            int footerSpacerSize,
                            ImageDownloader downloader,
                            PromoTypeBackgroundFactory backgroundFactory,
                            OnItemClickListener listener
    ) {
        mPromotionList = promotionList;
        // getDp turns the 15 dp default into pixels for this device's density before the spacer is
        // built.
        mHeaderView = (headerView == null ? createSpacerView(context, getDp(context, 15)) : headerView);
        mFooterView = createSpacerView(context, footerSpacerSize);
        mDownloader = downloader;
        mBackgroundFactory = backgroundFactory;
        mListener = listener;
        mOffset = (mHeaderView == null ? 0 : 1);
        // The size is taken once here, so items added to the list afterwards are never shown by
        // this adapter.
        mSize = promotionList.size() + 1 + mOffset;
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

    private int getDp(Context ctx, int dp) {
        return (int) Graphics.getDpAsPx(dp, ctx.getResources());
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The header test runs first. Even with an empty list, the header is at 0 and the footer
        // at 1, so the two never collide.
        return (position == 0 && mHeaderView != null
                ? ViewTypes.HEADER
                : position == mFooterIndex
                    ? ViewTypes.FOOTER
                    : ViewTypes.NORMAL
        );
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        if (getItemViewType(position) == ViewTypes.HEADER) {
            onBindHeaderViewHolder((PromotionHeaderViewHolder)holder);
        } else if (getItemViewType(position) == ViewTypes.FOOTER) {
            onBindFooterViewHolder((PromotionFooterViewHolder)holder);
        } else {
            // For example, adapter position 1 binds list index 0.
            onBindNormalViewHolder((PromotionNormalViewHolder)holder, position - mOffset);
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
        if (viewType == ViewTypes.HEADER) {
            // Header and footer holders wrap the single views built in the constructor rather than
            // inflating new ones.
            viewHolder = new PromotionHeaderViewHolder(mHeaderView);
        } else if (viewType == ViewTypes.FOOTER) {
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
        // The incoming position counts the header row. For example, position 3 maps to list index
        // 2 before the listener is called.
        mListener.onItemClicked(mPromotionList.get(position - mOffset));
    }

    public interface OnItemClickListener {
        void onItemClicked(PromotionEntity promotion);
    }

    /**
     * These ints are returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private class ViewTypes {
        public static final int HEADER = 1,
                                NORMAL = 2,
                                FOOTER = 3;
    }
}

/*
 * Turns the inventory items held by InventoryManager into expiry and redeem text, cards, card
 * adapters and redeem dialogs, and sends redeem requests back to the manager. Results from the
 * manager arrive through callbacks. They are passed on through the inherited handleProvider*
 * methods, except the card adapter, which is built inside a Runnable posted to the UI handler. The
 * package-private fields tidyConfig and inventoryManager are assigned after construction, as
 * InventoryProvider_MembersInjector does. Methods that read them need that done first. Each redeem
 * dialog holds a RedeemFlow that pairs an item looked up by id with this provider.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.InventoryCardAdapter;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment_;
import com.dradatix.tidy.infrastructure.manager.ImageManager;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.provider.model.InventoryCard;
import com.dradatix.tidy.provider.model.NotificationCard;
import com.dradatix.tidy.provider.model.PromotionFlow;
import com.dradatix.tidy.provider.model.RedeemFlow;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class InventoryProvider extends DataProvider {
    private static final String TAG = InventoryProvider.class.getName();

    /**
     * 3 × 24 × 3600 × 1000 = 259,200,000 ms, which stays within int range before it is widened to
     * long.
     */
    private static final long EXPIRY_THRESHOLD = 3 * 24 * 3600 * 1000; // 3 Days

    /**
     * Package-private so the members injector in this package can assign it directly; here it is
     * read only for the merchant name in the push text.
     */
    TidyConfiguration tidyConfig;

    InventoryManager inventoryManager;

    /**
     * Callbacks for the results of getInventoryAdapter and for card icons, added to the base
     * listener events.
     */
    public interface InventoryProviderListener extends DataProviderListener {
        void OnProviderGetCardAdapter(InventoryCardAdapter cardAdapter);
        void OnProviderGetCardIcon(Bitmap icon);
    }

    /**
     * Empty implementations, so a caller can override only the callbacks it needs.
     */
    public static class InventoryProviderAdapter extends DataProviderAdapter
                                                 implements InventoryProviderListener {
        public void OnProviderGetCardAdapter(InventoryCardAdapter cardAdapter) {}
        public void OnProviderGetCardIcon(Bitmap icon) {}
    }

    /**
     * The context argument is not stored; methods get their context from the inherited
     * getContext().
     */
    public InventoryProvider(Context context) {
    }

    /* Public */

    public String getRedeemConfirmTextForItem(InventoryItem item) {
        return String.format(getResourceString(R.string.format_redeem_confirm),
                item.getTitle());
    }

    public String getRedeemPushText() {
        return String.format(getResourceString(R.string.format_redeem_push),
                tidyConfig.getAstonMerchantName());
    }

    public String getRedeemSuccessTextForItem(InventoryItem item) {
        return String.format(getResourceString(R.string.format_redeem_success),
                item.getTitle());
    }

    /**
     * True exactly when the manager resolves the id to an item; a null lookup means the item
     * cannot be redeemed.
     */
    public boolean canRedeemInventoryItemWithId(String inventoryItemId) {
        InventoryItem item =  inventoryManager.getInventoryItemWithId(inventoryItemId);
        return item != null;
    }

    // Empty unless the item expires within EXPIRY_THRESHOLD from now.
    public String getExpiryForInventoryItem(InventoryItem item) {

        String expiryText = "";
        String plurals = "";
        long expiryInHours = 0;
        Date currentTime = new Date();
        long diffInMs = item.getDateExpires().getTime() - currentTime.getTime();

        String format = getResourceString(R.string.format_inventory_expiry);
        // Text is produced only when expiry lies between now and 259,200,000 ms ahead, both ends
        // included; already expired items (negative difference) and later ones get the empty
        // string.
        if(diffInMs <= EXPIRY_THRESHOLD && diffInMs >= 0) {
            // The largest non-zero unit wins. With 30 hours left, toDays truncates to 1, so the
            // value is 1 with the day word. With 5 hours left, days is 0 and hours gives 5.
            long days = TimeUnit.MILLISECONDS.toDays(diffInMs);
            long hours = TimeUnit.MILLISECONDS.toHours(diffInMs);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMs);
            if (days != 0) {
                plurals = getResourceString(R.string.default_days);
                // For a count of exactly 1 the resource word loses its last character to form the
                // singular; larger counts keep the whole string.
                if(days > 1)
                    plurals = plurals.subSequence(0, plurals.length()).toString();
                else
                    plurals = plurals.subSequence(0, plurals.length() - 1).toString();
                expiryInHours = days;
            } else if (hours != 0) {
                plurals = getResourceString(R.string.default_hours);
                if(hours > 1)
                    plurals = plurals.subSequence(0, plurals.length()).toString();
                else
                    plurals = plurals.subSequence(0, plurals.length() - 1).toString();
                expiryInHours = hours;
            } else if (minutes != 0) {
                plurals = getResourceString(R.string.default_minutes);
                if(minutes > 1)
                    plurals = plurals.subSequence(0, plurals.length()).toString();
                else
                    plurals = plurals.subSequence(0, plurals.length() - 1).toString();
                expiryInHours = minutes;
            }

            // With under one minute left no branch sets a unit, so the format receives 0 and an
            // empty unit string.
            expiryText = String.format(format, expiryInHours, plurals);
        }

        return expiryText;
    }

    /**
     * If the manager finds no item for the id, the flow is built with a null item.
     */
    private RedeemFlow getRedeemFlowForNotificationCard(NotificationCard card) {
        String inventoryItemId = card.getInventoryItemId();
        InventoryItem item = inventoryManager.getInventoryItemWithId(inventoryItemId);
        return new RedeemFlow(item, this);
    }

    private RedeemFlow getRedeemFlowForInventoryCard(InventoryCard card) {
        InventoryItem item = inventoryManager.getInventoryItemWithId(card.getInventoryItemId());
        return new RedeemFlow(item, this);
    }

    private RedeemFlow getRedeemFlowForPromotionFlow(PromotionFlow flow) {
        InventoryItem item = inventoryManager.getInventoryItemWithId(flow.getInventoryItemId());
        return new RedeemFlow(item, this);
    }

    public RedeemDialogFragment_ getRedeemDialogForInventoryCard(InventoryCard card) {
        RedeemDialogFragment_ redeemDialog = new RedeemDialogFragment_();
        redeemDialog.setRedeemFlow(getRedeemFlowForInventoryCard(card));
        return redeemDialog;
    }

    public RedeemDialogFragment_ getRedeemDialogForPromotionFlow(PromotionFlow flow) {
        RedeemDialogFragment_ redeemDialog = new RedeemDialogFragment_();
        redeemDialog.setRedeemFlow(getRedeemFlowForPromotionFlow(flow));
        return redeemDialog;
    }

    /**
     * Returns null when the notification card carries no inventory item id, so callers must check
     * before showing the dialog.
     */
    public RedeemDialogFragment_ getRedeemDialogForNotificationCard(NotificationCard card) {

        RedeemDialogFragment_ redeemDialog = null;
        if (card.getInventoryItemId() != null) {
            redeemDialog = new RedeemDialogFragment_();
            redeemDialog.setRedeemFlow(getRedeemFlowForNotificationCard(card));
        }

        return redeemDialog;
    }

    /**
     * Keeps the inventory order and gives every card this provider; an empty list yields an empty
     * card list.
     */
    private ArrayList<InventoryCard> cardsFromInventory(List<InventoryItem> inventory) {
        ArrayList<InventoryCard> cards = new ArrayList<InventoryCard>();
        for (InventoryItem i : inventory) {
            cards.add(new InventoryCard(i, this));
        }
        return cards;
    }

    public void getInventoryAdapter(final InventoryProviderListener listener) {

        // Captured because inside the anonymous callback `this` refers to the callback, not the
        // provider the adapter needs.
        final InventoryProvider provider = this;
        inventoryManager.retrieveAllInventory(new InventoryManager.InventoryManagerAdapter() {
            @Override
            public void OnManagerGetInventory(final List<InventoryItem> inventory) {
                // With a null listener the fetched inventory is dropped without building cards,
                // while failures still go to handleProviderError.
                if (listener != null) {
                    // Cards and the adapter are created inside the posted Runnable, so they are
                    // built on the UI handler's thread.
                    getUiHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<InventoryCard> cards = cardsFromInventory(inventory);
                            InventoryCardAdapter cardAdapter =
                                    new InventoryCardAdapter(getContext(), cards, provider);
                            listener.OnProviderGetCardAdapter(cardAdapter);
                        }
                    });
                }
            }

            @Override
            public void onManagerFailure(String err) {
                handleProviderError(listener, err);
            }
        });
    }

    /**
     * The icon can arrive two ways. getBitmapAsync may return a bitmap at once, which is applied
     * below, or the listener applies it later. Load failures are only logged and leave the
     * ImageView unchanged.
     */
    public void getIconForInventoryCard(InventoryCard card, final ImageView imageView) {

        Bitmap bitmap = ImageManager.getBitmapAsync(getContext(), card.getCardIconUrl(),
                new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                handleProviderImageGet(imageView, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.e(TAG, "Error getting inventory icon: " + failReason.toString());
            }
        });

        if(bitmap != null) {
            handleProviderImageGet(imageView, bitmap);
        }
    }

    /**
     * Redeems by the flow's item id and passes the manager's success, or its error text unchanged,
     * to the listener through the handler methods.
     */
    public void redeemInventoryItemForFlow(RedeemFlow flow, final DataProviderListener listener) {

        inventoryManager.redeemInventoryItemWithId(flow
                        .getInventoryItemId(), new DataManager.DataManagerListener() {
            @Override
            public void onManagerSuccess() {
                handleProviderSuccess(listener);
            }

            @Override
            public void onManagerFailure(String err) {
                handleProviderError(listener, err);
            }

        });
    }
}

/*
 * Builds the notification card list for the UI and routes icon loading and redeem dialogs.
 * getNotificationCardAdapter chains two asynchronous manager calls, inventory first and
 * notifications second. It then wraps each notification in a card and hands a
 * NotificationCardAdapter to the listener, and a failure at either stage goes to
 * handleProviderError. The adapter receives both this provider and inventoryProvider, and redeem
 * dialogs are delegated to inventoryProvider.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dradatix.tidy.adapter.NotificationCardAdapter;
import com.dradatix.tidy.domain.models.Notification;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.dradatix.tidy.infrastructure.manager.ImageManager;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.infrastructure.manager.NotificationManager;
import com.dradatix.tidy.provider.model.NotificationCard;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class NotificationProvider extends DataProvider {
    private static final String TAG = NotificationProvider.class.getName();

    /**
     * Shared with every NotificationCardAdapter built here and used for redeem dialogs.
     */
    InventoryProvider inventoryProvider;

    NotificationManager notificationManager;

    InventoryManager inventoryManager;

    public interface NotificationProviderListener extends DataProviderListener {
        void OnProviderCardAdapterGet(NotificationCardAdapter adapter);
    }

    public static class NotificationProviderAdapter extends DataProviderAdapter
                                                    implements NotificationProviderListener {
        public void OnProviderCardAdapterGet(NotificationCardAdapter adapter) {}
    }

    /**
     * The context argument is not stored; getContext() from DataProvider supplies the context.
     */
    public NotificationProvider(Context context) {
    }

    /**
     * Keeps the notification order; an empty list yields an adapter with no cards.
     */
    private NotificationCardAdapter getCardAdapterForNotification(List<Notification> notifications) {
        ArrayList<NotificationCard> cards = new ArrayList<NotificationCard>();
        for (Notification notification : notifications) {
            cards.add(new NotificationCard(notification));
        }
        return new NotificationCardAdapter(getContext(), cards, this, inventoryProvider);
    }

    /* Public */

    public RedeemDialogFragment getRedeemDialogForNotificationCard(NotificationCard card) {
        // Returns null when the card has no inventory item id, as InventoryProvider decides.
        return inventoryProvider.getRedeemDialogForNotificationCard(card);
    }

    /**
     * A null listener is skipped, and the callback is made directly rather than posted to a UI
     * handler.
     */
    protected void handleProviderCardAdapterGet(final NotificationProviderListener listener,
                                                final NotificationCardAdapter adapter) {

        if (listener != null) {
            listener.OnProviderCardAdapterGet(adapter);
        }
    }

    public void getNotificationCardAdapter(final NotificationProviderListener listener) {
        // Inventory is retrieved before the notifications are requested
        inventoryManager.retrieveAllInventory(new InventoryManager.InventoryManagerAdapter() {

            @Override
            public void OnManagerGetInventory(List<InventoryItem> inventory) {
                // The notification request starts only after the inventory fetch succeeds; the
                // inventory list itself is not read here.
                notificationManager.retrieveNotifications(new NotificationManager.NotificationManagerAdapter() {
                    @Override
                    public void onManagerNotificationsGet(List<Notification> notifications) {
                        NotificationCardAdapter adapter = getCardAdapterForNotification(notifications);
                        handleProviderCardAdapterGet(listener, adapter);
                    }

                    @Override
                    public void onManagerFailure(String err) {
                        handleProviderError(listener, err);
                    }
                });
            }

            @Override
            public void onManagerFailure(String err) {
                handleProviderError(listener, err);
            }
        });
    }

    /**
     * Same two paths as inventory icons: a bitmap returned at once by getBitmapAsync is applied
     * below, otherwise the listener applies it later. Load failures are only logged.
     */
    public void getIconImageForNotificationCard(NotificationCard notificationCard, final ImageView imageView) {

        Bitmap bitmap = ImageManager.getBitmapAsync(getContext(), notificationCard.getIconUrl(), new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                handleProviderImageGet(imageView, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.e(TAG, "Error Loading notification icon image: " + failReason);
            }
        });

        if(bitmap != null) {
            handleProviderImageGet(imageView, bitmap);
        }
    }
}

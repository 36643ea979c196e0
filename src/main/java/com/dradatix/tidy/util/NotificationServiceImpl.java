/*
 * Posts and cancels status-bar notifications through the system NotificationManager, which is
 * fetched once in the constructor. The general send and update overloads all pass through
 * makeNotification. It sets the title, text and icons, and makes tapping open either the given
 * Intent or NotificationsActivity when none is given. It posts under the given id, or under a
 * random id when none is passed, so each such call usually adds a new notification. The two
 * transaction methods build their own notifications from IntentProvider intents and both post
 * under the fixed id 1000, so each replaces whatever is already shown under that id.
 */
package com.dradatix.tidy.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.NotificationsActivity;
import com.dradatix.tidy.domain.interfaces.IntentProvider;
import com.dradatix.tidy.domain.interfaces.NotificationService;

import java.util.Random;

public class NotificationServiceImpl implements NotificationService {

    private static final String TAG = NotificationServiceImpl.class.getSimpleName();

    private Context context;
    /**
     * Ids from nextInt can be any int, including negative ones, and can repeat; a repeated id
     * replaces the earlier notification.
     */
    private final Random mRandom;
    private final IntentProvider mIntentProvider;
    private NotificationManager notificationManager;

    public NotificationServiceImpl(Context context, IntentProvider intentProvider) {
        this.context = context;
        mRandom = new Random();
        mIntentProvider = intentProvider;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void sendNotification(Intent intent, String title, String contentText, int notificationId) {
        // An icon id of 0 tells makeNotification to use its default message icon.
        makeNotification(context, intent, title, contentText, 0, notificationId);
    }

    @Override
    public void sendNotification(Intent intent, String title, String contentText) {
        int unique = mRandom.nextInt();
        makeNotification(context, intent, title, contentText, 0, unique);
    }

    @Override
    public void sendNotification(String title, String contentText, int notificationId) {
        makeNotification(context, null, title, contentText, 0, notificationId);
    }

    @Override
    public void sendNotification(String title, String contentText) {
        int unique = mRandom.nextInt();
        makeNotification(context, null, title, contentText, 0, unique);
    }

    /**
     * Send or update notification for Active transaction state
     *
     * @param number
     * @param merchant
     * @param amount
     */
    @Override
    public void sendActiveTransactionNotification(String number, String merchant, String amount) {
        Log.i(TAG, String.format("Active transaction notification %s #%s - %s", number, merchant, amount));

        // Request codes 1000 and 1001 keep the tap intent and the "Leave" intent as separate
        // PendingIntents. PendingIntent matching ignores extras, so with one shared code and
        // FLAG_UPDATE_CURRENT, intents that differ only in extras would overwrite each other.
        PendingIntent pendingActiveIntent = PendingIntent.getActivity(context,
                1000,
                mIntentProvider.getActiveTransactionIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT);

        int iconResourceId = R.drawable.icon_launcher;
        PendingIntent pendingLeaveIntent = PendingIntent.getActivity(context,
                1001,
                mIntentProvider.getLeaveTransactionIntent(),
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle("#" + number + " - " + merchant)
                .setContentText(amount)
                .setContentIntent(pendingActiveIntent)
                .addAction(R.drawable.icon_cross, "Leave", pendingLeaveIntent)
                .setSmallIcon(R.drawable.ic_attach_money_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResourceId));

        Notification notification;
        // Builder.build() exists from API 16 on; older versions use the deprecated
        // getNotification().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        // The fixed id means repeated calls update this notification in place instead of adding
        // new ones.
        notificationManager.notify(1000, notification);
    }

    @Override
    public void updateNotification(Intent intent, String title, String contentText, int notificationId) {
        makeNotification(context, intent, title, contentText, 0, notificationId);
    }

    @Override
    public void sendInteractiveNotification() {
    }

    @Override
    public void setStickyNotification() {
    }

    @Override
    public void sendLimitTransactionNotification(String merchant, String message) {
        int iconResourceId = R.drawable.icon_launcher;
        // With request code 0 and no flags, an existing matching PendingIntent is reused as it is,
        // and its extras are not refreshed.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, mIntentProvider.createSetLimitTransactionIntent(), 0);

        Notification.Builder builder = new Notification.Builder(context)
                .setContentTitle(merchant)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_attach_money_white_24dp)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconResourceId));

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        // Plain assignment replaces any flags the builder set instead of adding to them.
        // AUTO_CANCEL removes the notification when it is tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;

        // This shares id 1000 with the active-transaction notification, so each one replaces the
        // other.
        notificationManager.notify(1000, notification);
    }

    @Override
    public void clearNotification(int notificationId) {
        notificationManager.cancel(notificationId);
    }

    @Override
    public void clearAllNotifications() {
        notificationManager.cancelAll();
    }

    /**
     * The context parameter shadows the field of the same name; every caller passes the field.
     */
    private void makeNotification(Context context, Intent intent, String title, String contentText, int iconResourceId, int notificationId) {

        Notification.Builder builder = new Notification.Builder(context)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_launcher));

        if (title != null) {
            builder.setContentTitle(title);
        }

        if (contentText != null) {
            builder.setContentText(contentText);
        }

        // Every caller in this class passes 0, so the default message icon is always used here.
        if (iconResourceId == 0) {
            builder.setSmallIcon(R.drawable.ic_message_white_24dp);
        } else {
            builder.setSmallIcon(iconResourceId);
        }

        if (intent != null) {
            // The notification id doubles as the request code, so each id gets its own
            // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extras when the id is reused, as
            // updateNotification does.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        } else {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, new Intent(context, NotificationsActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }

        notificationManager.notify(notificationId, notification);
    }

}

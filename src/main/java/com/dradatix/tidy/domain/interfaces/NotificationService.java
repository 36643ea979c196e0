/*
 * Notification contract: post, update or clear notifications by integer id, optionally with an
 * Intent opened from the notification. It also offers specialised active-transaction and limit
 * notifications.
 */
package com.dradatix.tidy.domain.interfaces;

import android.content.Intent;

public interface NotificationService {

    /**
     * Fixed id for the active-transaction notification, so that notification can later be updated
     * or cleared by this id.
     */
    int NOTIFICATION_ACTIVE_TRANSACTION = 1000;

    void sendNotification(String title, String message);

    void sendNotification(String title, String message, int id);

    void sendNotification(Intent activityJumpIntent, String title, String message);

    void sendNotification(Intent activityJumpIntent, String title, String message, int id);

    void updateNotification(Intent activityJumpIntent, String title, String message, int id);

    void clearNotification(int id);

    void clearAllNotifications();

    void sendActiveTransactionNotification(String title, String message, String checkInId);

    void sendLimitTransactionNotification(String title, String messageText);

    void sendInteractiveNotification();

    void setStickyNotification();

}

/*
 * Subclass of NotificationProvider that changes which thread each overridden call runs on. Every
 * handleProvider* override posts the superclass method to a handler on the main looper, so that
 * logic runs later on the UI thread whatever thread called it. The two fetch methods,
 * getNotificationCardAdapter and getIconImageForNotificationCard, instead run the superclass
 * method on BackgroundExecutor, so callers return at once. If the superclass hands results to the
 * handle methods, dynamic dispatch sends them through these overrides and back to the main thread.
 * Instances come only from getInstance_.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dradatix.tidy.adapter.NotificationCardAdapter;
import com.dradatix.tidy.provider.model.NotificationCard;

import org.androidannotations.api.BackgroundExecutor;

/**
 *  For code generation duties.
 */
public final class NotificationProvider_ extends NotificationProvider {
    private Context context_;
    /**
     * Bound to the main looper when the object is built. Posting is asynchronous, so each handle
     * override returns before the superclass code runs.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private NotificationProvider_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    /**
     * Builds a new object on every call; no instance is cached or shared.
     */
    public static NotificationProvider_ getInstance_(Context context) {
        return new NotificationProvider_(context);
    }

    private void init_() {
    }

    /**
     * Swaps the stored context and runs init_ again, which has an empty body.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void handleProviderUpdateDistance(final DataProvider.DataProviderListener listener, final float distance) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call is required here: an unqualified call from inside the
                // Runnable would reach this override again and post another Runnable without end.
                NotificationProvider_.super.handleProviderUpdateDistance(listener, distance);
            }
        });
    }

    @Override
    public void handleProviderBitmapGet(final Bitmap bitmap, final DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NotificationProvider_.super.handleProviderBitmapGet(bitmap, listener);
            }
        });
    }

    @Override
    public void handleProviderSuccess(final DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NotificationProvider_.super.handleProviderSuccess(listener);
            }
        });
    }

    @Override
    public void handleProviderError(final DataProvider.DataProviderListener listener, final String err) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NotificationProvider_.super.handleProviderError(listener, err);
            }
        });
    }

    @Override
    public void handleProviderImageGet(final ImageView imageView, final Bitmap bitmap) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NotificationProvider_.super.handleProviderImageGet(imageView, bitmap);
            }
        });
    }

    @Override
    public void handleProviderStringGet(final String string, final DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NotificationProvider_.super.handleProviderStringGet(string, listener);
            }
        });
    }

    @Override
    public void handleProviderCardAdapterGet(final NotificationProviderListener listener, final NotificationCardAdapter cardAdapter) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                NotificationProvider_.super.handleProviderCardAdapterGet(listener, cardAdapter);
            }
        });
    }

    @Override
    public void getNotificationCardAdapter(final NotificationProviderListener listener) {
        // Runs the superclass fetch on a background thread, so this method returns before any work
        // is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    NotificationProvider_.super.getNotificationCardAdapter(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getIconImageForNotificationCard(final NotificationCard card , final ImageView iconImageView) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // Same background dispatch as getNotificationCardAdapter. The ImageView
                    // reference is only captured here, so touching it off the main thread depends
                    // on the superclass routing through handleProviderImageGet.
                    NotificationProvider_.super.getIconImageForNotificationCard(card, iconImageView);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}

/*
 * Subclass of InventoryProvider that decides which thread each call runs on. Every handleProvider*
 * method posts the parent's version to a Handler on the main looper. getIconForInventoryCard,
 * redeemInventoryItemForFlow and getInventoryAdapter run their parent bodies as BackgroundExecutor
 * tasks. Because those parent bodies call the overridden handlers, their listener and ImageView
 * updates end up on the main thread. getInstance_ returns a new object on every call.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dradatix.tidy.provider.model.InventoryCard;
import com.dradatix.tidy.provider.model.RedeemFlow;

import org.androidannotations.api.BackgroundExecutor;

public final class InventoryProvider_
    extends InventoryProvider {

    private Context context_;

    /**
     * Bound to the main looper when created, so posted Runnables run on the main thread whichever
     * thread calls the handler methods.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Hands the context to the parent constructor and also keeps it in context_.
     */
    private InventoryProvider_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    public static InventoryProvider_ getInstance_(Context context) {
        return new InventoryProvider_(context);
    }

    /**
     * Empty body, so construction and rebind only record the context.
     */
    private void init_() {
    }

    /**
     * Replaces the stored context and reruns init_.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void handleProviderImageGet(final ImageView imageView, final Bitmap bitmap) {
        // post returns at once and the parent method runs later on the main thread, so the caller
        // sees no effect until the main loop reaches it.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                InventoryProvider_.super.handleProviderImageGet(imageView, bitmap);
            }
        });
    }

    @Override
    public void handleProviderError(final DataProviderListener listener, final String err) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                InventoryProvider_.super.handleProviderError(listener, err);
            }
        });
    }

    @Override
    public void handleProviderStringGet(final String string, final DataProviderListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                InventoryProvider_.super.handleProviderStringGet(string, listener);
            }
        });
    }

    @Override
    public void handleProviderBitmapGet(final Bitmap bitmap, final DataProviderListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                InventoryProvider_.super.handleProviderBitmapGet(bitmap, listener);
            }
        });
    }

    @Override
    public void handleProviderUpdateDistance(final DataProviderListener listener, final float distance) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                InventoryProvider_.super.handleProviderUpdateDistance(listener, distance);
            }
        });
    }

    @Override
    public void handleProviderSuccess(final DataProviderListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                InventoryProvider_.super.handleProviderSuccess(listener);
            }
        });
    }

    @Override
    public void getIconForInventoryCard(final InventoryCard card, final ImageView imageView) {
        // The call returns immediately while the parent body runs on a background thread. Any
        // Throwable it raises goes to the default uncaught exception handler instead of staying
        // inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    InventoryProvider_.super.getIconForInventoryCard(card, imageView);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void redeemInventoryItemForFlow(final RedeemFlow flow, final DataProviderListener listener) {
        // The manager request starts off the caller's thread; its outcome reaches the listener
        // through the main-thread handler overrides above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    InventoryProvider_.super.redeemInventoryItemForFlow(flow, listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getInventoryAdapter(final InventoryProvider.InventoryProviderListener listener) {
        // Only the inventory fetch starts in the background; the parent still builds the adapter
        // later inside a Runnable on the UI handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    InventoryProvider_.super.getInventoryAdapter(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}

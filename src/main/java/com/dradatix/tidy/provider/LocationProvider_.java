/*
 * Subclass of LocationProvider whose six handleProvider* overrides each post the parent's method
 * to a Handler on the main looper. As a result, results are delivered on the main thread whichever
 * thread reports them. Unlike InventoryProvider_, no method is moved to a background executor, so
 * the location request methods run on the caller's thread. getInstance_ builds a new instance on
 * each call.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

public final class LocationProvider_
        extends LocationProvider {

    private Context context_;

    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * The parent's no-argument constructor runs implicitly; the context is kept only in context_.
     */
    private LocationProvider_(Context context) {
        context_ = context;
        init_();
    }

    public static LocationProvider_ getInstance_(Context context) {
        return new LocationProvider_(context);
    }

    /**
     * Empty body, so construction and rebind only store the context.
     */
    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void handleProviderUpdateDistance(final DataProviderListener listener, final float distance) {
        // Each post queues the call on the main looper and returns at once; calls posted this way
        // are delivered in the order they were queued.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LocationProvider_.super.handleProviderUpdateDistance(listener, distance);
            }
        });
    }

    @Override
    public void handleProviderBitmapGet(final Bitmap bitmap, final DataProviderListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LocationProvider_.super.handleProviderBitmapGet(bitmap, listener);
            }
        });
    }

    @Override
    public void handleProviderError(final DataProviderListener listener, final String err) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LocationProvider_.super.handleProviderError(listener, err);
            }
        });
    }

    @Override
    public void handleProviderStringGet(final String string, final DataProviderListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LocationProvider_.super.handleProviderStringGet(string, listener);
            }
        });
    }

    @Override
    public void handleProviderSuccess(final DataProviderListener listener) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LocationProvider_.super.handleProviderSuccess(listener);
            }
        });
    }

    @Override
    public void handleProviderImageGet(final ImageView imageView, final Bitmap bitmap) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                LocationProvider_.super.handleProviderImageGet(imageView, bitmap);
            }
        });
    }

}

/*
 * Extends CreditCardProvider so that every handleProvider* callback is posted to the main thread
 * instead of running on the caller's thread. Unlike ActionProvider_, each getInstance_ call
 * returns a new instance, and rebind swaps its Context.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class CreditCardProvider_
    extends CreditCardProvider
{

    private Context context_;
    /**
     * Main-looper Handler that every handleProvider* override posts to.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private CreditCardProvider_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Builds a new instance on every call; nothing is cached between calls.
     */
    public static CreditCardProvider_ getInstance_(Context context) {
        return new CreditCardProvider_(context);
    }

    private void init_() {
    }

    /**
     * Replaces the stored Context and reruns init_, which currently does nothing.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Runs the base handler later on the main thread; the same posting applies to every override
     * below.
     */
    @Override
    public void handleProviderStringGet(final String string, final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CreditCardProvider_.super.handleProviderStringGet(string, listener);
            }

        }
        );
    }

    @Override
    public void handleProviderUpdateDistance(final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener, final float distance) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CreditCardProvider_.super.handleProviderUpdateDistance(listener, distance);
            }

        }
        );
    }

    @Override
    public void handleProviderBitmapGet(final android.graphics.Bitmap bitmap, final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CreditCardProvider_.super.handleProviderBitmapGet(bitmap, listener);
            }

        }
        );
    }

    @Override
    public void handleProviderSuccess(final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CreditCardProvider_.super.handleProviderSuccess(listener);
            }

        }
        );
    }

    @Override
    public void handleProviderImageGet(final android.widget.ImageView imageView, final android.graphics.Bitmap result) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CreditCardProvider_.super.handleProviderImageGet(imageView, result);
            }

        }
        );
    }

    @Override
    public void handleProviderError(final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener, final String err) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                CreditCardProvider_.super.handleProviderError(listener, err);
            }

        }
        );
    }

}

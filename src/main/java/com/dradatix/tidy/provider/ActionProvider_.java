/*
 * Extends ActionProvider into a single shared instance bound to the application context, with its
 * error strings loaded from resources. Each handleProvider* callback is reposted to the main
 * thread. Because the base class reports through these overridable methods, listeners receive
 * those results on the main thread. The two perform methods and the stop method are handed to
 * BackgroundExecutor instead, so each call returns before its work starts. Exceptions on those
 * tasks go to the default uncaught exception handler.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.provider.model.PromotionFlow;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ActionProvider_
    extends ActionProvider
{

    private Context context_;
    /**
     * Every handleProvider* override posts to this main-looper Handler, so listener callbacks run
     * on the main thread whichever thread reported them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    /**
     * Created by the first getInstance_ call and reused by every later one for the life of the
     * process.
     */
    private static ActionProvider_ instance_;

    private ActionProvider_(Context context) {
        super(context);
        context_ = context;
    }

    /**
     * Builds the instance with the application context, so any Activity passed in is never
     * retained; once the instance exists, the argument is ignored. The current
     * OnViewChangedNotifier is cleared while the instance is built and the caller's notifier is
     * put back afterwards.
     */
    public static ActionProvider_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ActionProvider_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Loads the messages the base class hands to listeners; it runs once, straight after
     * construction and before the instance is returned.
     */
    private void init_() {
        Resources resources_ = context_.getResources();
        ERROR_NO_LOCATION = resources_.getString(R.string.error_no_location);
        ERROR_PROXIMITY = resources_.getString(R.string.error_not_in_proximity);
    }

    /**
     * Defers the base handler to the main thread, so the listener is called after this method has
     * returned, not within it.
     */
    @Override
    public void handleProviderError(final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener, final String err) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActionProvider_.super.handleProviderError(listener, err);
            }

        }
        );
    }

    /**
     * Same main-thread posting as handleProviderError; the image, success, bitmap and distance
     * variants below follow the same pattern.
     */
    @Override
    public void handleProviderStringGet(final String string, final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActionProvider_.super.handleProviderStringGet(string, listener);
            }

        }
        );
    }

    @Override
    public void handleProviderImageGet(final android.widget.ImageView imageView, final android.graphics.Bitmap result) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActionProvider_.super.handleProviderImageGet(imageView, result);
            }

        }
        );
    }

    @Override
    public void handleProviderSuccess(final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActionProvider_.super.handleProviderSuccess(listener);
            }

        }
        );
    }

    @Override
    public void handleProviderBitmapGet(final android.graphics.Bitmap bitmap, final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActionProvider_.super.handleProviderBitmapGet(bitmap, listener);
            }

        }
        );
    }

    @Override
    public void handleProviderUpdateDistance(final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener, final float distance) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                ActionProvider_.super.handleProviderUpdateDistance(listener, distance);
            }

        }
        );
    }

    /**
     * Moves the whole check-in set-up, including opening the location request, onto the background
     * executor. Any Throwable is handed to the default uncaught exception handler, so a failure
     * surfaces like an uncaught crash rather than staying inside the executor.
     */
    @Override
    public void performFbCheckinActionForPromoFlow(final PromotionFlow flow, final MerchantLocationEntity storeLocation, final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActionProvider_.super.performFbCheckinActionForPromoFlow(flow, storeLocation, listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Also asynchronous: the subscription is closed at some point after this method returns.
     */
    @Override
    public void stopFbCheckinActionForPromoFlow() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActionProvider_.super.stopFbCheckinActionForPromoFlow();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Runs the app-share request on the background executor; its result reaches the listener
     * through the main-thread handlers above.
     */
    @Override
    public void performAppShareActionForPromoFlow(final PromotionFlow flow, final com.dradatix.tidy.provider.DataProvider.DataProviderListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ActionProvider_.super.performAppShareActionForPromoFlow(flow, listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

}

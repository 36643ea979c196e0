/*
 * Subclass of UserProvider that runs its UI-thread methods on the main looper and runs
 * retrieveAvailableTidyPoints on a background executor. Each override wraps a call to the
 * superclass method in a Runnable or a task, so the superclass logic stays the same and only the
 * thread changes. Every UI call is posted, even when it comes from the main thread, so listeners
 * are called asynchronously, after the main-thread work that is already running.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dradatix.tidy.provider.model.UserProfile;

import org.androidannotations.api.BackgroundExecutor;

public final class UserProvider_
    extends UserProvider
{

    private Context context_;
    /**
     * Bound to the main looper when the object is created, so posted work always runs on the UI
     * thread, whichever thread does the posting.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private UserProvider_(Context context) {
        super(context);
        context_ = context;
        init_();
    }

    /**
     * Creates a new instance on every call and caches nothing.
     */
    public static UserProvider_ getInstance_(Context context) {
        return new UserProvider_(context);
    }

    private void init_() {
    }

    /**
     * Replaces the stored context and runs init_ again, which does nothing here.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public void handleProviderUpdateDistance(final DataProviderListener listener, final float distance) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.handleProviderUpdateDistance(listener, distance);
            }
        }
        );
    }

    public void handleProviderSuccess(final DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.handleProviderSuccess(listener);
            }
        }
        );
    }

    public void handleProviderBitmapGet(final Bitmap bitmap, final DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.handleProviderBitmapGet(bitmap, listener);
            }
        }
        );
    }

    public void handleProviderError(final DataProviderListener listener, final String error) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.handleProviderError(listener, error);
            }
        }
        );
    }

    public void handleProviderStringGet(final String res, final DataProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.handleProviderStringGet(res, listener);
            }
        }
        );
    }

    public void handleProviderImageGet(final ImageView view, final Bitmap bitmap) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.handleProviderImageGet(view, bitmap);
            }
        }
        );
    }

    /**
     * Posting this is what delivers the subscription callbacks of retrieveUserProfile to the
     * listener on the UI thread.
     */
    public void handleProviderUserProfileGet(final UserProfile info, final UserProviderListener listener) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.handleProviderUserProfileGet(info, listener);
            }
        }
        );
    }

    /**
     * Posted because refreshUser's success callback may arrive on any thread, and the credit-card
     * check must run on the UI thread.
     */
    public void refreshCreditCards(final boolean forceRefresh) {
        handler_.post(new Runnable() {


            @Override
            public void run() {
                UserProvider_.super.refreshCreditCards(forceRefresh);
            }
        }
        );
    }

    /**
     * Queued on BackgroundExecutor rather than run on the calling thread. Any Throwable goes to
     * the default uncaught-exception handler and is never returned to the caller.
     */
    public void retrieveAvailableTidyPoints(final DataProviderListener listener) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    UserProvider_.super.retrieveAvailableTidyPoints(listener);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

}

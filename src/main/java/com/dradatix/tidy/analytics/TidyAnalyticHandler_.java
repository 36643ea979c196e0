/*
 * Lazily builds one process-wide analytics handler on first request and binds it to the
 * application context, so it outlives the caller's Activity. The first call fixes the instance,
 * and the contexts passed later are ignored.
 */
package com.dradatix.tidy.analytics;

import android.content.Context;

import com.dradatix.tidy.app.TidyApplication;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Shared instance bound to the application, which afterInject needs for the tracker.
 */
public final class TidyAnalyticHandler_
    extends TidyAnalyticHandler
{

    private Context context_;
    private static TidyAnalyticHandler_ instance_;

    private TidyAnalyticHandler_(Context context) {
        context_ = context;
    }

    public static TidyAnalyticHandler_ getInstance_(Context context) {
        if (instance_ == null) {
            // The global notifier is cleared while init_ runs, so this object registers with no
            // view notifier, and the previous notifier is restored afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new TidyAnalyticHandler_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        // The application object must be a TidyApplication for this cast; afterInject runs only
        // after app is set.
        app = ((TidyApplication) context_);
        afterInject();
    }

}

/*
 * Links a presentation model class to a listener: each onUpdate creates a new instance of that
 * class and posts it to the main looper, so onSubscriptionUpdate runs on the UI thread whatever
 * thread called onUpdate.
 */
package com.dradatix.tidy.provider.subs;

import android.os.Handler;
import android.os.Looper;

import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.model.presentation.PresentationModel;

public class ProviderSubscription<T extends DataModel> {
    private ProviderSubscriberListener listener;
    private Class<? extends  PresentationModel> cls;
    private Handler handler;
    protected static Handler UIHandler;

    public ProviderSubscription(Class<? extends PresentationModel> cls, ProviderSubscriberListener listener) {
        this.cls = cls;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Lazily creates one main-looper Handler, kept in the static field and shared by all
     * subscriptions.
     */
    protected static Handler getUiHandler() {
        if (UIHandler == null) {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        return UIHandler;
    }

    public interface ProviderSubscriberListener {
        void onSubscriptionUpdate(PresentationModel model);
    }

    public void onUpdate(T model) {
        try {
            // Reflection needs a public no-argument constructor; if creation fails, the exception
            // is printed and the listener is not called.
            final PresentationModel presModel = cls.newInstance();
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSubscriptionUpdate(presModel);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Base for components that deliver data through a DataProviderListener and react to DataManager
 * updates. Subclasses report outcomes through the protected handle* methods. These forward to the
 * listener only when it is non-null, so a caller may pass null to ignore results, and a subclass
 * can override them to change the thread of delivery. Context and resources come from
 * LokeApplication's current application, not from any instance state. A single updated model is
 * passed to each subscription in list order.
 */
package com.dradatix.tidy.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.dradatix.llib.util.LokeApplication;
import com.dradatix.tidy.domain.models.data.DataModel;
import com.dradatix.tidy.domain.services.DataManager;
import com.dradatix.tidy.provider.subs.ProviderSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * Base Class of a Data Provider.  A data provider represents a component that can provide a specific data item to the application.
 */
public abstract class DataProvider implements DataManager.DataUpdateListener {

    /**
     * Callbacks a provider uses to report its outcome; which of them fire depends on the concrete
     * provider.
     */
    public static interface DataProviderListener {
        void onProviderSuccess();

        void onProviderFailure(String err);

        void onProviderBitmapGet(Bitmap bitmap);

        void onProviderStringGet(String string);

        void onProviderUpdateDistance(float distance);
    }

    /**
     * Gives every callback an empty body, so a caller can override only the ones it needs.
     */
    public static class DataProviderAdapter implements DataProviderListener {
        @Override
        public void onProviderSuccess() {
        }

        @Override
        public void onProviderFailure(String err) {
        }

        @Override
        public void onProviderBitmapGet(Bitmap bitmap) {
        }

        @Override
        public void onProviderStringGet(String string) {
        }

        @Override
        public void onProviderUpdateDistance(float distance) {
        }
    }

    private static final String TAG = DataProvider.class.getName();
    protected static Handler UIHandler = null;

    /**
     * Creates the handler on first call, bound to the main looper, so work posted to it runs on
     * the UI thread whichever thread calls this; being static, it is shared by every subclass.
     */
    protected static Handler getUiHandler() {
        if (UIHandler == null) {
            UIHandler = new Handler(Looper.getMainLooper());
        }
        return UIHandler;
    }

    protected ArrayList<ProviderSubscription> subscriptions = new ArrayList<ProviderSubscription>();

    public DataProvider() {
    }

    /**
     * Returns the same application context as getApplicationContext, taken from the current
     * LokeApplication.
     */
    protected static Context getContext() {
        return LokeApplication.currentApplication().getApplicationContext();
    }

    protected static Context getApplicationContext() {
        return LokeApplication.currentApplication().getApplicationContext();
    }

    protected static String getResourceString(int id) {
        return getContext().getResources().getString(id);
    }

    protected Drawable getResourceDrawable(int id) {
        return getContext().getResources().getDrawable(id);
    }

    /**
     * With a null view the bitmap is dropped and only a verbose log line is written.
     */
    protected void handleProviderImageGet(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            Log.v(TAG, "IMAGEVIEW NULL");
        }
    }

    protected void handleProviderBitmapGet(Bitmap bitmap, DataProviderListener listener) {
        if (listener != null)
            listener.onProviderBitmapGet(bitmap);
    }

    protected void handleProviderStringGet(String string, DataProviderListener listener) {
        if (listener != null)
            listener.onProviderStringGet(string);
    }

    protected void handleProviderError(DataProviderListener listener, String err) {
        if (listener != null)
            listener.onProviderFailure(err);
    }

    protected void handleProviderSuccess(DataProviderListener listener) {
        if (listener != null)
            listener.onProviderSuccess();
    }

    protected void handleProviderUpdateDistance(DataProviderListener listener, float distance) {
        if (listener != null)
            listener.onProviderUpdateDistance(distance);
    }

    @Override
    public void onDataDidUpdate(DataModel dataModel) {
        //run through all of the subscriptions and update
        for (ProviderSubscription temp : this.subscriptions) {
            temp.onUpdate(dataModel);
        }
    }

    @Override
    public void onDataDidUpdate(List<DataModel> dataModel) {

    }
}

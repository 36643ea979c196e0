// Stand-in for Google Analytics v4's GoogleAnalytics: one instance per application, keeps every hit its trackers send in memory and sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private final Context mAppContext;
    final List<Map<String, String>> mHits = new ArrayList<>();

    private GoogleAnalytics(Context appContext) {
        mAppContext = appContext;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mAppContext != app) sInstance = new GoogleAnalytics(app);
        return sInstance;
    }

    /** The tracker configuration resource is not read: nothing is ever sent. */
    public Tracker newTracker(int configResId) {
        return new Tracker(this);
    }

    /** Hits sent so far, oldest first (for tests). */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(mHits);
    }
}

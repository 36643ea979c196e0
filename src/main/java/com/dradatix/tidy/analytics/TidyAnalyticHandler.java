/*
 * Sends Google Analytics screen views and events through a single tracker built from the
 * app_tracker XML configuration. afterInject must run after the app field is set and before any
 * tracking call, because every send looks the tracker up in the map and would otherwise get null.
 * The track overloads turn a screen class's canonical name into a screen name by looking up a
 * string resource of that name. When no such resource exists, they skip the hit and log an error.
 */
package com.dradatix.tidy.analytics;

import android.content.res.Resources;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.fragment.TidyDialogFragment;
import com.dradatix.tidy.fragment.TidyFragment;

import java.util.HashMap;
import java.util.Map;

public class TidyAnalyticHandler {
    private static final String TAG = TidyAnalyticHandler.class.getName();

    TidyApplication app;
    private GoogleAnalytics analytics;
    private enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
    }

    private Map<TrackerName, Tracker> trackers = new HashMap<TrackerName, Tracker>();

    public void afterInject() {
        analytics = GoogleAnalytics.getInstance(app);
        // Here, we'll initialize each tracker in the enum and add it to our map.
        // The APP_TRACKER config file allows us to route tracking to a specific web
        // or mobile app
        Tracker appTracker = analytics.newTracker(R.xml.app_tracker);
        trackers.put(TrackerName.APP_TRACKER, appTracker);
    }

    private String getTrackerName(String canonicalName){
        Resources resources = app.getResources();
        // getIdentifier returns 0 when no string resource has that name, and that case is mapped
        // to null for the caller.
        int stringRef = resources.getIdentifier(canonicalName, "string", app.getPackageName());
        if(stringRef == 0){ return null; }
        return resources.getString(stringRef);
    }

    public void trackScreen(String name) {
        Tracker tracker = trackers.get(TrackerName.APP_TRACKER);
        // The screen name is set on the tracker itself, so it also stays attached to later hits
        // sent through it.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .build());
    }

    public void trackEvent(String category, String action, String label, long value) {
        Tracker tracker = trackers.get(TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }

    /**
     * The single argument is sent as the event category, with no action, label or value.
     */
    public void trackEvent(String label) {
        Tracker tracker = trackers.get(TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(label)
                .build());
    }

    private void trackScreenWithClass(String fullClassName){
        String trackerName = getTrackerName(fullClassName);
        if(trackerName == null){
            Log.e(TAG, String.format("Tracker Name not found for %s", fullClassName));
            return;
        }
        trackScreen(trackerName);
    }

    public void track(TidyActivity tidyActivity){
        trackScreenWithClass(tidyActivity.getClass().getCanonicalName());
    }

    public void track(TidyFragment tidyFragment){
        // getCanonicalName is null for anonymous and local classes, so such fragments are silently
        // not tracked.
        String test = tidyFragment.getClass().getCanonicalName();
        if(test == null)
            return;
        trackScreenWithClass(tidyFragment.getClass().getCanonicalName());
    }

    public void track(TidyDialogFragment tidyDialogFragment){
        trackScreenWithClass(tidyDialogFragment.getClass().getCanonicalName());
    }
}

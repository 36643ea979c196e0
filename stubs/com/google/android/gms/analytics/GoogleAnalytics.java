// Stand-in for Google Analytics v4's GoogleAnalytics: one instance per process; trackers are configured from their
// XML resource (ga_trackingId) and every hit they send is kept in memory; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics sInstance;

    private Context mAppContext;
    final List<Map<String, String>> mHits = new ArrayList<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) sInstance = new GoogleAnalytics();
        sInstance.mAppContext = context.getApplicationContext();
        return sInstance;
    }

    /** A tracker for the ga_trackingId of the configuration resource (res/xml, a <resources> file). */
    public Tracker newTracker(int configResId) {
        XmlResourceParser xml = mAppContext.getResources().getXml(configResId);
        try {
            for (int e = xml.getEventType(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                if (e == XmlPullParser.START_TAG && "ga_trackingId".equals(xml.getAttributeValue(null, "name"))) {
                    return new Tracker(this, xml.nextText().trim());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Bad tracker configuration", e);
        } finally {
            xml.close();
        }
        throw new IllegalArgumentException("No ga_trackingId in the tracker configuration");
    }

    /** Hits sent in this process so far, oldest first (for tests). */
    public synchronized List<Map<String, String>> getHits() {
        return new ArrayList<>(mHits);
    }
}

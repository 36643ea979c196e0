/*
 * Bridges a zone-trigger service to the app's EventBus: it reads three credentials from merchant
 * settings, starts or stops ZoneEventService, and republishes each entered zone id on the bus from
 * the main thread. setConfig must run first, because checkConfig reads mMerchantContext, and
 * startMonitoring relies on checkConfig filling packageName, key and username before passing them
 * on. Start and stop both ask ServiceManager whether the service is already running, so repeated
 * calls do nothing. The listener handed to the service is a second instance of this class built
 * from the same context and bus.
 */
package com.dradatix.tidy.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import au.com.melmeren.point.net.engine.ServiceManager;

import com.dradatix.tidy.domain.event.EventBus;
import com.dradatix.tidy.domain.event.ZoneMonitor;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.zendezo.bluedottriggers.ZoneEventService;
import com.zendezo.bluedottriggers.ZoneListener;

public class BlueDotZoneMonitor implements ZoneMonitor, ZoneListener {

    MerchantContext mMerchantContext;
    private static final String TAG = BlueDotZoneMonitor.class.getName();
    /**
     * Setting names looked up in the merchant context; all three values must be non-empty for
     * monitoring to start.
     */
    private static final String KEY_BLUEDOT_PACKAGENAME = "bluedotPackageName";
    private static final String KEY_BLUEDOT_APIKEY = "bluedotAPIKey";
    private static final String KEY_BLUEDOT_USERNAME = "bluedotUsername";
    EventBus mEventBus;
    private Context mContext;
    private String packageName;
    private String key;
    private String username;
    /**
     * Listener handed to ZoneEventService; created on the first start and reused afterwards, so a
     * restart registers the same object.
     */
    private BlueDotZoneMonitor mInstance;

    public BlueDotZoneMonitor(Context context, EventBus bus) {
        mContext = context;
        mEventBus = bus;
    }

    @Override
    public void startMonitoring() {
        if (checkConfig() && !isMonitoring(mContext)) {
            Log.d(TAG, "startMonitoring: ");
            ZoneEventService.startMonitoring(mContext, packageName, key, username, getInstance(mContext, mEventBus));
        }
    }

    @Override
    public void stopMonitoring() {
        if (isMonitoring(mContext)) {
            Log.d(TAG, "stopMonitoring: ");
            ZoneEventService.stopMonitoring(mContext);
        }
    }

    @Override
    public boolean checkConfig() {

        // Reassigned on every check, so a settings change is picked up on the next startMonitoring
        // call.
        packageName = mMerchantContext.getStringSetting(KEY_BLUEDOT_PACKAGENAME);
        key = mMerchantContext.getStringSetting(KEY_BLUEDOT_APIKEY);
        username = mMerchantContext.getStringSetting(KEY_BLUEDOT_USERNAME);

        Log.d(TAG, "checkConfig: " + packageName + " " + username);

        // Null and "" both count as missing; any one missing value returns false and
        // startMonitoring does nothing.
        return packageName != null && !packageName.equals("")
                && key != null && !key.equals("")
                && username != null && !username.equals("");
    }

    @Override
    public void setConfig(MerchantContext merchantContext) {
        mMerchantContext = merchantContext;
    }

    /**
     * Only the first call uses its arguments; later calls return the stored instance unchanged.
     */
    private BlueDotZoneMonitor getInstance(Context context, EventBus eventBus) {
        if (mInstance == null) {
            mInstance = new BlueDotZoneMonitor(context, eventBus);
        }

        return mInstance;
    }

    /*
     * Zone events are always published on the main thread.
     */
    @Override
    public void onZoneEnter(final String zoneId, String zonText) {

        Log.d(TAG, "onZoneEnter: " + zoneId + " " + username);

        // On the main thread the id is published at once; otherwise a Runnable is posted to the
        // main looper and the publish runs there after this callback has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mEventBus.publish(zoneId);
            Log.d(TAG, "onZoneEnter: mainLooper");
        } else {
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    mEventBus.publish(zoneId);
                }
            });
        }
    }


    /**
     * The only state used to avoid a double start or stop is whether ServiceManager reports the
     * point service running.
     */
    private boolean isMonitoring(Context context) {
        return ServiceManager.getInstance(context).isBlueDotPointServiceRunning();
    }

}

package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.location.Location;

import au.com.melmeren.rules.model.zone.ZoneModel;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * On each fix, tells the registered zone callbacks which location level the rules need (GPS near
 * fences and while a fence check-out needs GPS, balanced power far from them) and which zones have
 * beacons nearby. The first callback registered starts the zone download.
 */
final class ListenerRegistry implements LocationListener2 {

    /** Within this many metres of a fence, GPS is used. */
    private static final double GPS_DISTANCE = 1000;
    /** Within this many metres of a fence, GPS is used at a slower rate. */
    private static final double BALANCED_DISTANCE = 5000;

    private static ListenerRegistry instance;
    private final Context context;
    private final CopyOnWriteArrayList<ZoneCallback> callbacks = new CopyOnWriteArrayList<>();
    private SubscriptionLevel level = SubscriptionLevel.SUBSCRIBED_TO_NONE;

    private ListenerRegistry(Context context) {
        this.context = context;
    }

    static synchronized ListenerRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new ListenerRegistry(context);
        }
        return instance;
    }

    void register(ZoneCallback callback) {
        if (callbacks.isEmpty()) {
            ServiceController.getInstance(context).addServiceListener(this);
            new ZoneTask(context, callback, 1, new HashSet<ZoneModel>()).start();
        }
        callbacks.addIfAbsent(callback);
    }

    /**
     * Drops the callbacks and the singleton, so the next getInstance starts fresh.
     */
    void clear() {
        ServiceController.getInstance(context).removeServiceListener(this);
        callbacks.clear();
        instance = null;
    }

    @Override
    public void onLocationChanged2(Location location) {
        RuleEngine engine = RuleEngine.getInstance(context);
        if (engine.hasBeaconRules()) {
            List<ZoneModel> zones = engine.getBeaconRulesTriggered(location);
            if (zones != null) {
                for (ZoneModel zone : zones) {
                    for (ZoneCallback callback : callbacks) {
                        callback.onZone(zone);
                    }
                }
            }
        }

        // The distance ignores suppressed, disabled and out-of-schedule zones.
        double distance = engine.getClosestDistanceToFence(location);
        SubscriptionLevel next = SubscriptionLevel.SUBSCRIBED_TO_BALANCED_POWER;
        if (CheckoutManager.getInstance(context).shouldCheckout(location) || (distance >= 0 && distance <= GPS_DISTANCE)) {
            next = SubscriptionLevel.SUBSCRIBED_TO_GPS;
        } else if (distance >= 0 && distance <= BALANCED_DISTANCE) {
            next = SubscriptionLevel.SUBSCRIBED_TO_GPS_BALANCED_ACCURACY;
        }
        if (next != level) {
            level = next;
            for (ZoneCallback callback : callbacks) {
                callback.onZoneChange(next);
            }
        }
    }
}

/*
 * Tracks zones the device has checked into, keyed by trigger model, and decides when the device
 * has left them. Fence check-ins stay in fenceStates until verifyCheckOut sees enough GPS fixes,
 * accurate to 20 m or better, outside the fence geometry. Beacon check-ins stay in beaconStates
 * until onBeaconsLost names their trigger. Each checkout starts a CheckoutTask stamped with the
 * location's time, and when a rule for the trigger has its check-in event enabled, it tells every
 * application listener how many minutes were spent. A separate GPS counter paired with lastGpsTime
 * drives shouldCheckout, and clear nulls every map and the singleton.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import au.com.melmeren.application.model.event.checkout.CheckoutInfo;
import au.com.melmeren.application.model.event.checkout.CheckoutRequestEntry;
import au.com.melmeren.application.model.trigger.spatial.BeaconTrigger;
import au.com.melmeren.application.model.trigger.spatial.FenceTrigger;
import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.application.model.geo.Fence;
import au.com.melmeren.geometry.algorithm.intersection.IntersectionChecker;
import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.rules.model.zone.ZoneModel;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.point.ApplicationNotificationListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CheckoutManager {

    private static final String tag = CheckoutManager.class.getSimpleName();
    private static boolean debugEnabled = false;
    private static CheckoutManager instance = null;

    /**
     * Number of consecutive accurate fixes outside a fence needed before that fence is checked
     * out.
     */
    private final int maxAttempts = 5;
    private Context context;
    /**
     * Fence triggers currently checked into, each mapped to the check-in record used for its
     * checkout event and duration.
     */
    private Map<BeaconModel, CheckoutInfo> fenceStates = null;
    private Map<BeaconModel, CheckoutInfo> beaconStates = null;
    /**
     * Per fence, the run of consecutive outside fixes; any inside fix sets it back to zero.
     */
    private Map<BeaconModel, Integer> fenceAttempts = null;
    /**
     * Counts accurate GPS fixes while fences are held; every fifth one moves lastGpsTime forward,
     * which shouldCheckout measures from.
     */
    private int gpsCheckoutCount = 0;
    private long lastGpsTime = 0;
    private Location lastLocation = null;

    private CheckoutManager(Context context) {
        this.context = context;
        fenceStates = new ConcurrentHashMap<>();
        beaconStates = new ConcurrentHashMap<>();
        fenceAttempts = new ConcurrentHashMap<>();

        if (context == null) {
            // shutdown logging
            debugEnabled = false;
        }
    }

    /**
     * Only the context from the first call is kept; later arguments are ignored until clear sets
     * instance back to null.
     */
    public static CheckoutManager getInstance(Context context) {
        if (instance == null) {
            instance = new CheckoutManager(context);
        }
        return instance;
    }

    /**
     * Returns null, not an empty list, when no fence was checked out on this fix. For example,
     * four outside fixes leave the count at 4; a fifth makes it 5, which meets maxAttempts, so the
     * fence's zones are returned and the fence is dropped. An inside fix in between restarts the
     * run from zero.
     */
    private synchronized ArrayList<ZoneModel> checkFences(Point point, long epochTime, String provider, boolean notify) {

        ArrayList<ZoneModel> checkedoutZones = null;

        if (fenceStates == null) {
            return checkedoutZones;
        }

        Iterator it = fenceStates.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pairs = (Map.Entry) it.next();
            BeaconModel filter = (BeaconModel) pairs.getKey();
            CheckoutInfo st = (CheckoutInfo) pairs.getValue();
            Geometry geo = filter.getSpatialObject().getGeometry();

            // while the point is outside the fence we count the misses;
            // once the count reaches maxAttempts we check it out.
            boolean fenced = new IntersectionChecker().intersects(geo, point);

            if (debugEnabled) {
                SessionLogger.logData("is Intersecting: " + ((FenceTrigger) filter).getFence().getName() + " => " + fenced, "checkout", context, true, true);
            }

            if (fenced) {
                // we are still inside the fence reset the counter
                if (debugEnabled) {
                    SessionLogger.logData("Resetting fence: " + ((FenceTrigger) filter).getFence().getName() + " count to zero", "checkout", context, true, true);
                }

                fenceAttempts.put(filter, 0);
            } else {
                // A fence with no entry yet starts from zero, so its first miss records 1.
                int attempts = fenceAttempts.containsKey(filter) ? fenceAttempts.get(filter).intValue() : 0;
                attempts++;
                fenceAttempts.put(filter, attempts);

                if (debugEnabled) {
                    SessionLogger.logData("Fence attempt count: " + String.valueOf(fenceAttempts.get(filter)), "checkout", context, true, true);
                }

                if (attempts >= maxAttempts) {
                    if (debugEnabled) {
                        SessionLogger.logData("We have left Fence: " + ((FenceTrigger) filter).getFence().getName(), "checkout", context, true, true);
                    }

                    if (checkedoutZones == null) {
                        checkedoutZones = new ArrayList<>();
                    }

                    checkedoutZones.addAll(RuleEngine.getInstance(context).rulesForFilter(filter));


                    if (notify) {
                        // lastLocation was set by verifyCheckOut just before this call and gives
                        // the checkout time.
                        notifyFenceCheckout(((FenceTrigger) filter).getFence(), filter, st, lastLocation);
                    }

                    // remove the fence from the collection of fences being checked out
                    fenceAttempts.remove(filter);
                    // Removing through the iterator takes the entry out of fenceStates during the
                    // loop, so later fixes no longer test this fence.
                    it.remove();
                }
            }
        }

        return checkedoutZones;
    }

    /**
     * Duration is whole minutes rounded up from the stored check-in time to the fix time. For
     * example, 90,000 ms gives 1.5, which becomes 2. The checkout task is started whether or not
     * listeners are told.
     */
    private void notifyBeaconCheckout(Beacon beacon, BeaconModel filter, CheckoutInfo st, Location location) {
        long checkedInTime = st.getCheckoutTime().getTime().getTime();
        int duration = (int) Math.ceil((location.getTime() - checkedInTime) / 60000.0f);

        CheckoutRequestEntry event = new CheckoutRequestEntry();
        event.setId(st.getId());
        event.setDate(new Date(location.getTime()));
        CheckoutTask task = new CheckoutTask(context, event);
        task.start();

        if (hasCheckoutEvent(filter)) {
            RuleEngine mgr = RuleEngine.getInstance(context);
            ZoneInfo zoneInfo = mgr.findZoneInfo(st.getZoneId());
            BeaconInfo beaconInfo = GeoHelper.toBeaconInfo(beacon);
            for (ApplicationNotificationListener l : ServiceManager.getInstance(context).getApplicationNotificationListeners()) {
                l.onCheckedOutFromBeacon(beaconInfo, zoneInfo, duration);
            }
        }

    }

    private void notifyFenceCheckout(Fence fence, BeaconModel filter, CheckoutInfo st, Location location) {
        long checkedInTime = st.getCheckoutTime().getTime().getTime();
        int duration = (int) Math.ceil((location.getTime() - checkedInTime) / 60000.0f);

        CheckoutRequestEntry event = new CheckoutRequestEntry();
        event.setId(st.getId());
        event.setDate(new Date(location.getTime()));
        CheckoutTask task = new CheckoutTask(context, event);
        task.start();

        if (hasCheckoutEvent(filter)) {
            RuleEngine mgr = RuleEngine.getInstance(context);
            ZoneInfo zoneInfo = mgr.findZoneInfo(st.getZoneId());
            for (ApplicationNotificationListener l : ServiceManager.getInstance(context).getApplicationNotificationListeners()) {
                l.onCheckedOutFromFence(fence, zoneInfo, duration);
            }
        }
    }

    /**
     * A null date leaves both the counter and lastGpsTime as they were.
     */
    private void resetGpsCounter(Date checkedInUserTime) {

        if (checkedInUserTime != null) {
            lastGpsTime = checkedInUserTime.getTime();
            gpsCheckoutCount = 0;
        }

        if (debugEnabled) {
            SessionLogger.logData("COE resetGPSCheckoutCounter(): " + gpsCheckoutCount + "/" + lastGpsTime, "checkout", context, true, true);
        }
    }

    /**
     * True when any rule attached to the filter has its check-in event enabled; the loop checks
     * every rule, not only the first.
     */
    private boolean hasCheckoutEvent(BeaconModel filter) {
        boolean isEvent = false;
        RuleEngine mgr = RuleEngine.getInstance(context);

        for (ZoneModel sh : mgr.rulesForFilter(filter)) {
            if (GeoHelper.getCheckinEvent(sh).isEnabled()) {
                isEvent = true;
            }
        }
        return isEvent;
    }

    /**
     * A network fix clears the count. A GPS fix with no fences held moves lastGpsTime to its own
     * time. With fences held, each fix accurate to 20 m or better adds one, and the fifth resets
     * the count and moves lastGpsTime. Fixes from other providers change nothing.
     */
    private void incrementGpsCounter(Location location) {
        if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
            gpsCheckoutCount = 0;

        } else if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
            if (fenceStates.isEmpty()) {
                // we have nothing in the states, so reset the counter
                lastGpsTime = location.getTime();
                gpsCheckoutCount = 0;
            } else {
                if (location.getAccuracy() <= 20) {
                    gpsCheckoutCount++;
                    if (gpsCheckoutCount >= 5) {
                        gpsCheckoutCount = 0;
                        lastGpsTime = location.getTime();
                    }
                }
            }
        }

        if (debugEnabled) {
            SessionLogger.logData("COE incrementGPSCheckoutCounter(): " + gpsCheckoutCount, "checkout", context, true, true);
        }
    }

    /**
     * lastLocation must be set before checkFences, because checkout notifications take their time
     * from it. Network fixes and GPS fixes worse than 20 m return null without touching any
     * attempt count.
     */
    ArrayList<ZoneModel> verifyCheckOut(Location location) {

        if (debugEnabled) {
            String states = fenceStates == null ? " is null" : String.valueOf(fenceStates.size());
            SessionLogger.logData("CE verifyCheckOut(): fences in checkout: " + states, "checkout", context, true, true);
        }

        ArrayList<ZoneModel> zones = null;
        lastLocation = location;
        //We have some geofences, have a look if they match with what we have.
        Point p = new Point(location.getLatitude(), location.getLongitude());

        if (fenceStates != null && !fenceStates.isEmpty() &&
                location.getProvider().equals(LocationManager.GPS_PROVIDER) && location.getAccuracy() <= 20) {
            zones = checkFences(p, location.getTime(), location.getProvider(), true);
        }

        return zones;
    }

    /**
     * Filters that were never checked in are skipped. Each matching beacon is checked out at once,
     * with no miss counting, and returns null if none matched.
     */
    ArrayList<ZoneModel> onBeaconsLost(Collection<BeaconModel> filters, Location location) {
        ArrayList<ZoneModel> checkedoutZones = null;

        if (debugEnabled) {
            String states = beaconStates == null ? " is null" : String.valueOf(beaconStates.size());
            SessionLogger.logData("CE onBeaconsLost(): beacons in checkout: " + states, "checkout", context, true, true);
        }

        if (beaconStates == null) {
            return checkedoutZones;
        }

        for (BeaconModel filter : filters) {
            if (beaconStates.containsKey(filter)) {
                BeaconTrigger bt = (BeaconTrigger)filter;
                Beacon lostBeacon = bt.getBeacon();

                if (debugEnabled) {
                    SessionLogger.logData("We have left Beacon: " + lostBeacon.getName(), "checkout", context, true, true);
                }

                CheckoutInfo st = beaconStates.get(filter);
                if (checkedoutZones == null) {
                    checkedoutZones = new ArrayList<>();
                }

                checkedoutZones.addAll(RuleEngine.getInstance(context).rulesForFilter(filter));

                notifyBeaconCheckout(lostBeacon, filter, st, location);

                beaconStates.remove(filter);
            }
        }

        return checkedoutZones;
    }

    /**
     * After this call the maps are null, so this object must not be used again; getInstance builds
     * a fresh one.
     */
    void clear() {
        fenceStates.clear();
        fenceStates = null;
        beaconStates.clear();
        beaconStates = null;
        this.fenceAttempts.clear();
        fenceAttempts = null;
        instance = null;
    }

    void addCheckoutFence(BeaconModel filter, ArrayList<ZoneModel> zones, CheckoutInfo st) {
        if (debugEnabled) {
            SessionLogger.logData("addCheckoutFence()", "checkout", context, true, true);
        }

        // Removing first makes the map keep the new filter object as its key; put alone would keep
        // the old key object and only replace the value.
        if (fenceStates.containsKey(filter)) {
            fenceStates.remove(filter);
        }

        fenceStates.put(filter, st);
        // Restarts the sixty-second window in shouldCheckout from this check-in's date.
        resetGpsCounter(st.getDate());
    }

    void addCheckoutBeacon(BeaconModel filter, ArrayList<ZoneModel> zones, CheckoutInfo st) {
        if (debugEnabled) {
            SessionLogger.logData("COE addCheckoutBeacon()", "checkout", context, true, true);
        }

        if (beaconStates.containsKey(filter)) {
            beaconStates.remove(filter);
        }

        beaconStates.put(filter, st);
    }

    /**
     * The counter is updated first, so this fix can move lastGpsTime before the gap is measured.
     * For example, with lastGpsTime 10,000 and a fix at 75,000, the gap is 65,000 ms, which is at
     * least 60,000, so the result is true. With no fences held, the result is always false.
     */
    boolean shouldCheckout(Location location) {

        incrementGpsCounter(location);

        boolean checkOut;

        if (fenceStates.size() > 0) {
            long delta = location.getTime() - lastGpsTime;
            checkOut = delta >= 60000;

        } else {
            checkOut = false;
        }

        return checkOut;
    }


}

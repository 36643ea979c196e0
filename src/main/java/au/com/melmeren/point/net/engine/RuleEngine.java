/*
 * Decides which zones fire from location fixes and beacon check-in and check-out callbacks, then
 * dispatches the zones' notifications and registers check-outs. setRuleSet files each zone's fence
 * geometries into three spatial indexes (high accuracy, low accuracy without clearance, low
 * accuracy with clearance) and a beacon index, and rebuilds the ZoneInfo list. evaluateLocation
 * and evaluateBeacons map hit geometries or beacons back to zones through ProximityRecords, then
 * run evaluateRules and evaluateRule on them. Three pieces of shared state tie these paths
 * together: rulesJustTriggered holds per-zone suppression deadlines, filterTriggerTimes holds the
 * latest hit of each fence or beacon trigger for timed-duration filters, and fencesChangeTimestamp
 * caches the next moment the active zone set may change. The zone lookups iterate ruleSet, which
 * only setRuleSet assigns.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.application.model.geo.Fence;
import au.com.melmeren.application.model.action.CheckinEvent;
import au.com.melmeren.application.model.event.checkout.CheckoutInfo;
import au.com.melmeren.application.model.trigger.spatial.BeaconTrigger;
import au.com.melmeren.application.model.trigger.spatial.FenceTrigger;
import au.com.melmeren.model.geo.Circle;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.ISpatialObject;
import au.com.melmeren.model.geo.LineString;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.point.ServiceStatusListener;
import au.com.melmeren.point.beacon.BeaconDiscoveryListener;
import au.com.melmeren.domain.model.event.ZoneEvent;
import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.rules.model.trigger.Trigger;
import au.com.melmeren.rules.model.trigger.filter.AndOrTrigger;
import au.com.melmeren.rules.model.trigger.filter.DateTrigger;
import au.com.melmeren.rules.model.trigger.filter.Operator;
import au.com.melmeren.rules.model.trigger.filter.TimeRangeTrigger;
import au.com.melmeren.rules.model.trigger.filter.TimedDurationTrigger;
import au.com.melmeren.rules.model.trigger.filter.UnsupportedTrigger;
import au.com.melmeren.rules.model.zone.ZoneModel;
import au.com.melmeren.schedule.model.range.DateRange;
import au.com.melmeren.schedule.model.range.TimeRange;
import au.com.melmeren.schedule.model.value.Day;
import au.com.melmeren.spatial.core.distance.DistanceMeasure;
import au.com.melmeren.spatial.core.distance.GeoDistanceMeasure;
import au.com.melmeren.geo.proximity.GeometryClearance;
import au.com.melmeren.spatial.geo.index.GeometryCollection;
import au.com.melmeren.spatial.core.index.GeometryFilter;
import au.com.melmeren.spatial.core.index.SpatialIndex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered as the geometry filter of the three fence indexes, so isGeometryRequiredToBeProcessed
 * is handed to them. Also registered as a beacon and service listener with ServiceController,
 * which leads to onCheckIn, onCheckOut and onLocationChanged2.
 */
final class RuleEngine implements GeometryFilter, BeaconDiscoveryListener, LocationListener2 {

    private static final String TAG = RuleEngine.class.getSimpleName();
    /**
     * Created lazily by getInstance and reset to null by release, so the next getInstance call
     * builds a fresh engine.
     */
    private static RuleEngine instance = null;
    /**
     * Static flag that gates all logging here. In this class only the constructor writes it,
     * setting it to false when no context is given.
     */
    private static boolean debugEnabled = false;
    private Context context;

    /**
     * Private copy of the rules given to setRuleSet. Zones with an UnsupportedTrigger, and zones
     * whose trigger is a BeaconTrigger on a device without BLE, are removed from it.
     */
    private Set<ZoneModel> ruleSet;

    /**
     * Maps each zone to the time in milliseconds before which it must not trigger again.
     * removeExpiredTriggers drops an entry once the evaluation time reaches that value.
     */
    private Map<ZoneModel, Long> rulesJustTriggered = null;
    private boolean paused = false;

    /**
     * Start point of the travelled segment for the next GPS fix. A network fix sets it to null, so
     * the next GPS fix is evaluated as a single point.
     */
    private Location lastHighAccuracyLocation = null;
    private Location currentLocation = null; // location of the latest update, used when triggering rules

    /**
     * Fences whose accuracy is High or null. Only GPS fixes with accuracy of 20 m or better are
     * tested against them.
     */
    private SpatialIndex<Geometry> highAccuracyFences;
    /**
     * Low accuracy fences that GeometryClearance does not find large enough. They are tested by
     * intersection with the GPS point or segment.
     */
    private SpatialIndex<Geometry> lowAccuracyFences1;
    /**
     * Low accuracy fences that GeometryClearance finds large enough. They are tested by overlap
     * with a circle of the fix's accuracy radius, from GPS or network fixes.
     */
    private SpatialIndex<Geometry> lowAccuracyFences2;

    /**
     * Geometries of beacon triggers only. getBeaconRulesTriggered queries them, and they have no
     * geometry filter.
     */
    private SpatialIndex<Geometry> beaconFences;

    /**
     * Set by setRuleSet only when some zone has a beacon with a non-empty label.
     */
    private boolean hasBeaconRules = false;

    private CheckoutManager checkoutManager;

    /**
     * Last time each trigger was hit, used to check whether timed duration filters are satisfied
     */
    private Map<BeaconModel, Long> filterTriggerTimes = null;

    /**
     * Longest duration of the timed duration filters evaluated so far, -1 until one has been evaluated.
     * filterTriggerTimes records older than this are removed.
     */
    private long maxFilterDuration = -1;

    /**
     * time when the list of zones will change (inactive -> active and active to inactive)
     */
    private long fencesChangeTimestamp = Long.MAX_VALUE;

    /**
     * Time of the latest location or beacon evaluation. isGeometryRequiredToBeProcessed checks
     * date and time filters against it, because the index callback gets no timestamp of its own.
     */
    private long lastUpdateTime;

    /**
     * Keeps a zone's disabled state across setRuleSet calls, since zoneInfos is rebuilt from
     * scratch each time and a new ZoneInfo starts out enabled.
     */
    private Set<String> disabledZoneIds = new HashSet<>();

    /**
     * One ZoneInfo per distinct check-in zone ID. findZoneInfo searches it linearly, and
     * isZoneEnabled treats a zone missing from it as disabled.
     */
    private ArrayList<ZoneInfo> zoneInfos = new ArrayList<>();

    private RuleEngine(Context context) {

        // ConcurrentHashMap lets removeExpiredTriggers and removeExpiredFilterTimes remove entries
        // while iterating without a ConcurrentModificationException.
        rulesJustTriggered = new ConcurrentHashMap<ZoneModel, Long>();
        filterTriggerTimes = new ConcurrentHashMap<BeaconModel, Long>();

        this.context = context;

        // Every index measures with GeoDistanceMeasure, and getClosestDistanceToFence uses the
        // same measure for its distances.
        highAccuracyFences = new GeometryCollection<Geometry>(new GeoDistanceMeasure());
        highAccuracyFences.setGeometryFilter(this);

        lowAccuracyFences1 = new GeometryCollection<Geometry>(new GeoDistanceMeasure());
        lowAccuracyFences1.setGeometryFilter(this);

        lowAccuracyFences2 = new GeometryCollection<Geometry>(new GeoDistanceMeasure());
        lowAccuracyFences2.setGeometryFilter(this);

        // Unlike the fence indexes, the beacon index gets no geometry filter, so its hits are not
        // pre-screened against suppression or filters.
        beaconFences = new GeometryCollection<Geometry>(new GeoDistanceMeasure());

        checkoutManager = CheckoutManager.getInstance(context);

        // Without a context no listeners are registered, so this instance receives no callbacks,
        // and logging is switched off.
        if (context != null) {
            // The beacon listener is added only when BLE is supported, mirroring setPaused, which
            // removes and re-adds it under the same check.
            if (ServiceController.getInstance(context).isBleSupported()) {
                ServiceController.getInstance(context).addBeaconListener(this);
            }
            ServiceController.getInstance(context).addServiceListener(this);
        } else {
            debugEnabled = false;
        }
    }

    /**
     * Returns the earlier of prev and candidate after replacing any value not strictly after
     * timestamp with Long.MAX_VALUE. Ties return prev. Example: timestamp 100, prev 50, candidate
     * 200 gives prev becoming MAX_VALUE and a result of 200. If both are at or before timestamp,
     * the result is Long.MAX_VALUE.
     */
    private long earliestAfter(long timestamp, long prev, long candidate) {
        if (prev <= timestamp) {
            prev = Long.MAX_VALUE;
        }

        if (candidate <= timestamp) {
            candidate = Long.MAX_VALUE;
        }

        if (prev < candidate) {
            return prev;
        }

        if (candidate < prev) {
            return candidate;
        }

        return prev;
    }

    /**
     * Finds the next time after timestamp at which the trigger's date or time filters could switch
     * on or off. It gathers the DateRange and TimeRange filters below the trigger and collects
     * candidate Calendars. The earliest candidate after timestamp is kept, and Long.MAX_VALUE - 1
     * is returned when there is none.
     */
    private long nextScheduledTime(long timestamp, Trigger trigger) {
        ArrayList<DateRange> dateRules = new ArrayList<DateRange>();
        ArrayList<TimeRange> timeRules = new ArrayList<TimeRange>();

        collectDateRules(trigger, dateRules, timeRules);

        ArrayList<Calendar> times = new ArrayList<Calendar>();

        // With date ranges only, the candidates are each range's start midnight and end 23:59:59.
        // In every other case, including a trigger with no date or time filters, the time-range
        // branch runs. With no time ranges it yields no candidates.
        if (!dateRules.isEmpty() && timeRules.isEmpty()) {
            for (DateRange item : dateRules) {
                Calendar calCurrentDate = Calendar.getInstance();
                calCurrentDate.setTime(new Date(timestamp));

                Calendar startDate = dateRangeStart(item);
                Calendar endDate = dateRangeEnd(item);

                if (startDate.after(calCurrentDate)) {
                    times.add(startDate);
                }
                if (endDate.after(calCurrentDate)) {
                    times.add(endDate);
                }
            }
        } else {
            for (TimeRange item : timeRules) {
                Calendar calCurrentDate = Calendar.getInstance();
                calCurrentDate.setTime(new Date(timestamp));

                // The start and end are set on the current day of Calendar.getInstance().
                // Tomorrow's start is added as a candidate so that a window already closed today
                // still yields its next opening.
                Calendar startDate = timeRangeStart(item);
                Calendar endDate = timeRangeEnd(item);
                Calendar nextDayDate = timeRangeNextDay(item);

                if (startDate.after(calCurrentDate)) {
                    times.add(startDate);
                }
                if (endDate.after(calCurrentDate)) {
                    times.add(endDate);
                }
                if (nextDayDate.after(calCurrentDate)) {
                    times.add(nextDayDate);
                }
            }

            // A time candidate survives only if it lies strictly inside every date range. One
            // failing range removes it, and the break stops checking that candidate further.
            for (Iterator<Calendar> itTime = times.iterator(); itTime.hasNext(); ) {
                Calendar time = itTime.next();

                for (DateRange item : dateRules) {
                    if (!isDateInside(item, time)) {
                        itTime.remove();
                        break;
                    }
                }
            }
        }

        // Folds the candidates through earliestAfter starting from MAX_VALUE. For candidates 09:00
        // and 17:00 with a timestamp at 12:00, 09:00 is discarded and 17:00 is returned.
        long result = Long.MAX_VALUE;
        for (Calendar time : times) {
            result = earliestAfter(timestamp, result, time.getTimeInMillis());
        }

        // Long.MAX_VALUE - 1 means no change is expected. isFencesSetChangeTimestampExpired never
        // treats it as expired, whereas Long.MAX_VALUE means "not evaluated" and forces a
        // recompute.
        if (result == Long.MAX_VALUE) {
            result = 9223372036854775806L;
        }

        return result;
    }

    /**
     * Dispatches the notifications of a zone and creates an Action, with its check-out task,
     * for the first zone notification.
     */
    private CheckoutInfo triggerRule(ZoneModel zone, Collection<ZoneEvent> notifications, ISpatialObject so, BeaconModel bm, Location location) {
        // Stays null unless some notification is a CheckinEvent, and the null is returned to
        // evaluateRules as the check-out action.
        CheckoutInfo action = null;
        long timestamp = location.getTime();
        // The result can be null when the zone's ID is not in zoneInfos. It is passed on in the
        // LocationState as is.
        ZoneInfo zoneInfo = findZoneInfo(GeoHelper.getZoneId(zone));

        LocationState locationState = new LocationState();
        locationState.setZoneInfo(zoneInfo);
        locationState.setLocation(location);
        locationState.setFenceName(zone.getName());
        // A Fence fills the fence fields. For a Beacon, bm is cast to BeaconTrigger, so the caller
        // must pass the beacon's BeaconTrigger along with it.
        if (so instanceof Fence) {
            locationState.setFence((Fence) so);
            locationState.setFenceId(((Fence) so).getID());
            locationState.setLabel(((Fence) so).getApplicationId());
        } else if (so instanceof Beacon) {
            BeaconTrigger bt = (BeaconTrigger) bm;
            locationState.setBeacon((Beacon) so);
            locationState.setProximity(bt.getProximity());
            locationState.setBeaconId(((Beacon) so).getID());
        }

        // Each notification is handed to its own NotificationDispatcher, started here. The Action
        // is created on the first CheckinEvent only, after its dispatcher has been started.
        for (ZoneEvent notification : notifications) {
            // trigger call backs or dispatch notification
            new NotificationDispatcher(context, notification, locationState).start();
            // One Action per call, built from whichever CheckinEvent the iteration reaches
            // first. Later CheckinEvents share it, and other notification types are only
            // dispatched.
            if (notification instanceof CheckinEvent) {
                if (action == null) {
                    action = ActionManager.getInstance(context).createAction(locationState);
                    // Start the check-out task for the action
                    new CheckoutTask(context, action).start();
                }
            }
        }
        return action;
    }

    /**
     * For a BeaconTrigger, create a proximity record consisting of the beacon
     * and each zone that is driven by it.
     */
    private ProximityRecord beaconRecord(BeaconTrigger trigger) {
        // Zones are matched by reference identity with the given trigger. When several match, the
        // beacon comes from the last match. The result is null when no zone in ruleSet holds this
        // trigger.
        ProximityRecord result = null;
        ArrayList<ZoneModel> zones = new ArrayList<ZoneModel>();
        Beacon beacon = null;

        for (ZoneModel zone : ruleSet) {
            ArrayList<BeaconModel> beaconTriggers = GeoHelper.collectBeaconsAndFences(zone);

            for (BeaconModel bt : beaconTriggers) {
                if (bt instanceof BeaconTrigger) {
                    BeaconTrigger bt1 = (BeaconTrigger) bt;
                    if (bt1 == trigger) {
                        zones.add(zone);
                        beacon = bt1.getBeacon();
                    }
                }
            }
        }

        // An empty match produces no record, so callers receive null rather than an empty
        // ProximityRecord.
        if (zones.size() > 0) {
            result = new ProximityRecord(zones, trigger, beacon);
        }
        return result;
    }


    /**
     * Access the singleton
     */
    static RuleEngine getInstance(Context context) {
        // Not synchronized. After the first call the context argument is ignored, and the instance
        // keeps the context it was built with.
        if (instance == null) {
            instance = new RuleEngine(context);
        }
        return instance;
    }

    /**
     * Evaluate the zones of a proximity record. Zones whose filters are satisfied are returned;
     * when checking in their notifications are triggered, and check-outs are registered
     * for those of them that need one.
     */
    private synchronized ArrayList<ZoneModel> evaluateRules(ProximityRecord pr, long timestamp, boolean isCheckingIn) {
        // The notifications go into a HashSet, so an event returned by more than one triggered
        // zone is dispatched once, as judged by the event's equals.
        ArrayList<ZoneModel> zones = new ArrayList<ZoneModel>();
        ArrayList<ZoneModel> checkOutZones = new ArrayList<ZoneModel>();
        HashSet<ZoneEvent> notificationsToTrigger = new HashSet<ZoneEvent>();

        // Each zone of the record is evaluated on its own. evaluateRule also records the
        // suppression deadline of every zone that passes.
        for (ZoneModel zone : pr.getItems()) {
            if (evaluateRule(zone, pr.getSpatialObject(), pr.getBeaconModel(), timestamp, isCheckingIn)) {
                zones.add(zone);
                notificationsToTrigger.addAll(zone.getEvents());
            }
        }

        if (zones.size() > 0) {

            // For check-out evaluation the check-out entries get a fresh Action. For check-in they
            // get the Action from triggerRule, which is null when no notification is a
            // CheckinEvent.
            CheckoutInfo action = new CheckoutInfo();
            if (isCheckingIn) {
                // Only the first triggered zone names the LocationState, but the notifications of
                // all triggered zones are passed in. currentLocation is used here, and
                // onLocationChanged2 and onCheckIn set it before evaluating.
                action = triggerRule(zones.get(0), notificationsToTrigger, pr.getSpatialObject(), pr.getBeaconModel(), currentLocation);
            }

            // Only zones that GeoHelper marks as check-out zones are registered with the
            // CheckoutManager.
            for (ZoneModel z : zones) {
                if (GeoHelper.isCheckOutZone(z)) {
                    checkOutZones.add(z);
                }
            }

            if (checkOutZones.size() > 0) {
                // Fences with a LineString geometry register no check-out. Other fences go to
                // addCheckoutFence, and beacons go to addCheckoutBeacon.
                if (pr.getSpatialObject() instanceof Fence && !(pr.getSpatialObject().getGeometry() instanceof LineString)) {
                    checkoutManager.addCheckoutFence(pr.getBeaconModel(), checkOutZones, action);
                } else if (pr.getSpatialObject() instanceof Beacon) {
                    checkoutManager.addCheckoutBeacon(pr.getBeaconModel(), checkOutZones, action);
                }

            }
        }

        return zones;
    }

    private Calendar dateRangeStart(DateRange model) {
        Calendar cal = Calendar.getInstance();
        Day modelStartDay = model.getStart();

        // Calendar months are zero-based, so the Day month is taken as one-based and reduced by
        // one. The time is set to midnight at the start of the day.
        cal.set(modelStartDay.getYear(), modelStartDay.getMonth() - 1, modelStartDay.getDay(), 0, 0, 0);
        return cal;
    }

    /**
     * Only the clock fields are set, so the date is the current day taken from
     * Calendar.getInstance().
     */
    private Calendar timeRangeStart(TimeRange model) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, model.getStart().getHour());
        cal.set(Calendar.MINUTE, model.getStart().getMinute());
        cal.set(Calendar.SECOND, model.getStart().getSecond());
        return cal;
    }

    /**
     * Strips BeaconTrigger children from the trigger tree in place, through each collection's
     * iterator. It recurses into AndOr and TimedDuration children of an AndOr group. Inside a
     * TimedDuration only direct children are removed.
     */
    private void removeFenceFilters(Trigger trigger) {

        if (trigger instanceof AndOrTrigger) {
            Collection<Trigger> base = ((AndOrTrigger) trigger).getTriggers();
            for (Iterator<Trigger> it = base.iterator(); it.hasNext(); ) {
                Trigger baseTrigger = it.next();
                if (baseTrigger instanceof BeaconTrigger) {
                    it.remove();
                } else if (baseTrigger instanceof AndOrTrigger || baseTrigger instanceof TimedDurationTrigger) {
                    removeFenceFilters(baseTrigger);
                }
            }
        } else if (trigger instanceof TimedDurationTrigger) {
            Collection<Trigger> base = ((TimedDurationTrigger) trigger).getTriggers();
            for (Iterator<Trigger> it = base.iterator(); it.hasNext(); ) {
                Trigger baseTrigger = it.next();
                if (baseTrigger instanceof BeaconTrigger) {
                    it.remove();
                }
            }
        }

    }

    /**
     * Depth-first walk through AndOr groups only. Date and time filters under a
     * TimedDurationTrigger are not collected.
     */
    private void collectDateRules(Trigger trigger, ArrayList<DateRange> dateRules, ArrayList<TimeRange> timeRules) {
        if (trigger instanceof AndOrTrigger) {
            Collection<Trigger> base = ((AndOrTrigger) trigger).getTriggers();

            for (Trigger baseTrigger : base) {
                collectDateRules(baseTrigger, dateRules, timeRules);
            }
        } else if (trigger instanceof DateTrigger) {
            DateTrigger dateTrigger = (DateTrigger) trigger;
            dateRules.add(dateTrigger.getDateRange());
        } else if (trigger instanceof TimeRangeTrigger) {
            TimeRangeTrigger timeRangeTrigger = (TimeRangeTrigger) trigger;
            timeRules.add(timeRangeTrigger.getTimeRange());
        }
    }

    /**
     * Keeps only the latest hit time per trigger. TimedDuration filters count a trigger as present
     * while its latest hit lies within their duration.
     */
    private void recordFilterTime(BeaconModel filterTrigger, long timestamp) {
        if (filterTriggerTimes.containsKey(filterTrigger)) {
            filterTriggerTimes.remove(filterTrigger);
        }
        filterTriggerTimes.put(filterTrigger, timestamp);
    }

    /**
     * Once zones have triggered, the hit times of their fence and beacon triggers are dropped, so
     * their timed-duration filters start counting from zero again. A null or empty list does
     * nothing.
     */
    private void removeFilterTimes(ArrayList<ZoneModel> zones) {
        if (zones != null && zones.size() > 0) {
            for (ZoneModel zone : zones) {

                ArrayList<BeaconModel> fences = GeoHelper.collectBeaconsAndFences(zone);
                for (BeaconModel fence : fences) {
                    if (fence instanceof FenceTrigger || fence instanceof BeaconTrigger) {
                        filterTriggerTimes.remove(fence);
                    }
                }
            }
        }
    }

    /**
     * Checks whether a zone triggers at the given time and, if it does, suppresses
     * further triggers of the zone for a period.
     */
    private synchronized boolean evaluateRule(ZoneModel zone, ISpatialObject so, BeaconModel beacon, long timestamp, boolean checkInOut) {
        // Checks run in this order: the paused flag, then the suppression deadline, then the
        // zone's enabled state, then its filters. A suppressed or disabled zone never evaluates
        // its filters.
        if (isPaused())
            return false;
        String baseMessage = "EE evaluateRule(): " + zone.getName();
        boolean mrtSuppressed = false;
        boolean triggered = false;

        // Suppression holds while the stored deadline is after timestamp. At an equal timestamp
        // the zone may fire, which matches the >= test in removeExpiredTriggers.
        if (rulesJustTriggered.containsKey(zone) && rulesJustTriggered.get(zone) > timestamp) {
            baseMessage += " found in rulesJustTriggered; mrtSuppressed=true";
            mrtSuppressed = true;
        }

        if (!mrtSuppressed && isZoneEnabled(GeoHelper.getZoneId(zone))) {
            boolean filtersValid = isFilterValid(zone.getTrigger(), timestamp, filterTriggerTimes);
            baseMessage += " filtersValid=" + filtersValid;

            if (filtersValid) {
                // suppression period: a day for check-out zones, otherwise the zone's retrigger seconds
                long suppressionMillis = GeoHelper.isCheckOutZone(zone) ? 24 * 60 * 60 * 1000L : 1000L * (long) GeoHelper.getRetriggerSeconds(zone);
                rulesJustTriggered.put(zone, timestamp + suppressionMillis);

                // A new deadline can move the next change of the active zone set, so the cached
                // change time is marked as not evaluated.
                informFencesSetChange();
                triggered = true;
            }
        }

        if (debugEnabled) {
            SessionLogger.logData(baseMessage, "sdk", context, true, true);
        }

        return triggered;
    }

    /**
     * Returns false when either argument is null. Both bounds are exclusive, so an instant exactly
     * at the start midnight or at the end 23:59:59 counts as outside.
     */
    private boolean isDateInside(DateRange model, Calendar currentTime) {
        boolean retval = true;

        if (model != null && currentTime != null) {
            Calendar startDate = dateRangeStart(model);
            Calendar endDate = dateRangeEnd(model);

            if (debugEnabled) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
                Log.d(TAG, "isDateInside(): startDate:" + sdf.format(startDate.getTime()));
                Log.d(TAG, "isDateInside(): endDate:" + sdf.format(endDate.getTime()));
                Log.d(TAG, "isDateInside(): currentDate:" + sdf.format(currentTime.getTime()));
                Log.d(TAG, "isDateInside(): return:" + (currentTime.after(startDate) && currentTime.before(endDate)));
            }

            retval = currentTime.after(startDate) && currentTime.before(endDate);
        } else {
            retval = false;
        }


        return retval;
    }

    /**
     * Compares the time of day of currentTime with the range, putting both bounds on currentTime's
     * date. Both bounds are exclusive.
     */
    private boolean isTimeInside(Date currentTime, TimeRange timeRangeModel) {
        boolean bResult;

        int startHour = timeRangeModel.getStart().getHour();
        int endHour = timeRangeModel.getEnd().getHour();
        int startMin = timeRangeModel.getStart().getMinute();
        int endMin = timeRangeModel.getEnd().getMinute();
        int startSec = timeRangeModel.getStart().getSecond();
        int endSec = timeRangeModel.getEnd().getSecond();


        Calendar calCurrentDate = Calendar.getInstance();
        calCurrentDate.setTime(currentTime);
        int cYear = calCurrentDate.get(Calendar.YEAR);
        int cMonth = calCurrentDate.get(Calendar.MONTH);
        int cDay = calCurrentDate.get(Calendar.DAY_OF_MONTH);

        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, startHour);
        startTime.set(Calendar.MINUTE, startMin);
        startTime.set(Calendar.SECOND, startSec);
        startTime.set(Calendar.YEAR, cYear);
        startTime.set(Calendar.MONTH, cMonth);
        startTime.set(Calendar.DAY_OF_MONTH, cDay);


        Calendar endTime = Calendar.getInstance();
        endTime.set(Calendar.HOUR_OF_DAY, endHour);
        endTime.set(Calendar.MINUTE, endMin);
        endTime.set(Calendar.SECOND, endSec);
        endTime.set(Calendar.YEAR, cYear);
        endTime.set(Calendar.MONTH, cMonth);
        endTime.set(Calendar.DAY_OF_MONTH, cDay);


        // An end before the start means the window wraps midnight. Example: for 22:00 to 06:00,
        // 23:30 is after the start and 05:00 is before the end, so both are inside, while 12:00 is
        // neither and is outside.
        Boolean nightTime = endTime.compareTo(startTime) < 0;

        if (nightTime) {

            bResult = (calCurrentDate.after(startTime) || calCurrentDate.before(endTime));
        } else {
            bResult = (calCurrentDate.after(startTime) && calCurrentDate.before(endTime));
        }

        return bResult;
    }

    /**
     * Zones are matched by reference identity of the Geometry instance the index returned.
     * setRuleSet indexes fence.getGeometry() itself, which is what makes this match work. If
     * several fences match, the last one found supplies the fence and model. Returns null when
     * none matches.
     */
    private ProximityRecord rulesForGeometry(Geometry geometry) {
        ProximityRecord result = null;
        ArrayList<ZoneModel> zones = new ArrayList<ZoneModel>();
        Fence fence = null;
        FenceTrigger fenceTrigger = null;
        BeaconModel beaconModel = null;

        for (ZoneModel zone : ruleSet) {
            ArrayList<BeaconModel> rules = GeoHelper.collectBeaconsAndFences(zone);
            for (BeaconModel trigger : rules) {
                if (trigger instanceof FenceTrigger) {
                    fenceTrigger = (FenceTrigger) trigger;
                    if (fenceTrigger.getFence().getGeometry() == geometry) {
                        zones.add(zone);
                        fence = fenceTrigger.getFence();
                        beaconModel = trigger;
                    }
                }
            }
        }

        // The record takes the fence-side arguments in this order: zones, model, spatial object.
        // beaconRecord passes its trigger and beacon in the same positions.
        if (zones.size() > 0) {
            result = new ProximityRecord(zones, beaconModel, fence);
        }
        return result;
    }

    private Calendar dateRangeEnd(DateRange model) {
        Calendar cal = Calendar.getInstance();
        Day modelEndDay = model.getEnd();

        // Setting 23:59:59 on the end day keeps that whole day inside the range, apart from the
        // final second because of the strict before() test.
        cal.set(modelEndDay.getYear(), modelEndDay.getMonth() - 1, modelEndDay.getDay(), 23, 59, 59);
        return cal;
    }

    private Calendar timeRangeEnd(TimeRange model) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, model.getEnd().getHour());
        cal.set(Calendar.MINUTE, model.getEnd().getMinute());
        cal.set(Calendar.SECOND, model.getEnd().getSecond());
        return cal;
    }

    private void removeExpiredTriggers(long timestamp) {
        if (!rulesJustTriggered.isEmpty()) {
            for (Map.Entry<ZoneModel, Long> entry : rulesJustTriggered.entrySet()) {
                // An entry is removed when timestamp reaches its deadline. evaluateRule stops
                // suppressing from the same moment.
                if (timestamp >= entry.getValue()) {
                    rulesJustTriggered.remove(entry.getKey());
                }
            }
        }
    }

    private boolean isZoneEnabled(String zoneID) {
        ZoneInfo zoneInfo = findZoneInfo(zoneID);
        // An ID with no ZoneInfo counts as disabled, so a zone missing from zoneInfos never
        // triggers.
        return zoneInfo != null ? zoneInfo.isZoneEnabled() : false;
    }

    /**
     * Today's start time moved one day ahead. nextScheduledTime uses it as the next opening once
     * today's start has passed.
     */
    private Calendar timeRangeNextDay(TimeRange model) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, model.getStart().getHour());
        cal.set(Calendar.MINUTE, model.getStart().getMinute());
        cal.set(Calendar.SECOND, model.getStart().getSecond());
        cal.add(Calendar.DATE, 1);
        return cal;
    }

    /**
     * Remove the timestamp for any filters dating older than the greatest duration in a timed duration aggregated filters
     *
     * @param timestamp current timestamp
     */
    private void removeExpiredFilterTimes(long timestamp) {
        // Nothing is purged until some TimedDuration filter has been evaluated and has set
        // maxFilterDuration. Example: with a maximum of 300,000 ms, a hit recorded at 1,000 is
        // removed at timestamp 301,000.
        if (maxFilterDuration != -1 && !filterTriggerTimes.isEmpty()) {
            for (Map.Entry<BeaconModel, Long> entry : filterTriggerTimes.entrySet()) {
                if (timestamp - entry.getValue() >= maxFilterDuration) {
                    filterTriggerTimes.remove(entry.getKey());
                }
            }
        }
    }

    /**
     * Resets the cache, then folds each zone's next scheduled time and each suppression deadline
     * through earliestAfter. Because nextScheduledTime returns at most Long.MAX_VALUE - 1, any
     * non-empty ruleSet leaves that value or earlier. An empty one leaves MAX_VALUE, so every
     * later expiry check reports expired.
     */
    private void updateFencesChangeTimestamp(long timestamp) {
        fencesChangeTimestamp = Long.MAX_VALUE;

        // When ruleSet is still null, fencesChangeTimestamp stays at MAX_VALUE.
        if (ruleSet != null) {
            for (ZoneModel zone : ruleSet) {
                Trigger trigger = zone.getTrigger();
                long ts = nextScheduledTime(timestamp, trigger);

                fencesChangeTimestamp = earliestAfter(timestamp, fencesChangeTimestamp, ts);
            }

            if (!rulesJustTriggered.isEmpty()) {
                for (Map.Entry<ZoneModel, Long> entry : rulesJustTriggered.entrySet()) {
                    long t = entry.getValue();
                    fencesChangeTimestamp = earliestAfter(timestamp, fencesChangeTimestamp, t);
                }
            }

            if (debugEnabled) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
                Calendar nextDate = Calendar.getInstance();
                nextDate.setTimeInMillis(fencesChangeTimestamp);

                String nextTimeStr = "";

                // The two sentinel values get labels, and any other positive value is logged as a
                // date.
                if (fencesChangeTimestamp == 9223372036854775806L) {
                    nextTimeStr = "FENCES_SET_CHANGE_NOT_EXPECTED";
                } else if (fencesChangeTimestamp == Long.MAX_VALUE) {
                    nextTimeStr = "FENCES_SET_CHANGE_NOT_EVALUATED";
                } else if (fencesChangeTimestamp > 0) {
                    nextTimeStr = sdf.format(nextDate.getTime());
                }
                Log.d(TAG, "evaluateFencesChangeSetTimestamp(): " + "result: " + nextTimeStr);
            }
        } else if (debugEnabled) {
            Log.e(TAG, "evaluateFencesChangeSetTimestamp(): no ruleSet to evaluate against");
        }
    }

    /**
     * Evaluates a location update against the high and low accuracy fence sets, taking into account
     * the provider, the accuracy and the distance travelled, and triggers the matching zones.
     */

    private synchronized ArrayList<ZoneModel> evaluateLocation(Location location) {

        ArrayList<ZoneModel> zones = null;
        Collection<Geometry> hitGeometriesHigh = null;
        Collection<Geometry> hitGeometriesLow1 = null;
        Collection<Geometry> hitGeometriesLow2 = null;

        if (!isPaused()) {

            // Recorded before the fences are queried, so the index filter callback judges date and
            // time filters at this fix's time.
            lastUpdateTime = location.getTime();

            ProximityRecord pr;

            // Expired suppressions and stale filter hits are purged first. This ensures the filter
            // callback and evaluateRule see the state as of this fix.
            removeExpiredTriggers(location.getTime());
            removeExpiredFilterTimes(location.getTime());

            String baseMessage = "EE evaluateRuleSet(): " + "l=" + location.getLatitude() + "," + location.getLongitude()
                    + "," + String.format("%.2f", location.getAccuracy()) + "," + location.getProvider() + ". ";

            // GPS fixes up to 35 m are evaluated against the fences
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER) && location.getAccuracy() <= 35.0) {
                baseMessage += " Evaluating GPS<=" + String.format("%.1f", 35.0) + ":";
                Geometry g = new Point(location.getLatitude(), location.getLongitude());
                // The first GPS fix after a reset is tested as a point. Later fixes are tested as
                // the segment from the last anchor, and g becomes null when the movement is under
                // 5 m.
                if (lastHighAccuracyLocation != null) {
                    // a movement of at least 5 m is evaluated as the line travelled
                    if (lastHighAccuracyLocation.distanceTo(location) >= 5.0) {
                        g = new LineString(new Point(lastHighAccuracyLocation.getLatitude(), lastHighAccuracyLocation.getLongitude()), (Point) g);
                    } else {
                        g = null;
                    }
                }

                if (g != null) {

                    // The anchor advances only when the high or Low1 set is queried. A fix that
                    // moved less than 5 m, or one whose sets are skipped, keeps the old anchor, so
                    // small moves add up until the 5 m mark.
                    if (highAccuracyFences.size() > 0 && location.getAccuracy() <= 20) {
                        baseMessage += "High ";
                        lastHighAccuracyLocation = location;
                        hitGeometriesHigh = highAccuracyFences.findIntersecting(g);
                    }

                    if (lowAccuracyFences1.size() > 0) {
                        baseMessage += "Low1 ";
                        lastHighAccuracyLocation = location;
                        hitGeometriesLow1 = lowAccuracyFences1.findIntersecting(g);
                    }
                } else {
                    baseMessage += " travelled less than " + String.format("%.1f", 5.0);
                }

                if (lowAccuracyFences2.size() > 0) {
                    baseMessage += "Low2 ";
                    // Low2 is checked on every qualifying GPS fix, even with g null, using a
                    // circle of the fix's accuracy radius and overlap rather than intersection.
                    Circle c = new Circle(new Point(location.getLatitude(), location.getLongitude()), location.getAccuracy());
                    hitGeometriesLow2 = lowAccuracyFences2.findOverlapping(c);
                }

            } else if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
                // A network fix clears the anchor and checks only Low2. Fixes from any other
                // provider, or GPS fixes worse than 35 m, are not tested against any fence set.
                lastHighAccuracyLocation = null;
                baseMessage += " Evaluating NETWORK:";

                if (lowAccuracyFences2.size() > 0) {
                    baseMessage += "Low2 ";
                    Circle c = new Circle(new Point(location.getLatitude(), location.getLongitude()), location.getAccuracy());
                    hitGeometriesLow2 = lowAccuracyFences2.findOverlapping(c);
                }
            }

            if (debugEnabled) {
                SessionLogger.logData(baseMessage, "sdk", context, true, true);
                SessionLogger.logData("EE evaluateRuleSet(): hitGeometriesHigh=" + (hitGeometriesHigh == null ? "null" : hitGeometriesHigh.size()) + " hitGeometriesLow1=" + (hitGeometriesLow1 == null ? "null" : hitGeometriesLow1.size()) + " hitGeometriesLow2=" + (hitGeometriesLow2 == null ? "null" : hitGeometriesLow2.size()), "sdk", context, true, true);
            }

            // All hits are merged into one collection, which is non-null from here on.
            if (hitGeometriesHigh == null) {
                hitGeometriesHigh = new HashSet<Geometry>();
            }

            if (hitGeometriesLow1 != null) {
                hitGeometriesHigh.addAll(hitGeometriesLow1);
            }

            if (hitGeometriesLow2 != null) {
                hitGeometriesHigh.addAll(hitGeometriesLow2);
            }

            if (hitGeometriesHigh != null) {
                for (Geometry g : hitGeometriesHigh) {
                    // Each hit geometry is mapped back to its zones. Its trigger's hit time is
                    // recorded before evaluation, so a TimedDuration filter can count the current
                    // hit.
                    pr = rulesForGeometry(g);
                    recordFilterTime(pr.getBeaconModel(), location.getTime());
                    ArrayList<ZoneModel> triggeredZones = evaluateRules(pr, location.getTime(), true);

                    if (triggeredZones != null && triggeredZones.size() > 0) {
                        if (zones == null) {
                            zones = new ArrayList<ZoneModel>();
                        }
                        zones.addAll(triggeredZones);
                    }
                }
            }

            // The zones list stays null when nothing triggered, and removeFilterTimes then does
            // nothing.
            removeFilterTimes(zones);

        }
        return zones;
    }

    /**
     * Linear search that returns the first ZoneInfo with an equal ID, or null.
     */
    ZoneInfo findZoneInfo(String zoneID) {
        ZoneInfo result = null;

        for (ZoneInfo zoneInfo : zoneInfos) {
            if (zoneInfo.getZoneId().equals(zoneID)) {
                result = zoneInfo;
                break;
            }
        }
        return result;
    }

    /**
     * Matches by reference identity. A zone is added once for every matching trigger it holds, so
     * the list may contain the same zone more than once.
     */
    ArrayList<ZoneModel> rulesForFilter(BeaconModel filterTrigger) {
        ArrayList<ZoneModel> zones = new ArrayList<ZoneModel>();
        for (ZoneModel zone : ruleSet) {
            ArrayList<BeaconModel> fences = GeoHelper.collectBeaconsAndFences(zone);
            for (BeaconModel fence : fences) {
                if (fence == filterTrigger) {
                    zones.add(zone);
                }
            }
        }

        return zones;
    }

    /**
     * Follows the same sequence as evaluateLocation for beacons. Entries that are not
     * BeaconTrigger are ignored, and isCheckingIn decides whether triggerRule runs.
     */
    synchronized ArrayList<ZoneModel> evaluateBeacons(Collection<BeaconModel> beacons, long timestamp, boolean isCheckingIn) {
        ArrayList<ZoneModel> zones = null;
        ProximityRecord pr = null;

        if (!isPaused()) {

            lastUpdateTime = timestamp;

            removeExpiredTriggers(timestamp);
            removeExpiredFilterTimes(timestamp);

            // Each beacon forms its own ProximityRecord and is evaluated separately. Zones
            // triggered by several beacons are collected in order of discovery.
            for (BeaconModel trigger : beacons) {
                if (trigger instanceof BeaconTrigger) {
                    pr = beaconRecord((BeaconTrigger) trigger);
                    recordFilterTime(pr.getBeaconModel(), timestamp);

                    ArrayList<ZoneModel> newZones = evaluateRules(pr, timestamp, isCheckingIn);
                    if (newZones != null && newZones.size() > 0) {
                        if (zones == null) {
                            zones = new ArrayList<ZoneModel>();
                        }
                        zones.addAll(newZones);
                    }
                }
            }

            removeFilterTimes(zones);

        }
        return zones;
    }

    /**
     * Clears and drops the CheckoutManager and all indexes, then resets the singleton. Methods
     * that use these fields cannot run on this object afterwards, and getInstance builds a new
     * engine.
     */
    void release() {
        if (context != null) {
            ListenerRegistry.getInstance(context).clear();
        }
        checkoutManager.clear();
        checkoutManager = null;

        highAccuracyFences.clear();
        highAccuracyFences = null;

        lowAccuracyFences1.clear();
        lowAccuracyFences1 = null;

        lowAccuracyFences2.clear();
        lowAccuracyFences2 = null;

        beaconFences.clear();
        beaconFences = null;

        instance = null;
    }

    @Override
    public void onLocationChanged2(Location location) {

        if (debugEnabled) {
            Log.i(TAG, "onLocationChanged()");
        }

        // Stored first, because triggerRule reads currentLocation when building the LocationState.
        currentLocation = location;

        // Check-ins are evaluated before check-outs. Zones checked out below get their suppression
        // deadline after this fix's check-in pass.
        evaluateLocation(location);
        getLocationRulesTriggered(location);
    }

    @Override
    public void onCheckIn(Collection<BeaconModel> beacons, Location location) {
        if (debugEnabled) {
            Log.i(TAG, "onBeaconsDiscovered()");
        }

        if (debugEnabled) {
            SessionLogger.logData("EE onBeaconsDiscovered(): hB=" + beacons.size(), "sdk", context, true, true);
        }

        // Stored before evaluation so that triggerRule builds the beacon's LocationState with this
        // location.
        currentLocation = location;

        evaluateBeacons(beacons, location.getTime(), true);
    }

    void setRuleSet(Set<ZoneModel> rules) {

        ArrayList<String> existingZoneIDs = new ArrayList<String>();

        if (debugEnabled) {
            Log.d(TAG, "setRuleSet()");
        }

        // Copied so that removing zones through zoneIterator leaves the caller's set untouched.
        this.ruleSet = new HashSet<ZoneModel>(rules);

        hasBeaconRules = false;

        // All four indexes are emptied before re-indexing, so geometries from the previous rule
        // set do not linger.
        highAccuracyFences.clear();
        lowAccuracyFences1.clear();
        lowAccuracyFences2.clear();
        beaconFences.clear();

        GeometryClearance geometryClearance = new GeometryClearance();

        // Without a context, BLE is treated as supported, so beacon triggers are kept and indexed.
        boolean isBleSupported = true;
        if (context != null)
            isBleSupported = ServiceController.getInstance(context).isBleSupported();

        // Per zone, only the first CheckinEvent is processed; the break at the end leaves the
        // loop. Zones without one, and zones whose ID was already seen, are not indexed.
        for (Iterator<ZoneModel> zoneIterator = ruleSet.iterator(); zoneIterator.hasNext(); ) {
            ZoneModel newZone = zoneIterator.next();
            for (ZoneEvent notification : newZone.getEvents()) {
                if (notification instanceof CheckinEvent) {
                    boolean zoneIDAlreadyExist = false;
                    for (String existingZoneID : existingZoneIDs) {
                        if (existingZoneID.equals(GeoHelper.getZoneId(newZone))) {
                            // duplicate zone
                            zoneIDAlreadyExist = true;
                            break;
                        }
                    }
                    if (!zoneIDAlreadyExist) {
                        // On devices without BLE, BeaconTrigger children are stripped from the
                        // zone's trigger tree before the remaining fences are indexed.
                        if (!isBleSupported) {
                            // remove beacon filters

                            Trigger baseFilters = newZone.getTrigger();

                            // A zone whose whole trigger is a beacon is left unindexed. The break
                            // leaves the event loop, and the removal check below takes the zone
                            // out of ruleSet.
                            if (baseFilters instanceof BeaconTrigger) {
                                // the entire zone is removed below
                                break;
                            } else {

                                removeFenceFilters(baseFilters);

                                Collection<BeaconModel> beaconTriggers = GeoHelper.collectBeaconsAndFences(newZone);
                                for (Iterator<BeaconModel> it = beaconTriggers.iterator(); it.hasNext(); ) {
                                    BeaconModel beacon = it.next();

                                    if (beacon instanceof BeaconTrigger) {
                                        // remove all beacons
                                        it.remove();
                                    }
                                }
                            }
                        }

                        // Collected again after stripping, so on devices without BLE only fence
                        // triggers remain to be indexed.
                        Collection<BeaconModel> beaconTriggers = GeoHelper.collectBeaconsAndFences(newZone);
                        for (BeaconModel beacon : beaconTriggers) {
                            if (beacon instanceof FenceTrigger) {
                                FenceTrigger ft = (FenceTrigger) beacon;
                                Fence fence = ft.getFence();
                                Geometry g = fence.getGeometry();

                                // A null accuracy is treated as High. The Fence's own Geometry
                                // instance is added, and rulesForGeometry later matches on it by
                                // identity.
                                if (fence.getAccuracy() == Fence.Accuracy.High || fence.getAccuracy() == null) {
                                    highAccuracyFences.add(g);
                                } else if (fence.getAccuracy() == Fence.Accuracy.Low) {
                                    // GeometryClearance decides whether a low accuracy fence can
                                    // be matched by the overlap of an accuracy circle (Low2) or
                                    // only by point and segment intersection (Low1).
                                    if (geometryClearance.isLargeEnough(g)) { // Low Accuracy Fence with Clearance
                                        lowAccuracyFences2.add(g);
                                    } else {
                                        lowAccuracyFences1.add(g); // Low Accuracy Fence with No Clearance
                                    }
                                }
                            } else if (beacon instanceof BeaconTrigger && isBleSupported) {
                                BeaconTrigger bt = (BeaconTrigger) beacon;
                                Beacon beac = bt.getBeacon();
                                Geometry g = beac.getGeometry();
                                beaconFences.add(g);
                            }

                        }

                        // The ID is recorded after indexing, so a later zone with the same ID is
                        // treated as a duplicate and its geometries are not indexed.
                        existingZoneIDs.add(GeoHelper.getZoneId(newZone));

                        break;
                    }
                }
            }
            // This check runs for every zone, including duplicates and zones without a
            // CheckinEvent.
            Trigger baseFilters = newZone.getTrigger();
            if (baseFilters instanceof UnsupportedTrigger) {
                // remove the entire zone
                zoneIterator.remove();
            } else if (baseFilters instanceof BeaconTrigger && !isBleSupported) {
                // remove the entire zone, beacons are not supported on this device
                zoneIterator.remove();
            }
        }

        // Before the list is rebuilt, the enabled flag of each old ZoneInfo is saved into
        // disabledZoneIds, and zones now enabled are taken out of it.
        if (!zoneInfos.isEmpty()) {
            for (ZoneInfo zoneInfo : zoneInfos) {
                if (!zoneInfo.isZoneEnabled()) {
                    this.disabledZoneIds.add(zoneInfo.getZoneId());
                } else if (disabledZoneIds.contains(zoneInfo.getZoneId())) {
                    disabledZoneIds.remove(zoneInfo.getZoneId());
                }
            }
        }
        zoneInfos.clear();
        for (ZoneModel zoneModel : ruleSet) {

            // Each zone left in ruleSet is expected to have a CheckinEvent, since its zone ID,
            // name, description and check-out flag are read from it.
            CheckinEvent checkinEvent = GeoHelper.getCheckinEvent(zoneModel);
            ZoneInfo zoneInfo = new ZoneInfo(checkinEvent.getZoneId());
            // Zones whose ZoneInfo already equals one in the list are skipped, so duplicate zone
            // IDs add no second entry.
            if (!zoneInfos.contains(zoneInfo)) {
                zoneInfo.setZoneName(checkinEvent.getZoneName());
                zoneInfo.setDescription(checkinEvent.getDescription());
                zoneInfo.setCheckOut(checkinEvent.isCheckOut());
                ArrayList<BeaconModel> trigger = GeoHelper.collectBeaconsAndFences(zoneModel);
                for (BeaconModel beaconModel : trigger) {
                    if (beaconModel instanceof FenceTrigger) {
                        zoneInfo.addFence(((FenceTrigger) beaconModel).getFence());
                    } else if (beaconModel instanceof BeaconTrigger) {
                        Beacon beacon = ((BeaconTrigger) beaconModel).getBeacon();
                        // only beacons with a label are listed
                        if (beacon.getLabel() != null && beacon.getLabel().length() > 0) {
                            zoneInfo.addBeacon(GeoHelper.toBeaconInfo(beacon));
                            hasBeaconRules = true;
                        }
                    }
                }

                // Restores the disabled state carried over from the previous rule set.
                if (disabledZoneIds.contains(checkinEvent.getZoneId())) {
                    zoneInfo.disableZone();
                }
                zoneInfos.add(zoneInfo);
            }
        }
        // The rebuilt list is handed to ServiceManager and then announced to each status listener
        // through onRuleUpdate.
        if (context != null) {
            ServiceManager.getInstance(context).setZoneInfos(zoneInfos);
            for (ServiceStatusListener serviceStatusListener : ServiceManager.getInstance(context).getServiceStatusListeners()) {
                serviceStatusListener.onRuleUpdate(zoneInfos);
            }
        }

        if (debugEnabled) {
            SessionLogger.logData("setRuleSet(): rules=" + ruleSet.size() + " fencesHigh=" + highAccuracyFences.size() + " fencesLow1=" + lowAccuracyFences1.size() + " fencesLow2=" + lowAccuracyFences2.size(), "sdk", context, true, true);
        }
    }

    /**
     * Pausing unregisters the service and beacon listeners. Resuming registers them again,
     * recomputes the change time and re-evaluates the last GPS anchor. setPaused and
     * evaluateLocation share the instance lock, so the nested call does not block.
     */
    protected synchronized void setPaused(boolean bPaused) {
        this.paused = bPaused;
        if (bPaused) {
            ServiceController.getInstance(context).removeServiceListener(this);
            if (ServiceController.getInstance(context).isBleSupported())
                ServiceController.getInstance(context).removeBeaconListener(this);
        } else {
            ServiceController.getInstance(context).addServiceListener(this);
            if (ServiceController.getInstance(context).isBleSupported()) {
                ServiceController.getInstance(context).addBeaconListener(this);
            }
            if (lastHighAccuracyLocation != null) {
                updateFencesChangeTimestamp(lastHighAccuracyLocation.getTime());
                // The anchor is its own previous location, so distanceTo returns 0. That is under
                // the 5 m threshold, so only the Low2 circle check runs for this fix.
                evaluateLocation(lastHighAccuracyLocation);
            }
        }
    }

    /**
     * Tells the caller whether the active zone set may have changed since the last computation.
     * MAX_VALUE (not evaluated) and a passed change time both return true and recompute. MAX_VALUE
     * - 1 returns false. Example: with a stored value of 1,000, timestamp 1,500 is expired and
     * timestamp 1,000 is not.
     */
    boolean isFencesSetChangeTimestampExpired(long timestamp) {

        boolean expired = true;

        if (fencesChangeTimestamp == Long.MAX_VALUE) {
            expired = true;
            if (debugEnabled) {
                Log.d(TAG, "isFencesSetChangeTimestampExpired(): not currently evaluated");
            }

            updateFencesChangeTimestamp(timestamp);
        } else if (fencesChangeTimestamp == 9223372036854775806L) {
            expired = false;
            if (debugEnabled) {
                Log.d(TAG, "isFencesSetChangeTimestampExpired(): not expired yet");
            }
        } else if (fencesChangeTimestamp > 0 && timestamp > fencesChangeTimestamp) {
            if (debugEnabled) {
                Log.d(TAG, "isFencesSetChangeTimestampExpired(): has been expired");
            }

            updateFencesChangeTimestamp(timestamp);
        } else {
            expired = false;
        }

        if (debugEnabled) {
            Log.d(TAG, "isFencesSetChangeTimestampExpired(): " + expired);
        }

        return expired;
    }

    /**
     * Evaluates a filter tree recursively and returns true for any trigger type it does not test.
     * Fence hits come from the spatial index, so fence children are not tested here. Passing null
     * for filterTriggerTimes makes every TimedDuration filter count as satisfied.
     */
    boolean isFilterValid(Trigger trigger, long timestamp, Map<BeaconModel, Long> filterTriggerTimes) {
        boolean validFilter = true;

        if (trigger instanceof AndOrTrigger) {
            AndOrTrigger andOrTrigger = (AndOrTrigger) trigger;

            Collection<Trigger> kids = andOrTrigger.getTriggers();
            validFilter = true;
            boolean firstFilter = true;
            // FenceTrigger children are skipped, and so are subgroups with a direct FenceTrigger
            // child. An AndOr group with nothing else to evaluate stays true.
            for (Trigger t : kids) {
                if (t instanceof AndOrTrigger) {
                    Collection<Trigger> kids2 = ((AndOrTrigger) t).getTriggers();
                    boolean beaconFoundInSubGroup = false;
                    for (Trigger t2 : kids2) {
                        if (t2 instanceof FenceTrigger) {
                            beaconFoundInSubGroup = true;
                            break;
                        }
                    }
                    if (beaconFoundInSubGroup) {
                        continue;
                    }
                } else if (t instanceof FenceTrigger) {
                    continue;
                }

                // The first evaluated child sets the value, and later children combine by the
                // group's operator from left to right. Short-circuiting skips evaluating later
                // children once AND is false or OR is true, so their TimedDuration filters do not
                // update maxFilterDuration.
                if (firstFilter) {
                    validFilter = isFilterValid(t, timestamp, filterTriggerTimes);
                    firstFilter = false;
                } else if (andOrTrigger.getOperator() == Operator.AND) {
                    validFilter = validFilter && isFilterValid(t, timestamp, filterTriggerTimes);
                } else if (andOrTrigger.getOperator() == Operator.OR) {
                    validFilter = validFilter || isFilterValid(t, timestamp, filterTriggerTimes);
                }
            }
        } else if (trigger instanceof DateTrigger) {
            DateTrigger dateTrigger = (DateTrigger) trigger;
            Calendar currentTime = Calendar.getInstance();
            currentTime.setTimeInMillis(timestamp);
            validFilter = isDateInside(dateTrigger.getDateRange(), currentTime);
        } else if (trigger instanceof TimeRangeTrigger) {
            TimeRangeTrigger timeTrigger = (TimeRangeTrigger) trigger;
            TimeRange timeRangeModel = timeTrigger.getTimeRange();

            if (timeRangeModel != null) {
                // An all-day range is always valid. A null range leaves the filter valid.
                validFilter = timeRangeModel.isAllDay() || isTimeInside(new Date(timestamp), timeRangeModel);

            }
        } else if (trigger instanceof TimedDurationTrigger) {
            if (filterTriggerTimes != null) {
                TimedDurationTrigger timedDurationTrigger = (TimedDurationTrigger) trigger;
                // The duration is given in seconds. Example: 90 becomes 90,000 ms.
                long durationMill = 1000L * timedDurationTrigger.getDurationSeconds();
                Set<Trigger> triggers = timedDurationTrigger.getTriggers();

                // maxFilterDuration only grows, and removeExpiredFilterTimes uses it as the age at
                // which hit records are purged.
                if (durationMill > maxFilterDuration) {
                    maxFilterDuration = durationMill;
                }

                int matchCount = 0;
                for (Trigger t : triggers) {
                    if (t instanceof BeaconModel) {
                        BeaconModel baseTrigger = (BeaconModel) t;

                        if (filterTriggerTimes.containsKey(baseTrigger)) {
                            long tTimeStamp = filterTriggerTimes.get(baseTrigger);
                            // The window is inclusive. Example: with a 60-second duration, a hit
                            // at 10,000 ms still counts at timestamp 70,000 but not at 70,001.
                            if (timestamp <= tTimeStamp + durationMill) { // within the duration
                                matchCount += 1;
                            }
                        }
                    }
                }

                // Children that are not BeaconModel count in the denominator but can never match.
                // Example: 3 of 4 children hit gives 0.75, which meets a 75% threshold. An empty
                // child set gives 0/0 = NaN, and the comparison is then false.
                double matchRatio = (double) matchCount / (double) timedDurationTrigger.getTriggers().size();
                validFilter = (matchRatio >= timedDurationTrigger.getPercentage() / 100.0);
            }
        }
        return validFilter;
    }

    @Override
    public boolean isGeometryRequiredToBeProcessed(Geometry triggerMatched) {
        // When the geometry belongs to no zone, it is reported as needing processing. Otherwise
        // the zones in the record's list are filtered, and the geometry counts only if one
        // remains.
        ProximityRecord pr = rulesForGeometry(triggerMatched);

        if (pr != null) {
            ArrayList<ZoneModel> items = pr.getItems();
            boolean isTriggered;
            for (Iterator<ZoneModel> iter = items.iterator(); iter.hasNext(); ) {
                ZoneModel zone = iter.next();
                isTriggered = false;

                // The presence of an entry is enough here, with no deadline check.
                // evaluateLocation purges expired entries before querying the indexes.
                if (rulesJustTriggered.containsKey(zone)) {
                    isTriggered = true;
                    if (debugEnabled) {
                        Log.d(TAG, "isGeometryRequiredToBeProcessed(): found in rulesJustTriggered");
                    }
                }

                if (!isTriggered) {
                    // Date and time filters are checked at lastUpdateTime. null is passed so that
                    // TimedDuration filters do not reject the geometry before its hit is recorded.
                    if (!isFilterValid(zone.getTrigger(), lastUpdateTime, null)) {
                        isTriggered = true;
                        if (debugEnabled) {
                            Log.d(TAG, "isGeometryRequiredToBeProcessed(): inactive per time / date");
                        }
                    }
                }

                if (!isTriggered) {
                    if (!isZoneEnabled(GeoHelper.getZoneId(zone))) {
                        isTriggered = true;
                        if (debugEnabled) {
                            Log.d(TAG, "isGeometryRequiredToBeProcessed(): disabled");
                        }
                    }
                }

                if (isTriggered) {
                    iter.remove();
                }
            }

            return items.size() > 0;
        }

        return true;
    }

    /**
     * Returns the zones that the CheckoutManager checks out at this location, or null once release
     * has dropped the manager. Each returned zone is suppressed for its retrigger period.
     */
    ArrayList<ZoneModel> getLocationRulesTriggered(Location location) {
        ArrayList<ZoneModel> zones = null;
        if (checkoutManager != null) {
            zones = checkoutManager.verifyCheckOut(location);
        }

        if (zones != null && zones.size() > 0) {

            for (ZoneModel zone : zones) {
                // suppression period
                long suppressionMillis = (long) (1000.0 * GeoHelper.getRetriggerSeconds(zone));
                rulesJustTriggered.put(zone, location.getTime() + suppressionMillis);
            }

            informFencesSetChange();
        }
        return zones;
    }

    @Override
    public void onCheckOut(Collection<BeaconModel> beacons, Location location) {
        if (debugEnabled) {
            Log.i(TAG, "onBeaconsLost()");
        }

        /*
        * Mark zones that are going to trigger so that fence evaluating is disabled for their triggers
        */
        ArrayList<ZoneModel> zones = checkoutManager.onBeaconsLost(beacons, location);

        if (zones != null && zones.size() > 0) {
            for (ZoneModel zone : zones) {
                // suppression period
                long suppressionMillis = (long) (1000.0 * GeoHelper.getRetriggerSeconds(zone));
                rulesJustTriggered.put(zone, location.getTime() + suppressionMillis);
            }
            /*
            * The set of active zones has changed
            * */
            informFencesSetChange();
        }
    }

    /**
     * Synchronized so that every thread sees the latest value written by setPaused.
     */
    synchronized boolean isPaused() {
        return paused;
    }

    CopyOnWriteArrayList<ZoneModel> getBeaconRulesTriggered(Location location) {

        if (debugEnabled) {
            Log.d(TAG, "getBeaconRulesTriggered()");
        }

        // The search circle is widened by 30 m beyond the reported accuracy. Example: an accuracy
        // of 12 m searches a 42 m radius.
        Circle c = new Circle(location.getLatitude(), location.getLongitude(), location.getAccuracy() + 30.0);

        CopyOnWriteArrayList<ZoneModel> zones = null;

        removeExpiredTriggers(location.getTime());
        Collection<Geometry> hitGeometries = beaconFences.findIntersecting(c);

        if (hitGeometries != null) {
            for (Geometry g : hitGeometries) {
                for (ZoneModel zone : ruleSet) {
                    ArrayList<BeaconModel> beaconFence = GeoHelper.collectBeaconsAndFences(zone);
                    for (BeaconModel b : beaconFence) {
                        if (b instanceof BeaconTrigger) {
                            BeaconTrigger bT = (BeaconTrigger) b;
                            // Beacon geometries are matched with equals here, not by identity. A
                            // zone is added once for each matching beacon and hit geometry, so it
                            // may appear more than once. The result is null when nothing matches.
                            if (bT.getBeacon().getGeometry().equals(g)) {
                                if (zones == null) {
                                    zones = new CopyOnWriteArrayList<ZoneModel>();
                                }
                                zones.add(zone);
                            }
                        }
                    }
                }
            }
        }

        return zones;
    }

    /**
     * Forces the next isFencesSetChangeTimestampExpired call to recompute the change time.
     */
    void informFencesSetChange() {

        if (debugEnabled) {
            Log.d(TAG, "informFencesSetChange()");
        }

        fencesChangeTimestamp = Long.MAX_VALUE;

    }

    /**
     * Returns the distance from an accuracy circle around the location to the nearest High or Low1
     * fence, or -1 when neither set has fences or neither distance is non-negative. Low2 fences
     * are not considered.
     */
    double getClosestDistanceToFence(Location location) {
        double minDistance = -1;

        if (debugEnabled) {
            Log.d(TAG, "getClosestDistanceToFence()");
        }

        if (highAccuracyFences.size() != 0 || lowAccuracyFences1.size() != 0) {

            removeExpiredTriggers(location.getTime());
            Circle c = new Circle(location.getLatitude(), location.getLongitude(), location.getAccuracy());

            Geometry geometryHigh = highAccuracyFences.findNearest(c);
            Geometry geometryLow1 = lowAccuracyFences1.findNearest(c);

            DistanceMeasure<Geometry> distanceCalculator = new GeoDistanceMeasure();

            double distanceHigh = distanceCalculator.distance(c, geometryHigh);
            double distanceLow1 = distanceCalculator.distance(c, geometryLow1);

            // A negative distance counts as no result from that set. Example: High at 40 m and
            // Low1 at 25 m give 25. High at 40 m with Low1 negative gives 40.
            if ((distanceHigh >= 0 && distanceLow1 >= 0)) {
                minDistance = distanceHigh < distanceLow1 ? distanceHigh : distanceLow1;
            } else if (distanceHigh >= 0) {
                minDistance = distanceHigh;
            } else if (distanceLow1 >= 0) {
                minDistance = distanceLow1;
            }
        }
        return minDistance;
    }

    /**
     * Reflects the last setRuleSet call: true only when some zone listed a beacon with a non-empty
     * label.
     */
    boolean hasBeaconRules() {
        return hasBeaconRules;
    }

}

/*
 * Zone description from the server, turned into the engine's ZoneModel by toZoneModel. Each fence
 * becomes a FenceTrigger and each beacon a BeaconTrigger. Those spatial triggers are combined by a
 * dwell trigger when dwell is set, otherwise by OR. The result is then ANDed with optional date
 * and time-of-day triggers. The zone's events are one CheckinEvent followed by one event per
 * action. Fields are package-private with defaults, so toZoneModel reads them directly and finds
 * empty lists and true flags when they are not set.
 */
package au.com.melmeren.messaging.api.model.zone;

import au.com.melmeren.application.model.Proximity;
import au.com.melmeren.application.model.action.CheckinEvent;
import au.com.melmeren.application.model.action.SpeechEvent;
import au.com.melmeren.application.model.action.NotificationEvent;
import au.com.melmeren.application.model.action.PlayRingtoneEvent;
import au.com.melmeren.application.model.action.UrlEvent;
import au.com.melmeren.application.model.action.VibrateEvent;
import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.application.model.geo.Fence;
import au.com.melmeren.application.model.trigger.spatial.BeaconTrigger;
import au.com.melmeren.application.model.trigger.spatial.FenceTrigger;
import au.com.melmeren.domain.model.event.ZoneEvent;
import au.com.melmeren.model.geo.Circle;
import au.com.melmeren.model.geo.LineString;
import au.com.melmeren.model.geo.Location;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.model.geo.Polygon;
import au.com.melmeren.rules.model.trigger.Trigger;
import au.com.melmeren.rules.model.trigger.filter.AndOrTrigger;
import au.com.melmeren.rules.model.trigger.filter.DateTrigger;
import au.com.melmeren.rules.model.trigger.filter.Operator;
import au.com.melmeren.rules.model.trigger.filter.TimeRangeTrigger;
import au.com.melmeren.rules.model.trigger.filter.TimedDurationTrigger;
import au.com.melmeren.rules.model.zone.ZoneModel;
import au.com.melmeren.schedule.model.range.DateRange;
import au.com.melmeren.schedule.model.range.TimeRange;
import au.com.melmeren.schedule.model.value.Day;
import au.com.melmeren.schedule.model.value.TimeOfDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A zone as the server sends it: its fences and beacons (either one checks in), optional date and
 * time windows and dwell ("seconds" within which "percentage" % of them must be hit), its
 * check-in/check-out settings and its actions.
 */
public class ZoneData {

    String id;
    String name;
    String description;
    double retriggerSeconds;
    boolean checkOut;
    /**
     * checkedIn and enabled start as true and are copied into the CheckinEvent unchanged.
     */
    boolean checkedIn = true;
    boolean enabled = true;
    List<FenceData> fences = new ArrayList<>();
    List<BeaconData> beacons = new ArrayList<>();
    /**
     * Each array is read by index 0 to 2. dateFrom and dateTo give the three Day constructor
     * arguments; timeFrom and timeTo give hour, minute and second. dateTo is only read when
     * dateFrom is non-null, and timeTo only when timeFrom is used.
     */
    int[] dateFrom;
    int[] dateTo;
    int[] timeFrom;
    int[] timeTo;
    /**
     * When true, it overrides timeFrom and timeTo. The window becomes 00:00:00 to 23:59:59, with
     * the TimeRange flag set to true.
     */
    boolean allDay;
    /**
     * Null means no dwell requirement, and the spatial triggers are combined with OR instead.
     */
    DwellData dwell;
    List<ActionData> actions = new ArrayList<>();

    static class FenceData {
        String id;
        String name;
        String accuracy;
        /**
         * A positive radius makes a circle centred on the first point and ignores any further
         * points; zero or negative falls through to line or polygon.
         */
        double radius;
        /**
         * Only consulted when radius is not positive.
         */
        boolean line;
        /**
         * Each entry becomes new Point(p[0], p[1]), so every array needs at least two values and
         * the list must not be null.
         */
        List<double[]> points;
    }

    static class BeaconData {
        String id;
        String name;
        String mac;
        double lat;
        double lng;
        int radius;
        /**
         * Passed to Beacon.setPriority, not to a power setting; it is 1 when not set.
         */
        int txPower = 1;
        /**
         * Must equal a Proximity constant name exactly (Immediate, Near, Far or Unknown),
         * otherwise Proximity.valueOf throws IllegalArgumentException.
         */
        String proximity = "Far";
    }

    static class DwellData {
        /**
         * Both dwell values go unchanged to TimedDurationTrigger together with the full spatial
         * trigger list.
         */
        long seconds;
        double percentage;
    }

    static class ActionData {
        /**
         * Only "notification", "url", "speech" and "ringtone" select their own event; any other
         * value, including null or a different case, becomes a VibrateEvent.
         */
        String type;
        String title;
        String message;
        String subtitle;
        String url;
        String text;
    }

    /**
     * Builds a new ZoneModel on each call from the current field values and does not change this
     * object. Malformed data fails with a runtime exception rather than being skipped.
     */
    public ZoneModel toZoneModel() {
        List<Trigger> spatial = new ArrayList<>();
        for (FenceData f : fences) {
            Fence fence = new Fence();
            fence.setID(f.id);
            fence.setName(f.name);
            // A null accuracy stays null; any other string must match a Fence.Accuracy constant
            // name, or valueOf throws IllegalArgumentException.
            fence.setAccuracy(f.accuracy == null ? null : Fence.Accuracy.valueOf(f.accuracy));
            List<Point> points = new ArrayList<>();
            for (double[] p : f.points) {
                points.add(new Point(p[0], p[1]));
            }
            // Example: radius 50 with points [[-37.8, 144.9]] gives a circle of radius 50 around
            // that point. Radius 0, line false and three points gives a polygon. Radius 50 with an
            // empty points list throws IndexOutOfBoundsException at get(0).
            if (f.radius > 0) {
                fence.setGeometry(new Circle(points.get(0), f.radius));
            } else if (f.line) {
                LineString line = new LineString();
                line.setVertices(points);
                fence.setGeometry(line);
            } else {
                Polygon polygon = new Polygon();
                polygon.setVertices(points);
                fence.setGeometry(polygon);
            }
            FenceTrigger trigger = new FenceTrigger();
            trigger.setFence(fence);
            spatial.add(trigger);
        }
        for (BeaconData b : beacons) {
            Beacon beacon = new Beacon();
            beacon.setID(b.id);
            beacon.setName(b.name);
            beacon.setLabel(b.mac);
            beacon.setRadius(b.radius);
            beacon.setPriority(b.txPower);
            Location location = new Location();
            // lat and lng go in that order, matching the p[0], p[1] order used for fence points.
            location.setPoint(new Point(b.lat, b.lng));
            beacon.setLocation(location);
            BeaconTrigger trigger = new BeaconTrigger();
            trigger.setBeacon(beacon);
            trigger.setProximity(Proximity.valueOf(b.proximity));
            spatial.add(trigger);
        }
        List<Trigger> all = new ArrayList<>();
        // With dwell set, the spatial triggers are wrapped by TimedDurationTrigger; otherwise
        // AndOrTrigger with OR checks them in when any one of them holds.
        all.add(dwell != null ? new TimedDurationTrigger(dwell.seconds, dwell.percentage, spatial)
                : new AndOrTrigger(Operator.OR, spatial));
        if (dateFrom != null) {
            // dateTo must be non-null whenever dateFrom is, otherwise indexing it throws
            // NullPointerException.
            all.add(new DateTrigger(new DateRange(new Day(dateFrom[0], dateFrom[1], dateFrom[2]), new Day(dateTo[0], dateTo[1], dateTo[2]))));
        }
        // Example: allDay true gives the full-day range even if timeFrom is null. timeFrom {9,0,0}
        // and timeTo {17,30,0} with allDay false gives 09:00:00 to 17:30:00 with flag false. Both
        // unset adds no time trigger.
        if (timeFrom != null || allDay) {
            all.add(new TimeRangeTrigger(allDay ? new TimeRange(new TimeOfDay(0, 0, 0), new TimeOfDay(23, 59, 59), true)
                    : new TimeRange(new TimeOfDay(timeFrom[0], timeFrom[1], timeFrom[2]), new TimeOfDay(timeTo[0], timeTo[1], timeTo[2]), false)));
        }
        List<ZoneEvent> events = new ArrayList<>();
        // The CheckinEvent is always the first event, ahead of the configured actions.
        events.add(new CheckinEvent(id, name, description, retriggerSeconds, checkOut, checkedIn, enabled));
        for (ActionData a : actions) {
            // The string is compared against each literal in turn; equals on the literal keeps a
            // null type from throwing and sends it to VibrateEvent.
            events.add("notification".equals(a.type) ? new NotificationEvent(a.title, a.message, a.subtitle)
                    : "url".equals(a.type) ? new UrlEvent(a.url)
                    : "speech".equals(a.type) ? new SpeechEvent(a.text)
                    : "ringtone".equals(a.type) ? new PlayRingtoneEvent() : new VibrateEvent());
        }
        // The zone's name is used as the model name, and every collected trigger is joined under a
        // single AND.
        return new ZoneModel(name, new AndOrTrigger(Operator.AND, all), events);
    }
}

/*
 * Builds ZoneModels in code with the static helpers and hands them to the RuleEngine singleton
 * through rules. Fixes go straight into onLocationChanged2, with times counted in seconds from t0,
 * so no service or server is involved. The fence callbacks of an ApplicationNotificationListener
 * append "in:<zone>" and "out:<zone>:<minutes>" to events. Each test compares that list with the
 * sequence it expects. fix joins the NotificationDispatcher threads after each fix, so the
 * assertions that follow see the actions and callbacks it set off.
 */
package au.com.melmeren.point.net.engine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import au.com.melmeren.application.model.Proximity;
import au.com.melmeren.application.model.action.CheckinEvent;
import au.com.melmeren.application.model.action.SpeechEvent;
import au.com.melmeren.application.model.action.NotificationEvent;
import au.com.melmeren.application.model.action.PlayRingtoneEvent;
import au.com.melmeren.application.model.action.UrlEvent;
import au.com.melmeren.application.model.action.VibrateEvent;
import au.com.melmeren.application.model.geo.Fence;
import au.com.melmeren.application.model.trigger.spatial.FenceTrigger;
import au.com.melmeren.domain.model.event.ZoneEvent;
import au.com.melmeren.model.geo.Circle;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.Point;
import au.com.melmeren.model.geo.Polygon;
import au.com.melmeren.point.ApplicationNotificationListener;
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
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** The rule engine fed through setRuleSet and its location listener; check-ins, check-outs and actions observed. */
@RunWith(RobolectricTestRunner.class)
public class RuleEngineTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A CopyOnWriteArrayList, so entries appended from threads other than the test's are read
     * safely.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private RuleEngine engine;
    /**
     * Base time for every fix; fix adds its seconds argument to it.
     */
    private final long t0 = System.currentTimeMillis();

    @Before public void setUp() throws Exception {
        PointTestSupport.reset();
        // Taken after reset, so each test gets a new engine bound to this application.
        engine = RuleEngine.getInstance(app);
        // The beacon callbacks are left empty; only fence check-ins and check-outs are recorded.
        ServiceManager.getInstance(app).subscribeForApplicationNotification(new ApplicationNotificationListener() {
            @Override public void onCheckIntoFence(Fence f, ZoneInfo z, Location l, boolean checkOut) { events.add("in:" + z.getZoneId()); }
            @Override public void onCheckedOutFromFence(Fence f, ZoneInfo z, int minutes) { events.add("out:" + z.getZoneId() + ":" + minutes); }
            @Override public void onCheckIntoBeacon(BeaconInfo b, ZoneInfo z, Location l, Proximity p, boolean checkOut) { }
            @Override public void onCheckedOutFromBeacon(BeaconInfo b, ZoneInfo z, int minutes) { }
        });
    }

    @After public void tearDown() throws Exception {
        PointTestSupport.reset();
    }

    /**
     * Wraps a geometry in a Fence with the given accuracy class. Passing null leaves the accuracy
     * unset.
     */
    static FenceTrigger fence(Geometry g, Fence.Accuracy accuracy) {
        Fence f = new Fence();
        f.setGeometry(g);
        f.setAccuracy(accuracy);
        FenceTrigger t = new FenceTrigger();
        t.setFence(f);
        return t;
    }

    /**
     * The four corners lie half degrees either side of the centre. For example, half 0.0002 gives
     * a side of 0.0004 degrees, about 44 m in latitude.
     */
    static Polygon square(double lat, double lng, double half) {
        Polygon p = new Polygon();
        p.setVertices(Arrays.asList(new Point(lat - half, lng - half), new Point(lat - half, lng + half),
                new Point(lat + half, lng + half), new Point(lat + half, lng - half)));
        return p;
    }

    /**
     * The zone's first event is its CheckinEvent, which carries the check-out flag and the
     * retrigger seconds; any actions follow it. All the triggers are joined with AND.
     */
    static ZoneModel zone(String id, boolean checkOut, double retriggerSeconds, List<Trigger> triggers, ZoneEvent... actions) {
        List<ZoneEvent> events = new ArrayList<>();
        events.add(new CheckinEvent(id, id + " zone", "", retriggerSeconds, checkOut, true, true));
        events.addAll(Arrays.asList(actions));
        return new ZoneModel(id + " zone", new AndOrTrigger(Operator.AND, triggers), events);
    }

    /**
     * Puts the spatial trigger, inside a one-element OR, at the front of the AND list. The zone
     * gets no check-out and a 60-second retrigger.
     */
    static ZoneModel zone(String id, Trigger spatial, Trigger... filters) {
        List<Trigger> all = new ArrayList<>(Arrays.asList(filters));
        all.add(0, new AndOrTrigger(Operator.OR, Arrays.asList(spatial)));
        return zone(id, false, 60, all);
    }

    private void rules(ZoneModel... zones) {
        // The zones go in as a HashSet, so they carry no order.
        engine.setRuleSet(new HashSet<>(Arrays.asList(zones)));
    }

    /** Feeds a fix to the engine's location listener and waits for the actions it started. */
    private void fix(String provider, double lat, double lng, float accuracy, long secondsAfterStart) throws InterruptedException {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        // Seconds are scaled to milliseconds from t0; for example, 90 becomes t0 + 90,000.
        l.setTime(t0 + secondsAfterStart * 1000);
        engine.onLocationChanged2(l);
        // Waits up to 5 seconds for each live NotificationDispatcher thread, so the work it runs
        // finishes before the caller asserts.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof NotificationDispatcher) t.join(5000);
        }
    }

    /**
     * A GPS fix with 10 m accuracy.
     */
    private void gps(double lat, double lng, long seconds) throws InterruptedException {
        fix(LocationManager.GPS_PROVIDER, lat, lng, 10, seconds);
    }

    @Test public void fixInsideAFenceChecksInByAccuracyClassAndClearance() throws Exception {
        rules(zone("high", fence(new Circle(-33.80, 151.00, 50), Fence.Accuracy.High)),
                zone("clear", fence(new Circle(-33.82, 151.00, 400), Fence.Accuracy.Low)),
                zone("small", fence(square(-33.84, 151.00, 0.0002), Fence.Accuracy.Low)));
        // The fix is 0.0001 degrees, about 11 m, from the centre, inside the 50 m circle. Its
        // accuracy of 25 m is still too coarse for a High fence.
        fix(LocationManager.GPS_PROVIDER, -33.8001, 151.00, 25, 0);
        assertEquals("high fences need 20 m", Arrays.asList(), events);
        fix(LocationManager.GPS_PROVIDER, -33.80, 151.00, 10, 10);
        assertEquals(Arrays.asList("in:high"), events);
        // Outside the large low-accuracy fence, but its accuracy circle overlaps it.
        fix(LocationManager.NETWORK_PROVIDER, -33.8243, 151.00, 100, 20);
        // The fix is 0.0043 degrees, about 478 m, from the centre of a 400 m circle, yet its 100 m
        // accuracy circle still reaches the fence.
        assertEquals(Arrays.asList("in:high", "in:clear"), events);
        // The fix is at the centre of a square about 44 m across, and its 30 m accuracy is
        // accepted for this Low fence.
        fix(LocationManager.GPS_PROVIDER, -33.84, 151.00, 30, 30);
        assertEquals(Arrays.asList("in:high", "in:clear", "in:small"), events);
    }

    @Test public void pathCrossingAPolygonChecksIn() throws Exception {
        rules(zone("square", fence(square(-33.86, 151.00, 0.0002), Fence.Accuracy.High)));
        // Both fixes lie 0.001 degrees west and east of the centre, well beyond the 0.0002
        // half-width. Neither point is inside; only the path between them crosses the square.
        gps(-33.86, 150.9990, 0);
        assertTrue(events.isEmpty());
        gps(-33.86, 151.0010, 10);
        assertEquals(Arrays.asList("in:square"), events);
    }

    @Test public void dateAndTimeWindowsCombinedWithAndOr() throws Exception {
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(t0);
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.HOUR_OF_DAY, 1);
        Calendar earlier = (Calendar) now.clone();
        earlier.add(Calendar.HOUR_OF_DAY, -1);
        Calendar much = (Calendar) now.clone();
        much.add(Calendar.HOUR_OF_DAY, 2);
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DATE, -1);
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DATE, 1);
        // A date range in 2001, which is past, so any zone that needs it through AND cannot fire.
        Trigger past = new DateTrigger(new DateRange(new Day(2001, 1, 1), new Day(2001, 12, 31)));
        // A range from midnight to midnight with the third argument true; the or zone fires
        // through it.
        Trigger allDay = new TimeRangeTrigger(new TimeRange(new TimeOfDay(0, 0, 0), new TimeOfDay(0, 0, 0), true));
        // All five zones share one circle. and needs the 2001 range, so it fails; or needs either
        // trigger; dated spans yesterday to tomorrow; open runs from an hour before now to an hour
        // after. closed starts an hour from now, so it fails.
        rules(zone("and", fence(new Circle(-33.88, 151.00, 50), null), past, allDay),
                zone("or", fence(new Circle(-33.88, 151.00, 50), null), new AndOrTrigger(Operator.OR, Arrays.asList(past, allDay))),
                zone("dated", fence(new Circle(-33.88, 151.00, 50), null), new DateTrigger(new DateRange(day(yesterday), day(tomorrow)))),
                zone("open", fence(new Circle(-33.88, 151.00, 50), null), new TimeRangeTrigger(new TimeRange(time(earlier), time(later), false))),
                zone("closed", fence(new Circle(-33.88, 151.00, 50), null), new TimeRangeTrigger(new TimeRange(time(later), time(much), false))));
        gps(-33.88, 151.00, 0);
        // Compared as sets, because the rule set has no order.
        assertEquals(new HashSet<>(Arrays.asList("in:or", "in:dated", "in:open")), new HashSet<>(events));
    }

    private static Day day(Calendar c) {
        // Calendar months count from 0, so adding 1 gives the 1-based month Day takes; for
        // example, MONTH 0, January, becomes 1.
        return new Day(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    private static TimeOfDay time(Calendar c) {
        return new TimeOfDay(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }

    @Test public void timedDurationNeedsEveryFenceWithinTheDuration() throws Exception {
        // Two 300 m circles 0.02 degrees, about 2.2 km, apart, so a fix hits only one of them.
        Trigger a = fence(new Circle(-33.90, 151.00, 300), Fence.Accuracy.Low);
        Trigger b = fence(new Circle(-33.92, 151.00, 300), Fence.Accuracy.Low);
        // The zone can fire only through the TimedDurationTrigger over both fences.
        rules(zone("dwell", false, 60, Arrays.asList(new TimedDurationTrigger(60, 100, Arrays.asList(a, b)))));
        fix(LocationManager.NETWORK_PROVIDER, -33.90, 151.00, 50, 0);
        // Fence b is hit 90 seconds after fence a.
        fix(LocationManager.NETWORK_PROVIDER, -33.92, 151.00, 50, 90);
        assertTrue("the first fence was hit too long ago", events.isEmpty());
        // Fence a is hit again at 120 seconds, 30 seconds after b, which is close enough to check
        // in.
        fix(LocationManager.NETWORK_PROVIDER, -33.90, 151.00, 50, 120);
        assertEquals(Arrays.asList("in:dwell"), events);
    }

    @Test public void checkInRunsTheZonesActions() throws Exception {
        // Gives the default notification ringtone a length of 60,000 ms so a MediaPlayer created
        // for it can be prepared. The create listener collects every player that is made.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // One zone whose check-in is followed by a notification, a vibration, a URL, speech and a
        // ringtone.
        rules(zone("acts", false, 60, Arrays.asList(fence(new Circle(-33.94, 151.00, 50), null)),
                new NotificationEvent("Hello", "Welcome in", null), new VibrateEvent(), new UrlEvent("http://localhost:18080/pages/about"),
                new SpeechEvent("Welcome to the shop"), new PlayRingtoneEvent()));
        gps(-33.94, 151.00, 0);
        assertEquals(Arrays.asList("in:acts"), events);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Hello", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The URL action shows up as a started activity whose data is the URL.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals("http://localhost:18080/pages/about", view.getDataString());
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test calls onInit with SUCCESS itself; after that, the queued text is expected to
        // have been spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Welcome to the shop", shadowOf(tts).getLastSpokenText());
        assertTrue(players.get(0).isPlaying());
    }

    @Test public void fiveFixesOutsideCheckOut() throws Exception {
        // A circle of radius 50 m at -33.96; fixes at -33.97 are about 1.1 km outside it.
        rules(zone("shop", true, 60, Arrays.asList(fence(new Circle(-33.96, 151.00, 50), null))));
        gps(-33.96, 151.00, 0);
        // Four outside fixes, 60 seconds apart, each a small step east.
        for (int i = 1; i <= 4; i++) gps(-33.97, 151.00 + i * 0.0001, i * 60);
        // Back inside at 300 seconds. The assertion below shows this return cancels the four
        // outside fixes.
        gps(-33.96, 151.00, 300);
        for (int i = 1; i <= 4; i++) gps(-33.97, 151.00 + i * 0.0001, 300 + i * 60);
        assertEquals("four fixes outside after coming back keep the check-in", Arrays.asList("in:shop"), events);
        // The fifth outside fix in a row, at 660 seconds, checks out. The minutes are counted from
        // the check-in at 0 (660 / 60 = 11), not from the return at 300.
        gps(-33.97, 151.00, 660);
        assertEquals(Arrays.asList("in:shop", "out:shop:11"), events);
    }

    @Test public void suppressionWindowsHold() throws Exception {
        // Two zones 0.01 degrees of longitude apart, both with a 120-second retrigger; only stay
        // has check-out.
        rules(zone("quick", false, 120, Arrays.asList(fence(new Circle(-33.98, 151.00, 50), null))),
                zone("stay", true, 120, Arrays.asList(fence(new Circle(-33.98, 151.01, 50), null))));
        gps(-33.98, 151.00, 0);
        gps(-33.98, 151.01, 10);
        // An outside fix between the visits.
        gps(-33.99, 151.00, 20);
        // quick is entered again at 60 seconds, inside its 120-second window.
        gps(-33.98, 151.00, 60);
        gps(-33.98, 151.01, 70);
        assertEquals("both are held inside their windows", Arrays.asList("in:quick", "in:stay"), events);
        gps(-33.99, 151.00, 150);
        // quick at 200 seconds, more than 120 seconds after its check-in at 0, checks in again.
        gps(-33.98, 151.00, 200);
        // A coarse fix away from both zones.
        fix(LocationManager.NETWORK_PROVIDER, -33.99, 151.02, 100, 3500);
        // stay at 3600 seconds, an hour after its check-in, is still held.
        gps(-33.98, 151.01, 3600);
        assertEquals("a zone with check-out is held for a day", Arrays.asList("in:quick", "in:stay", "in:quick"), events);
    }
}

/*
 * Lets tests drive the SDK under Robolectric. reset clears the SDK's mutable static state and
 * turns location on. pump plays the system's part by running the services the app asked to start
 * or stop. waitFor repeats pump and the main looper until a condition holds. The point service's
 * controller is kept in a static field, so repeated start intents reach one instance until a stop
 * intent or reset destroys it. fix delivers a location through the shadow LocationManager.
 */
package au.com.melmeren.point.net.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import com.zendezo.bluedottriggers.ZoneEventService;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Runs the SDK's services under Robolectric and clears the SDK's singletons between tests. */
public final class PointTestSupport {
    /**
     * Robolectric's controller, named in full because this package has its own ServiceController
     * class. It is null while no point service runs.
     */
    private static org.robolectric.android.controller.ServiceController<BlueDotPointService> point;
    /** Runs the other services the app starts. */
    public static Consumer<Intent> otherServices = i -> { };

    /** Nulls the SDK singletons (they would keep the previous test's application); location on. */
    public static void reset() throws Exception {
        // The previous test's point service is destroyed before its controller is dropped.
        if (point != null) point.destroy();
        point = null;
        for (Class<?> c : new Class<?>[] {ServiceManager.class, PreferencesStore.class, CheckoutStore.class, ServiceController.class,
                RuleEngine.class, CheckoutManager.class, ListenerRegistry.class, BeaconScanner.class, LocationHolder.class, BlueDotPointService.class}) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Only non-final statics are cleared: booleans become false and every other field
                // becomes null. The listed classes must therefore hold no other primitive statics,
                // since Field.set would refuse null for them.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m)) {
                    f.setAccessible(true);
                    f.set(null, f.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        // Set after the loop, which would otherwise have cleared it.
        ServiceManager.DEBUG_MODE = true;
        // ZoneEventService keeps its listeners in a static map, which is emptied here to drop the
        // last test's ZoneListener.
        Field listeners = ZoneEventService.class.getDeclaredField("sListeners");
        listeners.setAccessible(true);
        ((Map<?, ?>) listeners.get(null)).clear();
        // Location is switched on with both providers enabled, so fixes from either provider can
        // reach the SDK.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Starts and stops the services the app asked for, as the system would. */
    public static void pump() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i;
        // Drains every queued start intent. A ZoneEventService gets a fresh instance for each
        // intent, while BlueDotPointService reuses the kept controller.
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            String name = i.getComponent().getClassName();
            if (name.equals(ZoneEventService.class.getName())) {
                Robolectric.buildService(ZoneEventService.class, i).create().startCommand(0, 1);
            } else if (name.equals(BlueDotPointService.class.getName())) {
                if (point == null) point = Robolectric.buildService(BlueDotPointService.class, i).create();
                point.startCommand(0, 1);
            } else {
                // Any other service goes to otherServices, which does nothing unless a test
                // replaces it.
                otherServices.accept(i);
            }
        }
        // Only a stop of BlueDotPointService has any effect; other stop intents are drained and
        // ignored.
        while ((i = shadowOf(app).getNextStoppedService()) != null) {
            if (i.getComponent().getClassName().equals(BlueDotPointService.class.getName()) && point != null) {
                point.destroy();
                point = null;
            }
        }
    }

    /**
     * Polls up to 300 times, 50 ms apart, so for about 15 seconds at most. It returns false on
     * timeout, so the caller's assertTrue fails instead of hanging.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            pump();
            // Runs the tasks the pumped services posted before the condition is tested.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    public static boolean running() {
        return BlueDotPointService.isStarted;
    }

    /**
     * True once the point service runs and the RuleEngine knows both zone-central and
     * zone-harbour.
     */
    public static boolean zonesLoaded() {
        return BlueDotPointService.isStarted && RuleEngine.getInstance(RuntimeEnvironment.getApplication()).findZoneInfo("zone-central") != null
                && RuleEngine.getInstance(RuntimeEnvironment.getApplication()).findZoneInfo("zone-harbour") != null;
    }

    /** A fix from the given provider, delivered through the LocationManager. */
    public static void fix(String provider, double lat, double lng, float accuracy, long time) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(accuracy);
        l.setTime(time);
        // Milliseconds times 1,000,000 gives nanoseconds; for example, a time of 2,000 ms becomes
        // 2,000,000,000 ns.
        l.setElapsedRealtimeNanos(time * 1000000L);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(l);
        // Runs the main looper so that listeners receiving fixes there get this one before fix
        // returns.
        ShadowLooper.idleMainLooper();
    }
}

package com.dradatix.tidy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.dradatix.tidy.service.RealmService_;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.MainServer;

/** Base of the app's end-to-end tests: the replacement main API server on the port the app's settings name. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainServer main;

    @Before public void startServers() throws Exception {
        for (int i = 0; main == null; i++) {
            try {
                main = new MainServer(18080, null, null);
            } catch (java.net.BindException busy) { // another test run on this machine holds the port
                if (i > 600) throw busy;
                Thread.sleep(100);
            }
        }
    }

    @After public void stopServers() {
        main.stop();
    }

    /** Runs the main looper while background calls to the servers finish, until the condition holds or time is up. */
    protected static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** waitFor that also runs the RealmService intents the app started, as the system would (the host runs none). */
    protected static boolean settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        return waitFor(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) runRealmService(i);
            return condition.getAsBoolean();
        });
    }

    /** The newest start is one for a result (the host lists plain starts there too, with request code -1). */
    protected static boolean startedForResult(Activity a) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(a).peekNextStartedActivityForResult();
        return next != null && next.requestCode >= 0;
    }

    /** Runs one started service intent when it is the app's RealmService. */
    protected static void runRealmService(Intent i) {
        if (RealmService_.class.getName().equals(i.getComponent().getClassName())) {
            Robolectric.buildService(RealmService_.class, i).create().get().onHandleIntent(i);
        }
    }

    /** The texts of the visible TextViews (buttons included) under the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}

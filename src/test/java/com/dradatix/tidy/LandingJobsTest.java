/*
 * Drives the landing screen's email login, signup, password reset, Facebook and club-app sign-ins,
 * saved-session start and logout through Robolectric against the main server on port 18080. It
 * then checks the texts shown, the next activity started, and what ends up in preferences and
 * Realm. Small static helpers start the landing activity, tap views by id, type into fields,
 * answer the latest alert dialog and take the next started intent, and each test chains them in
 * the order a user would. A @Before hook resets the cached Realm configuration and deletes the
 * Realm, and an @After hook logs out of Facebook, so one test's data does not reach the next.
 */
package com.dradatix.tidy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import clubserver.ClubServer;
import com.dradatix.aston.ClubAppAccountActivity;
import com.dradatix.tidy.activity.LandingActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.activity.SettingsActivity_;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.infrastructure.TidyRealmConfiguration;
import com.dradatix.tidy.infrastructure.models.realm.RealmMerchant;
import com.dradatix.tidy.infrastructure.models.realm.RealmUser;
import com.dradatix.tidy.infrastructure.realm.RealmProvider;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import io.realm.Realm;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import server.MainServer;

/** The landing jobs through the launcher's own screens against the replacement main server. */
@Config(shadows = LandingJobsTest.ServiceIntentCopy.class)
public class LandingJobsTest extends AppTest {

    /** The system takes a copy of a started service's intent; Robolectric keeps the caller's, which the app reuses. */
    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class ServiceIntentCopy extends ShadowContextImpl {
        /**
         * Wrapping the caller's intent in a new Intent means later changes the app makes to its
         * own intent object cannot alter what this service start recorded.
         */
        @Implementation @Override protected ComponentName startService(Intent service) {
            return super.startService(new Intent(service));
        }
    }

    /** Each test has its own files dir: the app's cached Realm configuration must name this one. */
    @Before public void freshData() {
        // Without clearing this static field, RealmProvider would keep handing out a configuration
        // built for an earlier test's files directory.
        ReflectionHelpers.setStaticField(RealmProvider.class, "sRealmConfiguration", null);
        // Deletes the Realm that the current configuration names, so each test starts with no
        // stored user or merchant.
        Realm.deleteRealm(TidyRealmConfiguration.getConfig(RuntimeEnvironment.getApplication()));
    }

    @After public void facebookLogOut() {
        // The login manager's state is process-wide: logging out keeps a Facebook login, such as
        // the one set with setNextLogin, from carrying into the next test.
        LoginManager.getInstance().logOut();
    }

    static Preferences prefs() {
        return ((TidyApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getPreferences();
    }

    static Realm realm() {
        // Opened on the same configuration the @Before hook deletes, so queries see only data this
        // test wrote.
        return Realm.getInstance(TidyRealmConfiguration.getConfig(RuntimeEnvironment.getApplication()));
    }

    static LandingActivity start() throws Exception {
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // settle is handed the condition that some text is visible; its result is not checked
        // here, so callers assert on the texts themselves.
        settle(() -> !visibleTexts(a).isEmpty());
        return a;
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // After the click, settle is given the main looper's idle state, so work the click posted
        // has a chance to run before the next step.
        settle(() -> ShadowLooper.shadowMainLooper().isIdle());
    }

    /**
     * Sets the text without any click or looper step; the value is read when a later click submits
     * the form.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown, which is then answered with OK (or dismissed). */
    static String answer(boolean ok) throws Exception {
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Resetting clears the latest alert dialog, so the next call to answer waits for a newly
        // shown dialog instead of returning this one again.
        ShadowAlertDialog.reset();
        // The message is read before the dialog is answered.
        String m = shadowOf(d).getMessage().toString();
        // With ok false the dialog is dismissed, not answered with a negative button.
        if (ok) d.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); else d.dismiss();
        settle(() -> ShadowLooper.shadowMainLooper().isIdle());
        return m;
    }

    static Intent next(Activity a) throws Exception {
        // The peek leaves the intent queued while the condition is checked; getNextStartedActivity
        // then removes it, so each call consumes one started intent.
        settle(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Follows the screens in order: the intro's start button reveals the login choices, the email
     * choice shows the form, and the credentials are typed and submitted. The returned activity
     * may still be waiting on the server, so callers follow with next or answer.
     */
    static LandingActivity logIn(String email, String password) throws Exception {
        LandingActivity a = start();
        click(a, R.id.intro_button_start);
        click(a, R.id.btn_authEmail);
        type(a, R.id.edit_email, email);
        type(a, R.id.edit_password, password);
        click(a, R.id.btn_login);
        return a;
    }

    @Test public void firstRunShowsIntroThenLoginChoices() throws Exception {
        LandingActivity a = start();
        // On a first run only the intro's single button shows; comparing the whole list as a
        // string also fixes the order of the four choices after the click.
        assertEquals("[Get started]", visibleTexts(a).toString());
        click(a, R.id.intro_button_start);
        assertEquals("[Log in with Aston Club, Log in with Facebook, Log in with email, Sign up with email]", visibleTexts(a).toString());
    }

    @Test public void emailLoginMovesToPromotions() throws Exception {
        LandingActivity a = logIn("demo@tidy.example", "tidy1234");
        Intent i = next(a);
        assertEquals(PromoListActivity.class.getName(), i.getComponent().getClassName());
        // A fresh email login starts the promotion list with the tutorial extra set, finishes the
        // landing activity and stores both session id and key.
        assertTrue(i.getBooleanExtra(PromoListActivity.EXTRA_TUTORIAL, false));
        assertTrue(a.isFinishing());
        assertTrue(prefs().sessionIdExists() && prefs().sessionKeyExists());
    }

    @Test public void emailLoginWithBadPasswordShowsServerMessage() throws Exception {
        LandingActivity a = logIn("demo@tidy.example", "wrong");
        // The server's error text appears in a dialog. After OK the login form stays, no activity
        // is started and no session id is stored.
        assertEquals("The email address or password is incorrect.", answer(true));
        assertTrue(visibleTexts(a).contains("Log in"));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs().sessionIdExists());
    }

    @Test public void emailSignupChecksTheFormThenSignsIn() throws Exception {
        LandingActivity a = start();
        click(a, R.id.intro_button_start);
        click(a, R.id.btn_registerEmail);
        type(a, R.id.edit_name_first, "Ann");
        type(a, R.id.edit_name_last, "Lee");
        // Each row holds the email, password, confirmation and the message the dialog must show.
        String[][] bad = {
                {"ann@tidy.example", "", "", "Passwords cannot be empty"},
                {"ann@tidy.example", "secret1", "secret2", "Passwords don't match"},
                {"ann@tidy", "secret1", "secret1", "Email address is invalid"},
                {"demo@tidy.example", "secret1", "secret1", "An account with this email address already exists."}};
        for (String[] b : bad) {
            type(a, R.id.edit_email, b[0]);
            type(a, R.id.edit_password, b[1]);
            type(a, R.id.edit_passwordconfirm, b[2]);
            click(a, R.id.btn_done);
            assertEquals(b[3], answer(true));
            // After each refusal the typed names and email are still visible, so a refused form is
            // not cleared.
            assertTrue(visibleTexts(a).containsAll(java.util.Arrays.asList("Ann", "Lee", b[0])));
        }
        // The password fields still hold the last row's matching values (both equal), so only the
        // email needs to change for the signup to go through.
        type(a, R.id.edit_email, "ann@tidy.example");
        click(a, R.id.btn_done);
        assertEquals(PromoListActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("Ann", realm().where(RealmUser.class).findFirst().getFirstName());
    }

    @Test public void forgotPasswordSendsResetAndReturnsToLogin() throws Exception {
        LandingActivity a = start();
        click(a, R.id.intro_button_start);
        click(a, R.id.btn_authEmail);
        click(a, R.id.btn_forgotPassword);
        type(a, R.id.edit_email, "nobody@tidy.example");
        click(a, R.id.btn_send);
        assertEquals("No account uses that email address.", answer(true));
        type(a, R.id.edit_email, "demo@tidy.example");
        click(a, R.id.btn_send);
        assertTrue(settle(() -> "Check your email for a reset link".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(visibleTexts(a).contains("Forgot password?"));
    }

    @Test public void facebookLoginThroughTheStandIn() throws Exception {
        LandingActivity a = start();
        click(a, R.id.intro_button_start);
        facebook(a);
        // With no next login set, the Facebook round fails: the app shows its unavailable message
        // and goes back to the intro, so the start button must be tapped again.
        assertEquals("Facebook is not available, please try again.", answer(true));
        assertEquals("[Get started]", visibleTexts(a).toString());
        click(a, R.id.intro_button_start);
        // With a next login set, the Facebook screen answers with that id and token, and the id is
        // then stored on the Realm user.
        LoginManager.setNextLogin("fb-42", "fb-token");
        facebook(a);
        assertEquals(PromoListActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("fb-42", realm().where(RealmUser.class).findFirst().getFacebookId());
    }

    /** The companion club app is another program: its stand-in is made known to the package manager, and runs on the app's request. */
    @Test public void clubAppLoginGreetsTheClubCustomerAndFindsThemAgain() throws Exception {
        ComponentName cn = new ComponentName("com.dradatix.aston", ClubAppAccountActivity.class.getName());
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The club app's account activity is registered with a launcher filter and a filter for
        // its ACCOUNT action in the default category.
        pm.addActivityIfNotPresent(cn);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(cn, launcher);
        IntentFilter account = new IntentFilter("com.dradatix.aston.ACCOUNT");
        account.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(cn, account);
        // The club server on port 18081 is stopped only after both rounds.
        ClubServer club = new ClubServer(18081, null);
        String[] customers = new String[2];
        // Two full rounds of club login and logout. The assertion after the loop requires the same
        // club account to map to the same customer id both times.
        for (int i = 0; i < 2; i++) {
            ClubAppAccountActivity.signIn("http://localhost:18081", "club@tidy.example", "club1234");
            LandingActivity a = start();
            click(a, R.id.intro_button_start);
            click(a, R.id.btn_authAston);
            Intent request = next(a);
            // The club activity runs on a copy of the app's request with its action removed. Its
            // result code and data are handed back to the landing activity as the answer to that
            // request.
            Activity clubApp = Robolectric.buildActivity(ClubAppAccountActivity.class, new Intent(request).setAction(null)).setup().get();
            settle(clubApp::isFinishing);
            shadowOf(a).receiveResult(request, shadowOf(clubApp).getResultCode(), shadowOf(clubApp).getResultIntent());
            assertEquals(PromoListActivity.class.getName(), next(a).getComponent().getClassName());
            // Robolectric does not launch started activities, so the promotion list is built here
            // to check its greeting for the club customer.
            PromoListActivity hub = Robolectric.buildActivity(PromoListActivity.class).setup().get();
            assertTrue(settle(() -> visibleTexts(hub).contains("Hi Casey")));
            customers[i] = realm().where(RealmUser.class).findFirst().getCustomerId();
            SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
            // Logging out through settings ends the session, so the next round has to sign in
            // again; next consumes the intent the logout started.
            click(settings, R.id.logout);
            next(settings);
        }
        club.stop();
        assertEquals(customers[0], customers[1]);
    }

    /** The dialogs shown so far that tell the session has ended. */
    private static List<Dialog> sessionEnded() {
        // Searches every dialog shown so far, not only the latest, so that repeated session-ended
        // dialogs can be counted.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && "Your session has ended. Please sign in again.".equals(shadowOf((AlertDialog) d).getMessage().toString())).collect(Collectors.toList());
    }

    /** Taps the Facebook button; the stand-in's login screen answers at once. */
    private static void facebook(LandingActivity a) throws Exception {
        click(a, R.id.btn_authFacebook);
        Intent fb = next(a);
        // The Facebook screen is built from the intent the button started, and its result code and
        // data are passed back to the landing activity.
        Activity fbActivity = Robolectric.buildActivity(FacebookActivity.class, fb).setup().get();
        shadowOf(a).receiveResult(fb, shadowOf(fbActivity).getResultCode(), shadowOf(fbActivity).getResultIntent());
    }

    @Test public void savedSessionTheServerNoLongerKnowsShowsItsMessageAndRetries() throws Exception {
        next(logIn("demo@tidy.example", "tidy1234"));
        // A new server on the same port replaces the old one, so on the next launch the saved
        // session is one the server does not know.
        main.stop();
        main = new MainServer(18080, null, null);
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        // Launch shows one session-ended dialog. Tapping OK retries and leads to a second one,
        // while the intro stays hidden and no activity is started.
        assertTrue(settle(() -> sessionEnded().size() == 1));
        ((AlertDialog) sessionEnded().get(0)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(settle(() -> sessionEnded().size() == 2));
        assertFalse(visibleTexts(a).contains("Get started"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void savedSessionSkipsLoginAndPrimesData() throws Exception {
        next(logIn("demo@tidy.example", "tidy1234"));
        // Deleting the Realm keeps the preferences, so only the saved session remains. Launching
        // must skip login, leave out the tutorial extra (the tutorial is marked as run), and fetch
        // the user and merchant into Realm again.
        Realm.deleteRealm(TidyRealmConfiguration.getConfig(RuntimeEnvironment.getApplication()));
        prefs().setHasRunTutorial(true);
        LandingActivity a = Robolectric.buildActivity(LandingActivity.class).setup().get();
        Intent i = next(a);
        assertEquals(PromoListActivity.class.getName(), i.getComponent().getClassName());
        assertFalse(i.hasExtra(PromoListActivity.EXTRA_TUTORIAL));
        assertFalse(visibleTexts(a).contains("Get started"));
        assertEquals("demo@tidy.example", realm().where(RealmUser.class).findFirst().getEmail());
        assertNotNull(realm().where(RealmMerchant.class).findFirst());
    }

    @Test public void logOutClearsDataAndReturnsToLanding() throws Exception {
        next(logIn("demo@tidy.example", "tidy1234"));
        SettingsActivity_ s = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        // Logout from settings starts the landing screen, removes the session id and the stored
        // user, and a fresh landing screen shows the intro again.
        click(s, R.id.logout);
        assertEquals(LandingActivity.class.getName(), next(s).getComponent().getClassName());
        assertFalse(prefs().sessionIdExists());
        assertNull(realm().where(RealmUser.class).findFirst());
        assertEquals("[Get started]", visibleTexts(start()).toString());
    }
}

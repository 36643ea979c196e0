/*
 * Tests the Realm repositories against real writes. Each test starts from an emptied Realm, writes
 * users, promotions or cards through the data service, and calls runServices so that the service
 * intents it started are handled before any repository reads. Merchants are saved through their
 * repository directly. The static runServices is also used by the promo and redeem tests to seed
 * data the same way.
 */
package com.dradatix.tidy.infrastructure.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.dradatix.tidy.activity.SettingsActivity_;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.models.data.CreditCard;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.models.data.Merchant;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.infrastructure.util.TidyGson;
import com.dradatix.tidy.service.RealmService_;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Writes go through the app's DataService (RealmService_), reads through its repositories. */
@RunWith(RobolectricTestRunner.class)
public class RealmRepositoriesTest {
    private TidyApplication app;
    private DataService data;
    private RealmProvider realm;

    @Before public void setUp() {
        app = (TidyApplication) RuntimeEnvironment.getApplication();
        data = app.getApplicationComponent().getDataService();
        realm = app.getApplicationComponent().getRealmProvider();
        // Deleting the Realm before each test keeps rows written by earlier tests out of the
        // results.
        realm.deleteRealm();
    }

    private void runServices() {
        runServices(app);
    }

    /** Runs the RealmService intents the app has sent, as the system would. */
    public static void runServices(TidyApplication app) {
        Intent intent;
        // Polling until the shadow has no intent left also picks up intents started while earlier
        // ones were being handled.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // onHandleIntent is called directly on the test thread, so each intent's work is
            // finished before the loop moves on.
            Robolectric.buildService(RealmService_.class, intent).create().get().onHandleIntent(intent);
        }
    }

    private static User user(String email) {
        User user = new User();
        user.setEmail(email);
        return user;
    }

    /**
     * The given title serves as both id and title; created is in epoch milliseconds, and any
     * number of location ids may follow.
     */
    private static Promotion promo(String title, int order, long created, boolean all, String... locationIds) {
        Promotion p = new Promotion();
        p.setPromotionId(title);
        p.setPromotionTitle(title);
        p.setDisplayOrder(order);
        p.setDateCreated(new Date(created));
        p.setAllLocations(all);
        p.setLocationIds(locationIds);
        return p;
    }

    private static CreditCard card(String id, String mask, boolean isDefault) {
        CreditCard c = new CreditCard();
        c.setId(id);
        c.setMask(mask);
        c.setIsDefault(isDefault);
        return c;
    }

    private static List<String> titles(List<PromotionEntity> promotions) {
        List<String> out = new ArrayList<>();
        for (PromotionEntity p : promotions) out.add(p.getPromotionTitle());
        return out;
    }

    @Test public void userWrittenByDataServiceIsTheRepositorysCurrentUser() {
        // Two users are written before the services run, and the later one must be the current
        // user.
        data.replaceDataModel(user("old@tidy.example"), null);
        data.replaceDataModel(user("demo@tidy.example"), null);
        runServices();
        assertEquals("demo@tidy.example", new RealmUserRepository(realm).getMe().getEmail());
    }

    @Test public void editsOfAUserNotYetStoredAreSaved() {
        RealmUserRepository users = new RealmUserRepository(realm);
        User me = user("demo@tidy.example");
        me.setCustomerId("c-1");
        // The user given to beginEditing has never been stored, yet finishEditing must still save
        // the edit.
        UserEntity edited = users.beginEditing(me);
        edited.setAstonId("club-1");
        users.finishEditing(edited);
        assertEquals("club-1", users.getMe().getAstonId());
    }

    @Test public void promotionsAreFoundByLocationAndSortedByOrderThenNewest() {
        // Expected order is displayOrder ascending, then newest dateCreated first: harbour (1,
        // created 2), everywhere (1, created 1), central (2), both (3, created 2), annex (3,
        // created 1).
        data.replaceAllDataModels(Arrays.asList(promo("central", 2, 1, false, "loc-central"),
                promo("everywhere", 1, 1, true), promo("harbour", 1, 2, false, "loc-harbour"),
                promo("annex", 3, 1, false, "loc-central-2"), promo("both", 3, 2, false, "loc-harbour", "loc-central")), null);
        runServices();
        RealmPromotionRepository promotions = new RealmPromotionRepository(realm);
        assertEquals(Arrays.asList("harbour", "everywhere", "central", "both", "annex"), titles(promotions.getAll()));
        // everywhere matches through its all-locations flag, while central and both list
        // loc-central; annex's loc-central-2 must not match.
        assertEquals(Arrays.asList("everywhere", "central", "both"), titles(promotions.getByLocation("loc-central")));
        assertEquals(Arrays.asList("everywhere"), titles(promotions.getByAllLocations()));
    }

    @Test public void cardsListDefaultFirstThenByMask() {
        // Card 2 is the default and comes first, then the rest by mask: 3 (mask a) before 1 (mask
        // b).
        data.replaceAllDataModels(Arrays.asList(card("1", "b", false), card("2", "c", true), card("3", "a", false)), null);
        runServices();
        List<String> ids = new ArrayList<>();
        for (CreditCardEntity c : new RealmCreditCardRepository(realm).getAll()) ids.add(c.getId());
        assertEquals(Arrays.asList("2", "3", "1"), ids);
        assertEquals("b", new RealmCreditCardRepository(realm).get("1").getMask());
    }

    @Test public void merchantLocationsAreFoundByIdsAndSortedByName() {
        RealmMerchantRepository merchants = new RealmMerchantRepository(realm);
        // Merchants are saved straight through the repository, so no runServices call comes before
        // the reads.
        merchants.saveActive(TidyGson.instance().fromJson("{\"id\":\"merchant-tidy\",\"name\":\"Tidy\",\"locations\":["
                + "{\"id\":\"a\",\"name\":\"Zed\"},{\"id\":\"b\",\"name\":\"Alpha\"},{\"id\":\"c\",\"name\":\"Mid\"}]}", Merchant.class));
        assertEquals("Tidy", merchants.getActive().getName());
        List<String> names = new ArrayList<>();
        for (MerchantLocationEntity l : merchants.getLocationsByIds("a", "c")) names.add(l.getName());
        // Results follow location name, not the order of the ids asked for: Mid (c) before Zed
        // (a).
        assertEquals(Arrays.asList("Mid", "Zed"), names);
        assertEquals("Alpha", merchants.getLocationById("b").getName());
        merchants.deleteActive();
        assertNull(merchants.getActive());
        assertEquals(0, merchants.getLocations().size());
    }

    @Test public void logoutEmptiesUserPromotionsAndCards() {
        data.replaceDataModel(user("demo@tidy.example"), null);
        data.replaceAllDataModels(Arrays.asList(promo("p", 1, 1, true)), null);
        data.replaceAllDataModels(Arrays.asList(card("1", "a", true)), null);
        runServices();
        assertTrue(new RealmCreditCardRepository(realm).hasCards());
        // logout() runs on a newly built settings screen, and runServices is called again to
        // handle any service intents it started.
        Robolectric.buildActivity(SettingsActivity_.class).setup().get().logout();
        runServices();
        assertNull(new RealmUserRepository(realm).getMe());
        assertFalse(new RealmPromotionRepository(realm).hasPromotions());
        assertFalse(new RealmCreditCardRepository(realm).hasCards());
    }
}

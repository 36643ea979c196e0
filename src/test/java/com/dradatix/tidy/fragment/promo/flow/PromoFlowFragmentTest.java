/*
 * Seeds one SPEND/POINTS promotion, opens PromoActivity for it from a VoucherActivity, and checks
 * the nested fragments it builds: a PromoDialogFragment_ holding a PromoPointsFlowFragment_, which
 * holds a visible PromoDetailsViewFragment_ in promo_layout_main.
 */
package com.dradatix.tidy.fragment.promo.flow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.PromoActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.fragment.promo.dialog.PromoDialogFragment_;
import com.dradatix.tidy.fragment.promo.view.PromoDetailsViewFragment_;
import com.dradatix.tidy.infrastructure.realm.RealmRepositoriesTest;
import com.dradatix.tidy.infrastructure.util.TidyGson;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoFlowFragmentTest {
    @Test public void promoActivityShowsThePointsFlowOnItsDetailsStep() {
        TidyApplication app = (TidyApplication) RuntimeEnvironment.getApplication();
        // The promotion is parsed from API-style JSON through the app's Gson; the type and subtype
        // pair is the one the test expects to lead to the points flow.
        Promotion promo = TidyGson.instance().fromJson("{\"promotionId\":\"promo-1\",\"type\":\"SPEND\",\"subtype\":\"POINTS\","
                + "\"rewardType\":\"ITEM\",\"promotionTitle\":\"Double points\",\"dateExpires\":\"2099-01-01T00:00:00.000Z\"}", Promotion.class);
        app.getApplicationComponent().getDataService().replaceAllDataModels(Arrays.asList(promo), null);
        // Handles the service intents the data service started, so the write is done before
        // PromoActivity is opened with the promotion's id.
        RealmRepositoriesTest.runServices(app);

        VoucherActivity from = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        PromoActivity.start(from, "promo-1");
        // The activity is built from the intent start() issued, taken from the voucher activity's
        // shadow.
        PromoActivity activity = Robolectric.buildActivity(PromoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Draining the main looper runs the pending fragment transactions, nested ones included,
        // before the fragment tree is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog is expected to be the activity's first fragment.
        PromoDialogFragment_ dialog = (PromoDialogFragment_) activity.getFragmentManager().getFragments().get(0);
        Fragment flow = dialog.getChildFragmentManager().findFragmentById(R.id.promotion_layout_frag);
        assertTrue(flow instanceof PromoPointsFlowFragment_);
        Fragment step = flow.getChildFragmentManager().findFragmentById(R.id.promo_layout_main);
        assertTrue(step instanceof PromoDetailsViewFragment_);
        assertTrue(step.getView().isShown());
    }
}

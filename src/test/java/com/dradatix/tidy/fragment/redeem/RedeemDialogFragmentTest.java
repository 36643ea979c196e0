/*
 * Stores one inventory item, asks an InventoryProvider_ bound to a VoucherActivity for its redeem
 * dialog and shows it, then checks that the dialog is titled with the item and opens on a visible
 * RedeemConfirmFragment_ whose information label holds the provider's redeem push text.
 */
package com.dradatix.tidy.fragment.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.infrastructure.realm.RealmRepositoriesTest;
import com.dradatix.tidy.provider.InventoryProvider;
import com.dradatix.tidy.provider.InventoryProvider_;
import com.dradatix.tidy.provider.model.InventoryCard;
import java.util.Arrays;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RedeemDialogFragmentTest {
    @Test public void redeemDialogOpensOnItsConfirmStep() {
        TidyApplication app = (TidyApplication) RuntimeEnvironment.getApplication();
        InventoryItem item = new InventoryItem();
        item.setInventoryItemId("item-1");
        item.setTitle("Free coffee");
        // The expiry is one day (86,400,000 ms) after the current time.
        item.setDateExpires(new Date(System.currentTimeMillis() + 86400000L));
        app.getApplicationComponent().getDataService().replaceAllDataModels(Arrays.asList(item), null);
        RealmRepositoriesTest.runServices(app);

        VoucherActivity activity = Robolectric.buildActivity(VoucherActivity.class).setup().get();
        InventoryProvider provider = InventoryProvider_.getInstance_(activity);
        // The provider from getInstance_ is injected by hand through the activity component before
        // it builds the dialog.
        activity.getActivityComponent().inject(provider);
        RedeemDialogFragment_ dialog = provider.getRedeemDialogForInventoryCard(new InventoryCard(item, provider));
        dialog.show(activity.getFragmentManager(), "redeem");
        // Draining the main looper runs the show() transaction and the dialog's child fragment
        // transaction before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Free coffee", dialog.labelTitle.getText().toString());
        RedeemConfirmFragment_ confirm = (RedeemConfirmFragment_) dialog.getChildFragmentManager().findFragmentById(R.id.redeem_layout_frag);
        assertTrue(confirm.getView().isShown());
        // The expected text comes from the provider itself, so the test does not fix its wording.
        assertEquals(provider.getRedeemPushText(), confirm.labelInformation.getText().toString());
    }
}

/*
 * Shows a single promotion dialog over an otherwise bare screen. start packs a promotion ID into
 * the intent extras, and onCreate reads it back and asks the injected PromoProvider for a
 * DialogFragment to show. When the ID is missing, onCreate shows a toast and finishes instead. The
 * toolbar and both drawers are switched off, getLayoutId returns 0, and the layout is set directly
 * in onCreate.
 */
package com.dradatix.tidy.activity;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.provider.PromoProvider;

import javax.inject.Inject;

public class PromoActivity extends TidyActivity{

    /**
     * Extras key shared by start and onCreate.
     */
    private static final String PROMOTIONID_KEY = "PromoActivity.promotionId";

    @Inject
    PromoProvider mPromoProvider;

    public static void start(Context context, String promotionId) {
        Intent intent = new Intent(context, PromoActivity.class);
        Bundle extras = new Bundle();
        extras.putString(PROMOTIONID_KEY, promotionId);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_container);

        Intent intent = getIntent();
        String promotionId = intent.getExtras().getString(PROMOTIONID_KEY);
        // Null and empty IDs are both rejected; finish ends the activity without creating any
        // dialog.
        if (promotionId == null || promotionId.equals("")) {
            showToast("Cannot start promotion - no promotion ID");
            finish();
        }
        else {
            DialogFragment promoFragment = mPromoProvider.getPromotionDialog(promotionId);
            // The dialog is shown through the platform fragment manager with no tag.
            promoFragment.show(getFragmentManager(), null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationDrawer() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

}

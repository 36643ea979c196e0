/*
 * Shows the completed transactions for one merchant, identified by the extras that start sets.
 * onCreate uses the merchant name as the title when one was passed. With no merchant ID it
 * finishes at once; otherwise it loads a CompletedTransactionFragment, and every onResume gives
 * that fragment the merchant ID.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.fragment.astonclub.transaction.CompletedTransactionFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class AstonClubCompletedTransactionActivity extends TidyFragmentActivity {

    public static final String EXTRA_MERCHANT_ID = "MERCHANT_ID";
    public static final String EXTRA_MERCHANT_NAME = "MERCHANT_NAME";

    private String mMerchantId;
    private CompletedTransactionFragment mFragment;

    public static void start(Context context, String merchantId, String merchantName) {
        Intent intent = new Intent(context, AstonClubCompletedTransactionActivity.class);
        intent.putExtra(EXTRA_MERCHANT_ID, merchantId);
        intent.putExtra(EXTRA_MERCHANT_NAME, merchantName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        mMerchantId = intent.getStringExtra(EXTRA_MERCHANT_ID);
        String merchantName = intent.getStringExtra(EXTRA_MERCHANT_NAME);
        if (merchantName != null)
            setTitle(merchantName);

        // Without a merchant ID there is nothing to show, so the screen closes and no fragment is
        // loaded.
        if (mMerchantId == null) {
            finish();
        } else {
            mFragment = new CompletedTransactionFragment();
            loadFragment(mFragment, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent again on every resume, not only after creation, so the fragment gets the merchant
        // each time the screen comes back to the front.
        mFragment.setMerchant(mMerchantId);
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}

/*
 * Hosts the ActiveTransactionFragment for the ongoing transaction. The fragment is built with this
 * activity as its payment-method listener and with the merchant-limit flag from preferences. The
 * getIntent and start overloads can add intent flags and a no-back flag. A back press goes to the
 * fragment first. If the fragment allows leaving, the activity either goes back normally or, in
 * no-back mode, opens the promo list. onComplete takes the same back path, and
 * onChangePaymentMethod opens payment management.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.fragment.astonclub.transaction.ActiveTransactionFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.payment.OnPaymentMethodManageListener;

public class AstonClubCurrentTransactionActivity extends TidyFragmentActivity implements OnPaymentMethodManageListener {

    public static final String EXTRA_NO_BACK = "NO_BACK";

    /**
     * Package-visible so the member injector can assign it and the navigator below.
     */
    Preferences mPreferences;
    Navigator mNavigator;

    private boolean mNoBack;

    public static Intent getIntent(Context context) {
        return new Intent(context, AstonClubCurrentTransactionActivity.class);
    }

    public static Intent getIntent(Context context, boolean noBack) {
        Intent intent = new Intent(context, AstonClubCurrentTransactionActivity.class);
        intent.putExtra(EXTRA_NO_BACK, noBack);
        return intent;
    }

    public static Intent getIntent(Context context, int flags, boolean noBack) {
        Intent intent = new Intent(context, AstonClubCurrentTransactionActivity.class);
        intent.setFlags(flags);
        intent.putExtra(EXTRA_NO_BACK, noBack);
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(getIntent(context));
    }

    public static void start(Context context, boolean noBack) {
        context.startActivity(getIntent(context, noBack));
    }

    public static void start(Context context, int flags, boolean noBack) {
        context.startActivity(getIntent(context, flags, noBack));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.DOWN);
        loadFragment(ActiveTransactionFragment.create(this, mPreferences.hasMerchantLimit()), false);
        Intent intent = getIntent();
        // Checking hasExtra leaves mNoBack false for intents built by getIntent(Context), which
        // sets no extra.
        if (intent.hasExtra(EXTRA_NO_BACK))
            mNoBack = intent.getBooleanExtra(EXTRA_NO_BACK, false);
    }

    @Override
    public void onBackPressed() {
        // Goes on only when onFragmentBackPressed returns true; otherwise this method does nothing
        // with the press.
        if(onFragmentBackPressed()){
            if(!mNoBack)
                super.onBackPressed();
            else
                mNavigator.goToPromoList(true);
            // Runs after either branch, so opening the promo list plays the same fade and
            // slide-down transition as a normal back.
            overridePendingTransition(R.anim.fade_in, R.anim.slide_down_out_ontop);
        }
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onComplete(Bundle results) {
        // Completion is handled like a back press, so it still goes through the fragment check and
        // the no-back rule.
        onBackPressed();
    }

    @Override
    public void onChangePaymentMethod() {
        mNavigator.goToManagePayment(false, true);
    }
}

/*
 * Checks out of the current transaction while showing a loading fragment and no navigation.
 * onCreate sets a plain title, asks the transaction context for the merchant name to add to it,
 * and starts checkOut with this activity as the callback. On success the screen finishes; on
 * failure it shows the exception message as a toast, then finishes.
 */
package com.dradatix.tidy.activity;

import android.os.Bundle;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.fragment.LoadingFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;

public class AstonClubLeaveActivity extends TidyFragmentActivity implements AsyncCallback {

    TransactionContext mTransactionContext;
    AstonClubClient mAstonClubClient;

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.NONE);
        loadFragment(LoadingFragment.create("Leaving..."), false);
        setTitle("Leaving");
        // The name lookup and checkOut start one after the other. If the lookup fails, the plain
        // "Leaving" title stays.
        mTransactionContext.getMerchantName(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                setTitle("Leaving " + result);
            }

            @Override
            public void onFail(Exception ex) {

            }
        });
        mTransactionContext.checkOut(this);
    }

    @Override
    public void onSuccess() {
        // Both outcomes close the screen; only a failure shows a message first.
        finish();
    }

    @Override
    public void onFail(Exception ex) {
        showToast(ex.getMessage());
        finish();
    }
}

/*
 * Loads the merchant, the user and the active check-in in parallel at startup, each under its own
 * key, and keeps the combined results once the parallel group completes. A merchant refresh is
 * forced only when preferences report the cache as expired; otherwise the cached merchant is used.
 * On success it stamps the cache as refreshed, marks the global context primed and stores the
 * results for the getters, which return null until then.
 */
package com.dradatix.tidy.domain.services;

import android.util.Log;

import com.dradatix.tidy.domain.GlobalContext;
import com.dradatix.tidy.domain.async.AsyncParallel;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;

public class DataPrimer {
    private static final String TAG = DataPrimer.class.getSimpleName();

    /**
     * Keys under which each parallel load's result is stored and later read back by the getters.
     */
    private static final String KEY_MERCHANT = "MERCHANT";
    private static final String KEY_USER = "USER";
    private static final String KEY_CHECKIN = "CHECKIN";

    private final Preferences mPreferences;
    private final GlobalContext mGlobalContext;
    private MerchantContext mMerchantContext;
    private UserContext mUserContext;
    private TransactionContext mTransactionContext;

    private AsyncParallel.AsyncParallelResults mResults;

    public DataPrimer(Preferences preferences, MerchantContext merchantContext, UserContext userContext, TransactionContext transactionContext, GlobalContext globalContext) {
        mPreferences = preferences;
        mMerchantContext = merchantContext;
        mUserContext = userContext;
        mTransactionContext = transactionContext;
        mGlobalContext = globalContext;
    }

    /**
     * All three loads are started before the completion callback is attached, and the listener may
     * be null. On failure the exception is forwarded, and neither the results nor the primed flag
     * are set.
     */
    public void prime(final AsyncCallback listener) {
        final AsyncParallel parallel = new AsyncParallel();

        if(mPreferences.isCacheExpired()) {
            Log.d(TAG, "Cache has expired. Refreshing merchant locations.");
            mMerchantContext.forceRefresh(parallel.createListener(KEY_MERCHANT));
        } else {
            mMerchantContext.getCurrent(parallel.createListener(KEY_MERCHANT));
        }

        mUserContext.getCurrent(parallel.createListener(KEY_USER));

        mTransactionContext.refresh(parallel.createListener(KEY_CHECKIN));

        parallel.onAllComplete(new AsyncResultCallback<AsyncParallel.AsyncParallelResults>() {

            @Override
            public void onSuccess(AsyncParallel.AsyncParallelResults results) {
                // cache has been refreshed successfully
                if(mPreferences.isCacheExpired()) {
                    mPreferences.setCacheRefreshed();
                }

                mGlobalContext.setPrimed(true);

                // Each successful prime replaces the results the getters read.
                mResults = results;

                if(listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFail(Exception ex) {
                if(listener != null) {
                    listener.onFail(ex);
                }
            }
        });
    }

    public boolean isPrimed() {
        return mGlobalContext.isPrimed();
    }

    public MerchantEntity getMerchant() {
        return (mResults == null) ? null : (MerchantEntity) getResult(KEY_MERCHANT);
    }

    public CheckIn getCheckIn() {
        return (mResults == null) ? null : (CheckIn) getResult(KEY_CHECKIN);
    }

    public UserEntity getUser() {
        return (mResults == null) ? null : (UserEntity) getResult(KEY_USER);
    }

    /**
     * The cast is unchecked, so a wrong expected type surfaces as a ClassCastException where the
     * caller assigns the value, not here.
     */
    public <T> T getResult(String key) {
        return (mResults == null) ? null : (T) mResults.getResult(key);
    }

}

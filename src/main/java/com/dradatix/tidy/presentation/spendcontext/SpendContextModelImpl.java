/*
 * Builds the spend and preorder button state for a merchant location and works out which spend
 * mode applies to the current user. getButtonState fetches the current merchant, finds the
 * location by id, and fills a ButtonState from the merchant's settings map and the location's
 * preordering fields, with string resources as fallback for empty texts. getCurrentMode runs a
 * chain: an active check-in gives ACTIVE, otherwise the current user is fetched and a connected
 * user gives SPEND, anyone else CONNECT. The location found by getButtonState is kept in a field
 * and replaced on each successful merchant lookup.
 */
package com.dradatix.tidy.presentation.spendcontext;

import android.content.Context;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.async.AsyncPassthroughListener;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;

import java.util.List;
import java.util.Map;

/**
 * Helper to decide if the user is connected one way or the other. Also checks a configuration
 * from the merchant to decide which buttons should be shown and how they should behave.
 */
public class SpendContextModelImpl implements SpendContextModel {
    private final Context mContext;
    private final UserContext mUserContext;
    private final TransactionContext mTransactionContext;
    private final MerchantContext mMerchantContext;

    /**
     * Location matched by the latest getButtonState, or null when the id matched none of the
     * merchant's locations; written only inside the merchant callback.
     */
    private MerchantLocationEntity mLastLocation;

    public SpendContextModelImpl(Context context,
                                 TransactionContext transactionContext,
                                 MerchantContext merchantContext,
                                 UserContext userContext) {
        mContext = context;
        mTransactionContext = transactionContext;
        mMerchantContext = merchantContext;
        mUserContext = userContext;
    }

    @Override
    public void getButtonState(final String locationId, final AsyncResultCallback<SpendContextPresenter.ButtonState> listener) {
        // The caller's listener goes to the passthrough base, and the built state is delivered
        // with passThroughSuccess only once every field is set.
        mMerchantContext.getCurrent(new AsyncPassthroughListener<MerchantEntity, SpendContextPresenter.ButtonState>(listener) {
            @Override
            public void onSuccess(MerchantEntity value) {
                // Merchant
                Map<String, Object> settings = value.getSettings();

                // New button state
                SpendContextPresenter.ButtonState response = new SpendContextPresenter.ButtonState();

                // Stash the last location
                mLastLocation = getLocation(locationId, value.getLocations());

                // Get visibility and text properties
                response.spendButtonText = getSpendButtonText(settings);
                response.preorderButtonText = getPreorderButtonText(settings);
                response.isSpendButtonVisible = isSpendButtonVisible(settings);
                // Preorder visibility comes from the matched location, not from the merchant
                // settings, so an id that matches no location hides the button.
                response.isPreorderButtonVisible = isPreorderButtonVisible(mLastLocation);

                // Use the preordering link of the current location
                if (mLastLocation != null) {
                    response.preorderButtonUrl = mLastLocation.getPreorderingLink();
                }

                passThroughSuccess(response);
            }
        });
    }

    /**
     * Linear search that returns the first location whose id equals the given id, or null if none
     * does; both id and the list must be non-null, since id.equals is called and the list is
     * iterated.
     */
    private MerchantLocationEntity getLocation(String id, List<MerchantLocationEntity> locations) {
        for (MerchantLocationEntity l : locations) {
            if (id.equals(l.getId())) {
                return l;
            }
        }

        return null;
    }

    @Override
    public void getCurrentMode(AsyncResultCallback<Mode> listener) {
        // The mode is decided by checkForActive, which goes on to checkForConnected only when no
        // check-in is active.
        checkForActive(listener);
    }

    /**
     * Spend button is shown or not depending on the value in a "showPayButton" flag
     */
    private boolean isSpendButtonVisible(Map<String, Object> merchantSettings) {
        // The flag is stored as a String and parsed with Boolean.valueOf, so only "true" in any
        // letter case shows the button; a null map or missing key gives false.
        return merchantSettings != null && Boolean.valueOf((String) merchantSettings.get("showPayButton"));
    }

    /**
     * Preorder button is shown or not depending on the presence of a preorder link for the location
     */
    private boolean isPreorderButtonVisible(MerchantLocationEntity location) {
        if (location != null) {
            String id = location.getPreorderingId();
            String link = location.getPreorderingLink();
            // Both preordering id and link must be non-null and non-empty; for example id "42"
            // with an empty link still hides the button.
            return id != null && !id.equals("") && link != null && !link.equals("");
        } else {
            return false;
        }
    }

    /**
     * Get the spend button text from settings or a default if not set
     */
    private String getSpendButtonText(Map<String, Object> merchantSettings) {
        String text = merchantSettings == null ? null : (String) merchantSettings.get("btnPayInStore");

        // A null settings map, a missing key and an empty string all fall back to the default
        // resource text.
        if (text == null || text.equals("")) {
            text = mContext.getString(R.string.default_feed_header_presstopay);
        }

        return text;
    }

    /**
     * Get the preorder button text from settings or a default if not set
     */
    private String getPreorderButtonText(Map<String, Object> merchantSettings) {
        String text = merchantSettings == null ? null : (String) merchantSettings.get("btnPreorder");

        // Same fallback rule as the spend text, with the preorder default string.
        if (text == null || text.equals("")) {
            text = mContext.getString(R.string.default_feed_header_preorder);
        }

        return text;
    }

    /**
     * First step of the mode chain: ACTIVE ends it, otherwise the user check runs next and reports
     * the final mode.
     */
    private void checkForActive(final AsyncResultCallback<Mode> listener) {
        hasActiveTransaction(new AsyncResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    listener.onSuccess(Mode.ACTIVE);
                } else {
                    checkForConnected(listener);
                }
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    private void checkForConnected(final AsyncResultCallback<Mode> listener) {
        // Is connected?
        mUserContext.getCurrent(new AsyncResultCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                // A null user counts as not connected, so CONNECT is reported rather than a
                // failure.
                if (result == null || !mUserContext.isAstonClubConnected(result)) {
                    handleNotConnected(listener);
                } else {
                    listener.onSuccess(Mode.SPEND);
                }
            }

            @Override
            public void onFail(Exception ex) {
                listener.onFail(ex);
            }
        });
    }

    private void handleNotConnected(AsyncResultCallback<Mode> listener) {
        listener.onSuccess(Mode.CONNECT);
    }

    /**
     * Wraps the synchronous hasActiveCheckIn call in the callback style, turning any thrown
     * exception into onFail; because the listener runs inside the try, an exception thrown by its
     * own onSuccess is also caught and passed to onFail.
     */
    public void hasActiveTransaction(AsyncResultCallback<Boolean> listener) {
        try {
            if (mTransactionContext.hasActiveCheckIn()) {
                listener.onSuccess(true);
            } else {
                listener.onSuccess(false);
            }
        } catch (Exception ex) {
            listener.onFail(ex);
        }
    }
}

/*
 * Drives the Aston Club payment screen from opening to check-in. onStart checks that the account
 * is connected. primeData then loads the saved location, credit cards and card fees in parallel
 * and fetches the merchant. An unverified user goes through verifyAccount first, and firstStep
 * then asks for a card or a spending limit, or checks in directly. The view calls back through the
 * set-limit methods, and onActivityResult handles the card picker's result. Fields carry state
 * across these callbacks: the chosen card, the card map, fees, the merchant id, whether a limit is
 * required, and the limit itself.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import android.content.Intent;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.async.AsyncParallel;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.NotificationService;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.astonclub.Merchant;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.models.data.MerchantLocationEntity;
import com.dradatix.tidy.domain.services.LocationContext;
import com.dradatix.tidy.domain.services.MerchantContext;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.domain.util.Format;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

public class AstonPaymentPresenterImpl
        extends BasePresenterImpl<
            AstonPaymentView,
            AstonPaymentModel,
            AstonPaymentPresenter>
        implements AstonPaymentPresenter {

    private static final String TAG = AstonPaymentPresenterImpl.class.getName();
    /**
     * Intent extra holding the card id returned by the card selection screen.
     */
    private static final String SELECTED_CARD_ID = "SELECTED_CARD_ID";
    /**
     * Keys naming the three parallel loads in primeData; each result is read back under the same
     * key.
     */
    private static final String KEY_LOCATION = "LOCATION";
    private static final String KEY_CCARD = "CREDITCARD";
    private static final String KEY_FEES = "FEES";
    /**
     * Request code that onActivityResult matches before reading a selected card id.
     */
    public static final int CARD_SELECT_REQUEST = 7667;
    /**
     * Smallest accepted limit. For example, 9 is rejected and 10 is accepted.
     */
    private static final int MIN_LIMIT = 10;

    private final MerchantContext mMerchantContext;
    private final UserContext mUserContext;
    private final LocationContext mLocationContext;
    private final AstonClubClient mAston;
    private final CreditCardManager mCreditCardManager;
    private final UserFeedbackService mUserFeedbackService;
    private final TidyActivity mTidyActivity;
    private final NotificationService mNotificationService;
    private final Preferences mPreferences;

    private String mLocationName;
    /**
     * Set from the merchant in primeData; firstStep uses it to choose between the limit step and a
     * direct check-in.
     */
    private boolean mRequiresLimit;
    /**
     * Card id from the card picker. When set, loadCreditCards prefers it over the default card.
     */
    private String mSelectedCardId;
    private CreditCardEntity mSelectedCreditCard;
    /**
     * All cards from the manager; refilled on every loadCreditCards call.
     */
    private Map<String,CreditCardEntity> mCreditCards;
    /**
     * Stays 0 until setLimit accepts a value, and 0 means check in without a limit.
     */
    private int mLimit;
    /**
     * Non-null only while the limit step is shown. setLimit clears it, and addCreditCard uses that
     * to decide whether to continue with firstStep.
     */
    private AstonPaymentSetLimitView mSetLimitView;
    /**
     * Merchant id taken from the location; doCheckIn passes it to the model as the location id.
     */
    private String mAstonId;
    /**
     * Card fees cached by getCardFees and passed on whenever cards are rendered.
     */
    private Map<String, BigDecimal> mFees;
    private boolean mIsStarted;

    public AstonPaymentPresenterImpl(
            AstonPaymentModel model,
            AstonClubClient aston,
            CreditCardManager creditCardManager,
            MerchantContext merchantContext,
            UserContext userContext,
            LocationContext locationContext,
            UserFeedbackService userFeedbackService,
            TidyActivity tidyActivity,
            NotificationService notificationService,
            Preferences preferences) {
        super(model);
        this.mAston = aston;
        this.mCreditCardManager = creditCardManager;
        this.mMerchantContext = merchantContext;
        this.mUserContext = userContext;
        this.mLocationContext = locationContext;
        this.mUserFeedbackService = userFeedbackService;
        this.mTidyActivity = tidyActivity;
        this.mNotificationService = notificationService;
        this.mPreferences = preferences;
    }

    @Override
    public boolean onBackPressed() {
        // backing out is always allowed so the user can cancel payment setup
        return true;
    }

    /**
     * Without a connected account the activity ends at once. Otherwise data is loaded first, and
     * an unverified user goes through verification before the first step. This runs on the first
     * start only, so a return from a screen it opened does not start it, and check in, again.
     */
    @Override
    public void onStart() {
        if(mIsStarted)
            return;
        mIsStarted = true;
        // A missing connection fails at once, before any loading is shown or data requested.
        if(!this.mUserContext.isAstonClubConnected()) {
            getView().onActivityFail("You must add a payment method.");
        } else {
            getView().setNavMode(TidyActivity.NavigationMode.BACK);
            getView().showLoading();
            this.primeData(new AsyncCallback() {
               @Override
               public void onSuccess() {
                   // Read from the user context, which verifyAccount updates after asking the
                   // server.
                   if(AstonPaymentPresenterImpl.this
                           .mUserContext
                           .isAstonClubVerified()) {
                       AstonPaymentPresenterImpl.this.firstStep();
                   } else {
                       AstonPaymentPresenterImpl.this.verifyAccount();
                   }
               }

               @Override
               public void onFail(Exception ex) {
                   // Any load failure ends the activity with that failure's message.
                   getView().onActivityFail(ex.getMessage());
               }
           });
        }
    }

    /**
     * Loads the location, credit cards and card fees in parallel, then fetches
     * the Aston Club merchant for the location.
     */
    private void primeData(final AsyncCallback listener) {
        AsyncParallel parallel = new AsyncParallel();
        final String locationId = this.mPreferences.getLocationId();
        // A null or empty saved location fails before any request is made.
        if(locationId == null || locationId.equals("")) {
            listener.onFail(new Exception("No location selected"));
        } else {
            boolean hasActiveCheckIn = this.mPreferences.hasActiveCheckIn();
            // An open check-in blocks a new one, and nothing is loaded.
            if(hasActiveCheckIn) {
                listener.onFail(new Exception("Please check out and try again"));
            } else {
                // Each load gets its own keyed listener, and onAllComplete fires after all three
                // report.
                this.mMerchantContext.getLocation(locationId, parallel.createListener(KEY_LOCATION));
                // Passing false keeps the card manager's memory cache. This load also completes
                // immediately, because loadCreditCards calls its listener directly.
                this.loadCreditCards(parallel.createListener(KEY_CCARD), false);
                this.getCardFees(parallel.createListener(KEY_FEES));
                parallel.onAllComplete(new AsyncResultCallback<AsyncParallel.AsyncParallelResults>() {
                    @Override
                    public void onSuccess(AsyncParallel.AsyncParallelResults results) {
                        // One failure fails the whole load with the first error, and the merchant
                        // is not fetched.
                        if(results.anyErrors()) {
                            onFail(results.getFirstError());
                        } else {
                            MerchantLocationEntity location = (MerchantLocationEntity)
                                    results.getResult(KEY_LOCATION);
                            if(location != null) {
                                AstonPaymentPresenterImpl.this
                                        .setLocationName(location.getName());
                                AstonPaymentPresenterImpl.this.mAstonId = location
                                        .getAstonId();
                                // A location without an Aston Club id is reported as unsupported
                                // instead of querying the merchant.
                                if(AstonPaymentPresenterImpl.this.mAstonId != null &&
                                        ! AstonPaymentPresenterImpl.this.mAstonId.equals("")) {
                                    AstonPaymentPresenterImpl.this
                                            .mAston.getMerchant(
                                                    AstonPaymentPresenterImpl.this.mAstonId,
                                                    new AstonClubClient.ResponseHandler<Merchant>() {
                                                        @Override
                                                        public void onResult(Merchant result) {
                                                            // The merchant's limit flag is kept here for
                                                            // firstStep and also saved to preferences.
                                                            AstonPaymentPresenterImpl.this.mRequiresLimit
                                                                    = result.isRequireLimit();
                                                            AstonPaymentPresenterImpl.this.mPreferences
                                                                    .setMerchantLimit(AstonPaymentPresenterImpl
                                                                            .this.mRequiresLimit);
                                                            // The title first showed the location name; the
                                                            // merchant's name now replaces it.
                                                            AstonPaymentPresenterImpl.this
                                                                    .setLocationName(result.getName());
                                                            // primeData succeeds only here, after both the
                                                            // parallel loads and the merchant lookup.
                                                            listener.onSuccess();
                                                        }

                                                        @Override
                                                        public void onError(AstonClubException ex) {
                                                            listener.onFail(ex);
                                                        }
                                                    });

                                } else {
                                    listener.onFail(new Exception("Aston Club is not available " +
                                            "at this location"));
                                }
                            } else {
                                listener.onFail(new Exception("Location not found"));
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        listener.onFail(ex);
                    }
                });
            }
        }
    }

    /**
     * Fees are cached in mFees before the listener runs, so later card renders can show them.
     */
    private void getCardFees(final AsyncResultCallback<Map<String,BigDecimal>> listener){
        this.mAston.getCardFees(
                new AstonClubClient.ResponseHandler<Map<String, BigDecimal>>() {
                    @Override
                    public void onResult(Map<String, BigDecimal> result) {
                        AstonPaymentPresenterImpl.this.mFees = result;
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(AstonClubException ex) {
                        listener.onFail(ex);
                    }
                }
        );
    }

    /**
     * The name is kept for the limit notification and also shown as the screen title.
     */
    private void setLocationName(String locationName) {
        this.mLocationName = locationName;
        getView().setTitle(locationName);
    }

    /**
     * Chooses the selected card in this order: a card matching mSelectedCardId, otherwise the
     * manager's default, otherwise the first card in the map. If an id is set but no card matches,
     * the previous selection stays. With no cards and no default, the result is null. Any
     * exception from the manager goes to onFail, and a null listener is tolerated.
     */
    private void loadCreditCards(
            AsyncResultCallback<CreditCardEntity> listener,
            boolean forceRefreshMemoryCache) {
        if(forceRefreshMemoryCache) {
            this.mCreditCardManager.flushMemoryCache();
        }
        try {
            this.mCreditCards = this.mCreditCardManager.getAllCreditCards();
            if(this.mSelectedCardId != null && ! this.mSelectedCardId.equals("")) {
                // For example, with cards A and B and a selected id of B, card B is chosen.
                for(CreditCardEntity card : this.mCreditCards.values()) {
                    if(card.getId().equals(this.mSelectedCardId)) {
                        this.mSelectedCreditCard = card;
                        break;
                    }
                }
            } else {
                this.mSelectedCreditCard = this.mCreditCardManager.getDefaultCreditCard();
            }
            // The first card is taken in the map's own iteration order.
            if(this.mSelectedCreditCard == null && this.mCreditCards.size() > 0) {
                // fall back to the first available card
                this.mSelectedCreditCard = this.mCreditCards.values().iterator().next();
            }
            if(listener != null) {
                listener.onSuccess(this.mSelectedCreditCard);
            }
        } catch (Exception ex) {
            if(listener != null) {
                listener.onFail(ex);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; this presenter only acts on card selection
        // results that carry data.
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == AstonPaymentPresenterImpl.CARD_SELECT_REQUEST && data != null) {
            this.mSelectedCardId = data.getStringExtra(SELECTED_CARD_ID);
            // The card list is reloaded with a flushed cache, so the picked id is matched against
            // fresh data.
            this.refreshCardListInSetLimitView();
        }
    }

    /**
     * Asks the server whether the account is verified. If it is not, SMS verification runs through
     * the model. A verified answer from either path leads to firstStep, and any other outcome ends
     * the activity with a message.
     */
    private void verifyAccount() {
        getView().showLoading("Verifying...");
        this.mAston.checkIsVerified(new AstonClubClient.BooleanResponseHandler() {
            @Override
            public void onResult(boolean result) {
                // The server's answer is recorded in the shared user context, which onStart
                // consults.
                AstonPaymentPresenterImpl.this.mUserContext
                        .setAstonClubVerified(result);
                if(result) {
                    nextStep();
                } else {
                    AstonPaymentPresenterImpl.this
                            .getModel().doSmsVerification(new AsyncResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            if(! result) {
                                Exception e = new Exception("Phone number must be " +
                                        "verified to continue");
                                fail(e);
                            } else {
                                nextStep();
                            }
                        }

                        @Override
                        public void onFail(Exception ex) {
                            fail(ex);
                        }
                    });
                }
            }

            @Override
            public void onError(AstonClubException ex) {
                fail(ex);
            }

            // Hides the loading indicator before failing, so it does not stay behind the error.
            private void fail(Exception ex) {
                AstonPaymentPresenterImpl.this.
                        getView().hideLoading();
                AstonPaymentPresenterImpl.this.
                        getView()
                        .onActivityFail(ex.getMessage());
            }

            private void nextStep() {
                AstonPaymentPresenterImpl.this
                        .getView().hideLoading();
                AstonPaymentPresenterImpl.this.firstStep();
            }
        });
    }

    /**
     * No card sends the user to add one. Otherwise, a merchant that requires a limit gets a fresh
     * limit notification and the limit step, and any other merchant checks in at once with mLimit,
     * which is 0 here unless setLimit ran.
     */
    private void firstStep() {
        this.getView().hideLoading();
        if(this.mSelectedCreditCard == null) {
            this.addCreditCard();
        } else {
            if(this.mRequiresLimit) {
                // clear existing notifications
                this.mNotificationService.clearAllNotifications();

                // tell user that they need to set a limit
                this.mNotificationService.sendLimitTransactionNotification(
                        this.mLocationName,
                        this.mTidyActivity.getString(
                                R.string.hands_free_service_limit));
                // The returned view is kept so checkLimit, card refreshes and startStep can reach
                // it.
                this.runStepRequestLimit();
            } else {
                this.doCheckIn();
            }
        }
    }

    private void runStepRequestLimit() {
        this.mSetLimitView = getView().doRequestLimit();
    }

    /**
     * Copies the card map's values into a new list, in the map's iteration order.
     */
    private ArrayList<CreditCardEntity> getCardsList() {
        ArrayList<CreditCardEntity> results = new ArrayList<>();
        for(CreditCardEntity card : this.mCreditCards.values()) {
            results.add(card);
        }
        return results;
    }

    @Override
    public boolean checkLimit(int limit) {
        // For example, 9 sets under to true and returns false, while 10 sets under to false and
        // returns true; the warning updates only while the limit view exists.
        boolean under = limit < MIN_LIMIT;
        if(this.mSetLimitView != null) {
            this.mSetLimitView.showUnderMinimum(under);
        }
        return ! under;
    }

    @Override
    public void setLimit(int limit) {
        // A rejected limit leaves the limit step open with an alert stating the minimum.
        if ( ! this.checkLimit(limit)) {
            this.mUserFeedbackService.showAlert("Limit must be at least " +
                    Format.currency(MIN_LIMIT));
        } else {
            this.mLimit = limit;
            // Clearing the view marks the limit step as finished before check-in starts.
            this.mSetLimitView = null;
            this.doCheckIn();
        }
    }

    @Override
    public void addCreditCard() {
        // A false result does nothing, which leaves the user on the current step.
        this.getModel().doAddCreditCard(new AsyncResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if(result == true) {
                    // The reload runs immediately, so mSelectedCreditCard already holds the new
                    // card when firstStep runs next.
                    AstonPaymentPresenterImpl.this.refreshCardListInSetLimitView();
                    // Started from the first step rather than the limit step: go on from there.
                    if(AstonPaymentPresenterImpl.this.mSetLimitView == null)
                        AstonPaymentPresenterImpl.this.firstStep();
                }
            }

            @Override
            public void onFail(Exception ex) {
                AstonPaymentPresenterImpl.this.mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    /**
     * Always flushes the card cache. The list is rendered only while the limit step is shown. A
     * load failure is shown as an alert.
     */
    private void refreshCardListInSetLimitView() {
        this.loadCreditCards(new AsyncResultCallback<CreditCardEntity>() {
            @Override
            public void onSuccess(CreditCardEntity result) {
                if (AstonPaymentPresenterImpl.this.mSetLimitView != null) {
                    AstonPaymentPresenterImpl.this.mSetLimitView.renderCreditCards(
                            AstonPaymentPresenterImpl.this.getCardsList(),
                            AstonPaymentPresenterImpl.this.mSelectedCreditCard,
                            AstonPaymentPresenterImpl.this.mFees);
                }
            }

            @Override
            public void onFail(Exception ex) {
                AstonPaymentPresenterImpl.this.mUserFeedbackService.showAlert(ex.getMessage());
            }
        }, true);
    }

    /**
     * mSelectedCreditCard must be non-null here; firstStep checks this before reaching either
     * path. For example, a limit of 25 shows a message with 25 formatted as currency, while 0
     * shows the plain start message.
     */
    private void doCheckIn() {
        if(this.mLimit > 0) {
            getView().showLoading("Starting with transaction limit " + Format.currency(this.mLimit));
        } else {
            getView().showLoading("Starting transaction...");
        }
        this.getModel().doCheckIn(
                this.mAstonId,
                this.mSelectedCreditCard.getId(),
                this.mLimit,
                new AsyncCallback() {
            @Override
            public void onSuccess() {
                // The active transaction screen is opened first, then success is reported and
                // feedback given; a failure ends the activity with its message.
                AstonPaymentPresenterImpl.this.getModel().goToActiveTransaction();
                AstonPaymentPresenterImpl.this.getView().onActivitySuccess();
                AstonPaymentPresenterImpl.this.mUserFeedbackService.vibratePositive();
            }

            @Override
            public void onFail(Exception ex) {
                AstonPaymentPresenterImpl.this.getView().onActivityFail(ex.getMessage());
            }
        });
    }

    /**
     * Only the set-limit step renders anything, and it needs mSetLimitView to have been set by
     * runStepRequestLimit. Other step ids are ignored.
     */
    @Override
    public void startStep(int stepId) {
        if(stepId == AstonPaymentSteps.STEP_SET_LIMIT) {
            this.mSetLimitView.renderCreditCards(
                    this.getCardsList(),
                    this.mSelectedCreditCard,
                    this.mFees
            );
        }
    }
}

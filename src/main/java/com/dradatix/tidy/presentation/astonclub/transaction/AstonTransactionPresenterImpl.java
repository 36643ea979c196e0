/*
 * Drives the check-in transaction screen: on resume it shows a loading state, loads the current
 * check-in and subscribes to changes, and on pause it unsubscribes. Loading is a chain of async
 * callbacks. The check-in fills the view and then triggers the card list, which in turn needs the
 * fee map, and the transaction list, while the merchant name is fetched once and reused. Change
 * events from the model rerun the same check-in update, so cards and transactions reload on each
 * change. User actions call the model and report results through alerts, vibration and navigation.
 */
package com.dradatix.tidy.presentation.astonclub.transaction;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class AstonTransactionPresenterImpl extends BasePresenterImpl<AstonTransactionView, AstonTransactionModel, AstonTransactionPresenter> implements TransactionContext.OnTransactionChangedListener, AstonTransactionPresenter {
    private final UserFeedbackService mUserFeedbackService;
    private final Navigator mNavigator;
    /**
     * Fee map cached after the first successful fetch and never cleared here, so later card
     * renders skip the fees call.
     */
    private Map<String, BigDecimal> mFees;
    /**
     * Merchant name cached once fetched; it is also passed to the completion screen after
     * check-out.
     */
    private String mMerchantName;
    private String mLastTotal;
    /**
     * Last known check-in card id; a null argument to updateCreditCards keeps the previous value,
     * which is how refreshCards keeps the current selection.
     */
    private String mSelectedCardId;
    /**
     * Set true once any transaction is non-empty; updateCheckIn combines it with the check-in's
     * own flag, so card change then stays disabled.
     */
    private boolean mHasSpend;
    private boolean mPaused;

    public AstonTransactionPresenterImpl(AstonTransactionModel model,
                                         UserFeedbackService userFeedbackService,
                                         Navigator navigator) {
        super(model);
        mUserFeedbackService = userFeedbackService;
        mNavigator = navigator;
    }

    @Override
    public void onResume() {
        mPaused = false;
        super.onResume();
        getView().showLoading("Loading...");
        load();
        getModel().subscribeChanges(this);
    }

    @Override
    public void onPause() {
        mPaused = true;
        super.onPause();
        // Undoes the subscription made in onResume, so change events reach this presenter only
        // while it is resumed.
        getModel().unsubscribeChanges();
    }

    /**
     * Shared failure path for the loading chain: alert with the exception message, call onDone,
     * then vibrate.
     */
    private void handleFail(Exception ex) {
        mUserFeedbackService.showAlert(ex.getMessage());
        getView().onDone();
        mUserFeedbackService.vibrateNegative();
    }

    private void load() {
        getMerchantCheckIn();
    }

    public void getMerchantCheckIn() {
        getModel().getCheckIn(new AsyncResultCallback<CheckIn>() {
            @Override
            public void onSuccess(CheckIn result) {
                onGetMerchantCheckIn(result);
            }

            @Override
            public void onFail(Exception ex) {
                handleFail(ex);
            }
        });
    }

    private void onGetMerchantCheckIn(CheckIn result) {
        // A null check-in means there is nothing to show, so onDone is called instead of hiding
        // the loading state.
        if (result == null) {
            getView().onDone();
        } else {
            updateCheckIn(result);
            getView().hideLoading();
            // The name is fetched only on the first load; later loads reuse the cached value.
            if (mMerchantName == null) {
                getMerchantName();
            } else {
                onGetMerchantName(mMerchantName);
            }
        }
    }

    private void getTransactions() {
        getModel().getTransactions(new AsyncResultCallback<Transaction[]>() {
            @Override
            public void onSuccess(Transaction[] result) {
                onGetTransactions(result);
            }

            @Override
            public void onFail(Exception ex) {
                handleFail(ex);
            }
        });
    }

    private void getMerchantName() {
        getModel().getActiveMerchantName(new AsyncResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                onGetMerchantName(result);
            }

            @Override
            public void onFail(Exception ex) {
                handleFail(ex);
            }
        });
    }

    private void onGetMerchantName(String name) {
        mMerchantName = name;
        AstonTransactionView view = getView();
        view.updateMerchantName(mMerchantName);
    }

    private void onGetTransactions(Transaction[] transactions) {
        getView().updateTransactions(transactions);
        boolean hasSpend = false;
        // Stops at the first transaction with spend; for example, three empty ones and one
        // non-empty one give true, and an empty array gives false.
        for (Transaction t : transactions) {
            if (!t.isEmpty()) {
                hasSpend = true;
                break;
            }
        }
        mHasSpend = hasSpend;
        getView().updateHasSpend(hasSpend);
        // Only disables card change; a false result does not re-enable it here, which is left to
        // updateCheckIn.
        if (hasSpend) {
            getView().updateCanChangeCard(false);
        }
    }

    private void updateCheckIn(CheckIn checkIn) {
        if (checkIn != null) {
            final AstonTransactionView view = getView();
            view.updateNumber(checkIn.getNumber());
            view.updateName(checkIn.getName());
            view.updateTip(checkIn.getTipRate(), checkIn.getTipAmount());
            view.updateTotal(checkIn.getChargeTotal());
            view.updateLimit(checkIn.getLimit(), checkIn.getLimitRemaining());
            // mHasSpend still holds the result of the previous transaction load, because
            // getTransactions below runs after this line.
            view.updateCanChangeCard(!mHasSpend && checkIn.isCanUpdateCard());
            // Passes false so the user context is not forced to reload the cards.
            updateCreditCards(checkIn.getCardId(), false);
            getTransactions();
        }
    }

    private void updateCreditCards(final String selectedCardId, boolean forceRefresh) {
        if (selectedCardId != null) {
            mSelectedCardId = selectedCardId;
        }
        getModel().getCreditCards(new AsyncResultCallback<List<CreditCardEntity>>() {
            @Override
            public void onSuccess(List<CreditCardEntity> results) {
                CreditCardEntity selected = null;
                for (CreditCardEntity item : results) {
                    // Calls equals on each card's id, so every card needs a non-null id; with no
                    // match, selected stays null.
                    if (item.getId().equals(mSelectedCardId)) {
                        selected = item;
                        break;
                    }
                }
                getFees(results, selected);
            }

            @Override
            public void onFail(Exception ex) {
                // Card and fee failures only show an alert; unlike handleFail, they do not call
                // onDone.
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        }, forceRefresh);
    }

    private void getFees(final List<CreditCardEntity> results, final CreditCardEntity selected) {
        // Cards are always rendered together with fees, so the render waits for the first fee
        // fetch and later renders reuse the cache.
        if (mFees != null) {
            renderCreditCards(results, selected, mFees);
        } else {
            getModel().getFees(new AsyncResultCallback<Map<String, BigDecimal>>() {
                @Override
                public void onSuccess(Map<String, BigDecimal> result) {
                    mFees = result;
                    renderCreditCards(results, selected, mFees);
                }

                @Override
                public void onFail(Exception ex) {
                    mUserFeedbackService.showAlert(ex.getMessage());
                }
            });
        }
    }

    private void renderCreditCards(List<CreditCardEntity> results, CreditCardEntity selected, Map<String, BigDecimal> fees) {
        AstonTransactionView view = getView();
        view.renderCreditCards(results, selected, fees);
    }

    @Override
    public void checkOut() {
        mUserFeedbackService.showYesNoDialog("Are you sure?", new UserFeedbackService.OnDialogCompleteListener() {
            @Override
            public void onPositive() {
                doCheckOut();
            }

            @Override
            public void onNegative() {

            }
        });
    }

    @Override
    public void selectCard(CreditCardEntity card) {
        // Once the model accepts the new card, the card list is re-read with the new id so the
        // view shows the new selection.
        if (card != null) {
            final String cardId = card.getId();
            getModel().changeCheckInCard(card.getId(), new AsyncCallback() {
                @Override
                public void onSuccess() {
                    updateCreditCards(cardId, false);
                }

                @Override
                public void onFail(Exception ex) {
                    mUserFeedbackService.showAlert(ex.getMessage());
                }
            });
        }
    }

    @Override
    public void setTip(float newTip) {
        getModel().setTip(newTip, new AsyncCallback() {
            @Override
            public void onSuccess() {
                mUserFeedbackService.showAlert("Tip updated");
            }

            @Override
            public void onFail(Exception ex) {
                mUserFeedbackService.showAlert(ex.getMessage());
            }
        });
    }

    @Override
    public void refreshCards() {
        // Null keeps mSelectedCardId unchanged, and true forces the user context to reload the
        // cards.
        updateCreditCards(null, true);
    }

    private void doCheckOut() {
        getView().showLoading("Leaving...");
        getModel().doCheckOut(new AsyncCallback() {
            @Override
            public void onSuccess() {
                mUserFeedbackService.vibratePositive();
                // The merchant id is needed for the completion screen; onDone is called whether or
                // not this lookup succeeds, but navigation happens only on success.
                getModel().getActiveMerchantId(new AsyncResultCallback<String>() {
                    @Override
                    public void onSuccess(String merchantId) {
                        mNavigator.goToTransactionComplete(merchantId, mMerchantName);
                        getView().onDone();
                    }

                    @Override
                    public void onFail(Exception ex) {
                        getView().onDone();
                    }
                });
            }

            @Override
            public void onFail(Exception ex) {
                // A failed check-out keeps the screen open: it hides the loading state instead of
                // calling onDone.
                AstonTransactionView view = getView();
                view.hideLoading();
                mUserFeedbackService.vibrateNegative();
                mUserFeedbackService.showAlert(ex.getMessage());

            }
        });
    }

    @Override
    public void onTransactionChanged(CheckIn transaction) {
        // Each change event reruns the full check-in update, including the card and transaction
        // reloads.
        updateCheckIn(transaction);
    }

}

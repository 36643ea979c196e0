/*
 * Implements the payment-method data operations by delegating to the user and transaction contexts
 * and the AstonClubClient. Card lists and check-in card updates pass straight through. Deletion
 * works in steps: with an active check-in, it first fetches that check-in to learn its card,
 * checks out if the deleted card is that one, then deletes the card and optionally refreshes user
 * details. A deletion reports success only after that refresh.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.TransactionContext;
import com.dradatix.tidy.domain.services.UserContext;

import java.util.List;

public class PaymentMethodManageModelImpl implements PaymentMethodManageModel {

  private AstonClubClient mAstonClubClient;
  private UserContext mUserContext;
  private TransactionContext mTransactionContext;
  private TidyAnalyticHandler mTidyAnalyticHandler;

  public PaymentMethodManageModelImpl(AstonClubClient astonClubClient, UserContext userContext,
      TransactionContext transactionContext, TidyAnalyticHandler tidyAnalyticHandler) {
    this.mAstonClubClient = astonClubClient;
    this.mUserContext = userContext;
    this.mTransactionContext = transactionContext;
    this.mTidyAnalyticHandler = tidyAnalyticHandler;
  }

  @Override
  public void getCreditCards(AsyncResultCallback<List<CreditCardEntity>> listener, boolean fromCache) {
    mUserContext.getCreditCards(fromCache, listener);
  }

  @Override
  public void updateCheckInCard(String cardId, AsyncCallback callback) {
    mTransactionContext.updateCheckInCard(cardId, callback);
  }

  @Override
  public void deleteCard(final String cardId, boolean hasActiveCheckIn, final boolean refresh,
      final AsyncCallback delete, final AsyncCallback checkout) {
    // With an active check-in, the check-in for the current merchant is fetched to learn which
    // card it uses; a lookup failure goes to delete.onFail and no card is deleted.
    if (hasActiveCheckIn) {
      mAstonClubClient.getCheckIn(mTransactionContext.getMerchantId(), new AstonClubClient.ResponseHandler<CheckIn>() {
        @Override
        public void onResult(CheckIn result) {
          deleteCard(cardId, result.getCardId(), refresh, delete, checkout);
        }

        @Override
        public void onError(AstonClubException ex) {
          delete.onFail(ex);
        }
      });
    } else {
      // There is no check-in to compare against, so an empty active-card id is passed and no
      // checkout is triggered for a non-empty cardId.
      deleteCard(cardId, "", refresh, delete, checkout);
    }
  }

  private void deleteCard(final String cardId, String activeCardId, final boolean refresh,
      final AsyncCallback delete, final AsyncCallback checkout) {
    // Checking out is started before the delete request but is not awaited; its outcome goes only
    // to checkout, separate from the delete callback.
    if (cardId.equals(activeCardId)) {
      mTransactionContext.checkOut(new AsyncCallback() {
        @Override
        public void onSuccess() {
          checkout.onSuccess();
        }

        @Override
        public void onFail(Exception ex) {
          checkout.onFail(ex);
        }
      });
    }
    mAstonClubClient.deleteCard(cardId, new AstonClubClient.BooleanResponseHandler() {
      @Override
      public void onResult(boolean result) {
        // Sent once per successful delete response, before any refresh.
        mTidyAnalyticHandler.trackEvent("Payment", "Deleted", "Card", 1L);
        // delete.onSuccess is reached only through refreshCards, so with refresh false a
        // successful deletion reports nothing to delete.
        if (refresh) {
          refreshCards(delete);
        }
      }

      @Override
      public void onError(AstonClubException ex) {
        delete.onFail(ex);
      }
    });
  }

  /**
   * Reloads user details after a deletion and forwards the outcome; a null listener is allowed,
   * and the refresh then runs silently.
   */
  private void refreshCards(final AsyncCallback listener) {
    mUserContext.refreshAstonDetails(new AsyncResultCallback<UserEntity>() {
      @Override
      public void onSuccess(UserEntity result) {
        if (listener != null) {
          listener.onSuccess();
        }
      }

      @Override
      public void onFail(Exception ex) {
        if (listener != null) {
          listener.onFail(ex);
        }
      }
    });
  }

  @Override
  public void trackStartPaymentMethodManageEvent() {
    mTidyAnalyticHandler.trackEvent("screenView: \"Payment View\"");
  }

  @Override
  public void trackChangePaymentMethodManageSuccessfullyEvent() {
    mTidyAnalyticHandler.trackEvent("Payment", "Change", "Succeeded", 1L);
  }
}

/*
 * Coordinates the payment-method screen: it reads the saved default card from preferences, loads
 * cards through the model and renders them with the selected id. Selecting a card either updates
 * an active check-in's card first or saves a new default, then reloads the list. Deletions show a
 * loading indicator, go through the model with the shared checkout callback and reload the list
 * when done; failures appear as alerts.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.services.UserContext;
import com.dradatix.tidy.presentation.BasePresenterImpl;

import java.util.Iterator;
import java.util.List;

public class PaymentMethodManagePresenterImpl extends
  BasePresenterImpl<PaymentMethodManageView, PaymentMethodManageModel, PaymentMethodManagePresenter> implements
  PaymentMethodManagePresenter {

  public static final int CARD_SELECT_REQUEST = 7667;
  private Navigator mNavigator;
  private UserContext mUserContext;
  private Preferences mPreferences;
  private UserFeedbackService mUserFeedbackService;
  private String mSelectedCardId;
  /**
   * Set once the first failure in a batch deletion has shown its alert, so later failures stay
   * silent; it is reset at the start of each batch.
   */
  private boolean isExceptionReported;

  /**
   * Shared by single and batch deletion; reports a checkout caused by deleting the card an active
   * check-in uses.
   */
  private AsyncCallback checkout = new AsyncCallback() {
    @Override
    public void onSuccess() {
      getView().showCheckOutMessage();
    }

    @Override
    public void onFail(Exception ex) {
      mUserFeedbackService.showAlert(ex.getMessage());
    }
  };

  public PaymentMethodManagePresenterImpl(PaymentMethodManageModel model, Navigator navigator,
      UserContext userContext, Preferences preferences, UserFeedbackService userFeedbackService) {
    super(model);
    this.mNavigator = navigator;
    this.mUserContext = userContext;
    this.mPreferences = preferences;
    this.mUserFeedbackService = userFeedbackService;
  }

  @Override
  public void onResume() {
    super.onResume();
    getPaymentMethods();
  }

  @Override
  public void getPaymentMethods() {
    // Without a connection nothing is loaded, and the view keeps its current content.
    if (!mUserContext.isAstonClubConnected()) {
      return;
    }
    mSelectedCardId = mPreferences.getDefaultCardId();
    getModel().getCreditCards(new AsyncResultCallback<List<CreditCardEntity>>() {
      @Override
      public void onSuccess(List<CreditCardEntity> result) {
        CreditCardEntity selected = null;
        // With no saved default, the first card becomes the in-memory selection. If the saved id
        // is not in the list, selected stays null: saved id "b" against cards a and c renders with
        // null.
        if (result.size() != 0) {
          if (!(mSelectedCardId == null || mSelectedCardId.equals(""))) {
            for (CreditCardEntity item : result) {
              if (item.getId().equals(mSelectedCardId)) {
                selected = item;
                break;
              }
            }
          } else {
            selected = result.get(0);
            mSelectedCardId = selected.getId();
          }
        }
        getView().renderCreditCards(result, selected == null ? null : selected.getId());
      }

      @Override
      public void onFail(Exception ex) {
        mUserFeedbackService.showAlert(ex.getMessage());
      }
    }, false);
  }

  @Override
  public void addPayment(int cardsCount) {
    // Passes whether any card already exists; without a connection the user goes to the connect
    // screen instead.
    if (mUserContext.isAstonClubConnected()) {
      mNavigator.goToAddCard(cardsCount > 0);
    } else {
      mNavigator.goToAstonConnect(false);
    }
  }

  @Override
  public void setDefaultCard(final String cardId, final boolean returnOnSelectCard) {
    // When returning a selection during an active check-in, the check-in's card is updated first;
    // the default changes and selection completes only on success.
    if (returnOnSelectCard && mPreferences.hasActiveCheckIn()) {
      getModel().updateCheckInCard(cardId, new AsyncCallback() {
        @Override
        public void onSuccess() {
          setDefaultCardById(cardId, returnOnSelectCard);
          getView().completeSelectCard();
        }

        @Override
        public void onFail(Exception ex) {
          mUserFeedbackService.showAlert(ex.getMessage());
        }
      });
    } else {
      // Otherwise selection completes before the default is applied and the list is reloaded.
      if (returnOnSelectCard) {
        getView().completeSelectCard();
      }
      setDefaultCardById(cardId, returnOnSelectCard);
    }
  }

  @Override
  public void deleteCard(String cardId) {
    getView().showLoading("Deleting...");
    getModel().deleteCard(cardId, mPreferences.hasActiveCheckIn(), true, new AsyncCallback() {
      @Override
      public void onSuccess() {
        getView().hideLoading();
        getPaymentMethods();
      }

      @Override
      public void onFail(Exception ex) {
        getView().hideLoading();
        mUserFeedbackService.showAlert(ex.getMessage());
      }
    }, checkout);
  }

  @Override
  public void deleteCardList(List<String> deleteList) {
    isExceptionReported = false;
    getView().showLoading("Deleting...");
    for (final Iterator<String> iterator = deleteList.iterator(); iterator.hasNext();) {
      final String cardId = iterator.next();
      // Deletions are all started without waiting for earlier ones. Only the last card asks for a
      // refresh, and the model reports success only after a refresh, so loading ends and the list
      // reloads from that callback.
      getModel().deleteCard(cardId, mPreferences.hasActiveCheckIn(), !iterator.hasNext(), new AsyncCallback() {
        @Override
        public void onSuccess() {
          iterator.remove();
          if (!iterator.hasNext()) {
            getView().hideLoading();
            getPaymentMethods();
          }
        }

        @Override
        public void onFail(Exception ex) {
          if (!isExceptionReported) {
            getView().hideLoading();
            mUserFeedbackService.showAlert(ex.getMessage());
            isExceptionReported = true;
          }
        }
      }, checkout);
    }
  }

  private void setDefaultCardById(String cardId, boolean returnOnSelectCard) {
    mSelectedCardId = cardId;
    // In select-and-return mode the choice is not persisted as the default card.
    if (!returnOnSelectCard) {
      mPreferences.setDefaultCardId(mSelectedCardId);
    }
    getModel().trackChangePaymentMethodManageSuccessfullyEvent();
    getPaymentMethods();
  }

  @Override
  public void trackStartPaymentMethodManageEvent() {
    getModel().trackStartPaymentMethodManageEvent();
  }
}

/*
 * Data operations the payment-method presenter relies on: loading saved cards, pointing an active
 * check-in at a card, deleting a card with optional checkout and refresh, and sending analytics
 * events.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.presentation.BaseModel;

import java.util.List;

public interface PaymentMethodManageModel extends
  BaseModel<PaymentMethodManagePresenter, PaymentMethodManageModel> {
  void getCreditCards(AsyncResultCallback<List<CreditCardEntity>> listener, boolean fromCache);

  void updateCheckInCard(String cardId, AsyncCallback callback);

  /**
   * delete receives the outcome of the deletion, and checkout receives the outcome of checking out
   * when the deleted card is in use.
   */
  void deleteCard(String cardId, boolean hasActiveCheckIn, boolean refresh,
      AsyncCallback delete, AsyncCallback checkout);

  void trackStartPaymentMethodManageEvent();

  void trackChangePaymentMethodManageSuccessfullyEvent();
}

/*
 * Presenter operations for the payment-method screen: loading and selecting cards, adding a card,
 * deleting one or several cards, and tracking the screen view.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.presentation.BasePresenter;

import java.util.List;

public interface PaymentMethodManagePresenter extends
  BasePresenter<PaymentMethodManageView, PaymentMethodManageModel, PaymentMethodManagePresenter> {
  void getPaymentMethods();

  void addPayment(int cardsCount);

  void setDefaultCard(String cardId, boolean onSelectCard);

  void deleteCard(String cardId);

  void deleteCardList(List<String> deleteList);

  void trackStartPaymentMethodManageEvent();
}

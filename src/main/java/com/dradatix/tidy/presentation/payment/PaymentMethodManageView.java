/*
 * Screen callbacks the presenter drives: rendering cards with the selected id, finishing a
 * selection, toggling a loading indicator and announcing a checkout.
 */
package com.dradatix.tidy.presentation.payment;

import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.presentation.BaseView;

import java.util.List;

public interface PaymentMethodManageView extends
  BaseView<PaymentMethodManagePresenter, PaymentMethodManageView> {
  /**
   * selectedCardId is null when the list is empty or the saved id matches no card.
   */
  void renderCreditCards(List<CreditCardEntity> cards, String selectedCardId);

  void completeSelectCard();

  void showLoading(CharSequence loading);

  void hideLoading();

  void showCheckOutMessage();
}

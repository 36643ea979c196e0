/*
 * What the limit step shows: a warning for limits below the minimum, and the card list with the
 * selected card and per-card fees.
 */
package com.dradatix.tidy.presentation.astonclub.payment;

import com.dradatix.tidy.domain.models.data.CreditCardEntity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface AstonPaymentSetLimitView {
    void showUnderMinimum(boolean underMin);
    void renderCreditCards(List<CreditCardEntity> cardEntities,
                           CreditCardEntity selectedCard,
                           Map<String,BigDecimal> fees);
}

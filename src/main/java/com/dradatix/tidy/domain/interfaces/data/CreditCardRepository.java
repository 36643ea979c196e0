/*
 * Stores credit card entities locally, with a batch save, lookup by id, a full listing, a wipe and
 * a check for any stored card.
 */
package com.dradatix.tidy.domain.interfaces.data;

import com.dradatix.tidy.domain.models.data.CreditCardEntity;

import java.util.List;

public interface CreditCardRepository {

    void saveCards(List<CreditCardEntity> cards);

    CreditCardEntity get(String cardId);

    List<CreditCardEntity> getAll();

    void deleteAll();

    boolean hasCards();

}

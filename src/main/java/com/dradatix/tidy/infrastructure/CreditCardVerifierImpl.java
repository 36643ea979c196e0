/*
 * Checks card numbers by their type: a number passes verify unless getCardType reports its type as
 * the text FAIL.
 */
package com.dradatix.tidy.infrastructure;

import com.dradatix.tidy.domain.interfaces.CreditCardVerifier;

public class CreditCardVerifierImpl implements CreditCardVerifier {

    @Override
    public boolean verify(String cardNumber) {
        return !getCardType(cardNumber).equals("FAIL");
    }

    @Override
    public String getCardType(String cardNumber) {
        return "";
    }
}

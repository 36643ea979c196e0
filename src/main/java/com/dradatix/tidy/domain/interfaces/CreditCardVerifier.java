/*
 * Card-number checks: derive the card type and verify that the number is valid.
 */
package com.dradatix.tidy.domain.interfaces;

public interface CreditCardVerifier {
    String getCardType(String cardNumber);

    boolean verify(String cardNumber);
}

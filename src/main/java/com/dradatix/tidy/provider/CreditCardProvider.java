/*
 * Exposes the default credit card held by CreditCardManager: whether one exists, and the last four
 * characters of its mask.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.infrastructure.manager.CreditCardManager;

public class CreditCardProvider extends DataProvider {

    public static final int SCAN_CARD = 28549;
    private static final String TAG = CreditCardProvider.class.getName();
    private static final int MASK_LENGTH = 4;

    CreditCardManager creditCardManager;

    public String getDefaultCreditCardMask() {
        CreditCardEntity creditCard = creditCardManager.getDefaultCreditCard();
        if (creditCard == null) {
            return "";
        }
        String mask = creditCard.getMask();
        // Keeps the last MASK_LENGTH characters: a mask of "XXXXXXXX1234" has length 12, so
        // substring(8, 12) gives "1234". The mask must be at least four characters long.
        return creditCard.getMask().substring(mask.length() - MASK_LENGTH, mask.length());
    }

    public boolean hasDefaultCreditCard() {
        return creditCardManager.hasDefaultCreditCard();
    }
}

/*
 * Replaces a card's number and CVV with Braintree-encrypted strings, using a key kept in a static
 * field. That field is filled only by setEncryptionKey, so it must be called before
 * tryEncryptCard, which otherwise builds Braintree with a null key. If encryption throws, both
 * fields are cleared so no plaintext is left.
 */
package com.dradatix.aston.client;

import com.braintreegateway.encryption.Braintree;
import com.braintreegateway.encryption.BraintreeEncryptionException;
import com.dradatix.aston.client.models.NewCreditCard;

public class Security {

    private static String mEncryptionKey;

    public static NewCreditCard tryEncryptCard(NewCreditCard card)
    {
        Braintree braintree = new Braintree(mEncryptionKey);
        // This is an alias, not a copy, so the caller's card is changed in place and the same
        // object is returned.
        NewCreditCard tidyCard = card;

        try
        {
            String encryptedNumber = null;
            String encryptedCvv = null;

            if(tidyCard.cardnumber != null) {
                encryptedNumber = braintree.encrypt(tidyCard.cardnumber);
            }

            if(tidyCard.cvv != null) {
                encryptedCvv = braintree.encrypt(tidyCard.cvv);
            }

            // A field that was null on input stays null, and both fields are assigned only after
            // both encryptions succeed.
            tidyCard.cardnumber = encryptedNumber;
            tidyCard.cvv = encryptedCvv;

        }
        catch (BraintreeEncryptionException e)
        {
            // Leave no unencrypted card details on failure to encrypt
            tidyCard.cardnumber = null;
            tidyCard.cvv = null;
        }

        return tidyCard;
    }

    public static void setEncryptionKey(String encryptionKey) {
        mEncryptionKey = encryptionKey;
    }

}

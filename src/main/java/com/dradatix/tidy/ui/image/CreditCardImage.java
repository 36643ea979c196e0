/*
 * Maps a payment-method name to a freshly decoded logo bitmap. The match is exact and
 * case-sensitive, so "amex" returns null while "AmEx" and "American Express" share one icon. An
 * unrecognised name returns null, and a null cardType throws.
 */
package com.dradatix.tidy.ui.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradatix.tidy.R;

public class CreditCardImage {
    public static Bitmap getCardImageForType(String cardType, Resources resources) {
        Bitmap img;
        if (cardType.equals("Visa")) {
            img = BitmapFactory.decodeResource(resources, R.drawable.icon_visa);
        } else if (cardType.equals("MasterCard")) {
            img = BitmapFactory.decodeResource(resources, R.drawable.icon_mastercard);
        } else if (cardType.equals("AmEx") || cardType.equals("American Express")) {
            img = BitmapFactory.decodeResource(resources, R.drawable.icon_amex);
        } else if (cardType.equals("PayPal")) {
            img = BitmapFactory.decodeResource(resources, R.drawable.icon_paypal);
        } else {
            // Callers must handle null, for example by hiding the image.
            img = null;
        }

        return img;
    }
}

package com.dradatix.tidy.domain.util;

import android.util.Patterns;

public class Email {

    /**
     * True for a non-null address that matches Android's e-mail pattern, e.g. "a@b.co".
     */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}

/*
 * Lets a PIN entry screen show the mobile number the PIN went to.
 */
package com.dradatix.tidy.view;

public interface PinEntryView {
    void updatePinSentToMobile(String mobile);
}

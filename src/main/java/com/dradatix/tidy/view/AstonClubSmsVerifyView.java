/*
 * Marker type for the SMS verification screen, reusing the PIN entry contract.
 */
package com.dradatix.tidy.view;

public interface AstonClubSmsVerifyView extends PinEntryView {
}

/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.dradatix.tidy.model.presentation;

public interface AstonClubCreditCardSelectorModel {
}

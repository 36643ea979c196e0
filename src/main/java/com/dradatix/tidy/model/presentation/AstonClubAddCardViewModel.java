/*
 * Marker subtype of the credit card view model with no members of its own.
 */
package com.dradatix.tidy.model.presentation;

import com.dradatix.tidy.viewmodel.AstonClubCreditCardViewModel;

public class AstonClubAddCardViewModel extends AstonClubCreditCardViewModel {
}

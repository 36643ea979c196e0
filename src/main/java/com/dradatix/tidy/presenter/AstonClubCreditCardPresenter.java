/*
 * Lets a screen reach the view model that holds credit card input through its presenter.
 */
package com.dradatix.tidy.presenter;

import com.dradatix.tidy.viewmodel.AstonClubCreditCardViewModel;

public interface AstonClubCreditCardPresenter {
    AstonClubCreditCardViewModel getCreditCardViewModel();
}

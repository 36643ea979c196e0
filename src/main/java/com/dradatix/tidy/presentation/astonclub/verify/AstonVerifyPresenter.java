/*
 * Joins the generic presenter contract for this screen with the shared PIN entry actions.
 */
package com.dradatix.tidy.presentation.astonclub.verify;

import com.dradatix.tidy.presentation.BasePresenter;
import com.dradatix.tidy.presenter.PinEntryPresenter;

public interface AstonVerifyPresenter extends BasePresenter<AstonVerifyView, AstonVerifyModel, AstonVerifyPresenter>,
        PinEntryPresenter {

}

/*
 * Joins the generic view contract for this screen with the shared PIN entry view.
 */
package com.dradatix.tidy.presentation.astonclub.verify;

import com.dradatix.tidy.presentation.BaseView;
import com.dradatix.tidy.view.PinEntryView;

public interface AstonVerifyView extends BaseView<AstonVerifyPresenter, AstonVerifyView>,
        PinEntryView {
}

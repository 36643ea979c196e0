/*
 * Adds a manual refresh to the base presenter contract for the credits header.
 */
package com.dradatix.tidy.presentation.creditscontext;

import com.dradatix.tidy.presentation.BasePresenter;

public interface CreditsContextPresenter extends BasePresenter<CreditsContextView, CreditsContextModel, CreditsContextPresenter> {
    void refresh();
}

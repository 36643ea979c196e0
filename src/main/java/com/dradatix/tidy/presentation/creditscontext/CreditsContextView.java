/*
 * Lists the three display slots the credits presenter fills. showDollars receives null when no
 * credit line should appear.
 */
package com.dradatix.tidy.presentation.creditscontext;

import com.dradatix.tidy.presentation.BaseView;

public interface CreditsContextView extends BaseView<CreditsContextPresenter, CreditsContextView> {
    void showName(String name);
    void showPoints(String pointText);
    void showDollars(String dollarsText);
}

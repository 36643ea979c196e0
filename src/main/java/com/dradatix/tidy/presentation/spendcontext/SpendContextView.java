/*
 * View side of the screen that receives each ButtonState the presenter produces and renders it.
 */
package com.dradatix.tidy.presentation.spendcontext;

import com.dradatix.tidy.presentation.BaseView;

public interface SpendContextView extends BaseView<SpendContextPresenter, SpendContextView> {
    void updateSpendContext(SpendContextPresenter.ButtonState state);
}

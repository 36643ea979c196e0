/*
 * Contract the spend-context presenter uses to ask, through async callbacks, for the button state
 * of a location and for which of three modes applies.
 */
package com.dradatix.tidy.presentation.spendcontext;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface SpendContextModel extends BaseModel<SpendContextPresenter, SpendContextModel> {
    enum Mode {
        CONNECT,
        SPEND,
        ACTIVE
    }

    void getButtonState(String id, AsyncResultCallback<SpendContextPresenter.ButtonState> callback);
    void getCurrentMode(AsyncResultCallback<Mode> callback);
}

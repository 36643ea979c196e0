/*
 * Declares the data operations behind the verification screen: opening support, checking a
 * submitted code and asking for a new code, each answered asynchronously.
 */
package com.dradatix.tidy.presentation.astonclub.verify;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonVerifyModel extends BaseModel<AstonVerifyPresenter, AstonVerifyModel> {
    void openSupport();

    void submitVerificationCode(String code, final AsyncResultCallback<Boolean> listener);

    void requestNewVerificationCode(AsyncResultCallback<String> listener);
}

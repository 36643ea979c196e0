/*
 * Declares the data the credits header needs: the current user, a refreshed copy of that user with
 * its points, and the credit held at one merchant, each delivered asynchronously.
 */
package com.dradatix.tidy.presentation.creditscontext;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.presentation.BaseModel;

public interface CreditsContextModel extends BaseModel<CreditsContextPresenter, CreditsContextModel> {
    void getCurrentUser(final AsyncResultCallback<UserEntity> listener);
    void refreshCurrentUser(final AsyncResultCallback<UserEntity> listener);
    void getCreditsForMerchant(final String astonMerchantId, final AsyncResultCallback<Double> listener);
}

/*
 * Model contract for the completed screen: send a merchant rating and look up the current user's
 * first name asynchronously.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonCompletedModel extends BaseModel<AstonCompletedPresenter, AstonCompletedModel> {
    void setRating(String merchantId, int rating, AsyncCallback listener);
    void getUserFirstName(AsyncResultCallback<String> listener);
}

/*
 * Backs the completed screen, using the Aston club client for ratings and the user context for the
 * user's name. Both methods are asynchronous and report through the listener passed in.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.domain.async.AsyncPassthroughListener;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.services.UserContext;

public class AstonCompletedModelImpl implements AstonCompletedModel {

    private final UserContext mUserContext;
    private final AstonClubClient mAstonClubClient;

    public AstonCompletedModelImpl(AstonClubClient astonClubClient,
                                   UserContext userContext) {
        mAstonClubClient = astonClubClient;
        mUserContext = userContext;
    }

    /**
     * The boolean from the client is ignored, so any result counts as success and only onError
     * reaches onFail.
     */
    @Override
    public void setRating(String merchantId, int rating, final AsyncCallback listener) {
        mAstonClubClient.setRating(merchantId, rating, new AstonClubClient.BooleanResponseHandler() {
            @Override
            public void onResult(boolean result) {
                listener.onSuccess();
            }

            @Override
            public void onError(AstonClubException ex) {
                listener.onFail(ex);
            }
        });
    }

    /**
     * Loads the current user and passes on only the first name. Only success is overridden here,
     * so failures go to AsyncPassthroughListener's own handling.
     */
    @Override
    public void getUserFirstName(AsyncResultCallback<String> listener) {
        mUserContext.getCurrent(new AsyncPassthroughListener<UserEntity, String>(listener) {
            @Override
            public void onSuccess(UserEntity result) {
                passThroughSuccess(result.getFirstName());
            }
        });
    }
}

/*
 * Declares the asynchronous operations the club connect screen needs: reading the current user,
 * checking for an existing club customer, registering, logging in, refreshing details, resetting a
 * password and checking verification. Each one answers through a callback rather than a return
 * value.
 */
package com.dradatix.tidy.presentation.astonclub.connect;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonConnectModel extends BaseModel<AstonConnectPresenter, AstonConnectModel> {

    void getUser(AsyncResultCallback<UserEntity> listener);

    void doRegister(RegistrationDetails rego, AsyncResultCallback<UserEntity> listener);

    void doLogin(String email, String password, AsyncResultCallback<Boolean> listener);

    void refreshAstonDetails(AsyncCallback listener);

    void doCheckIn();

    void astonUserExists(String email, String phone, AsyncResultCallback<UserExistence> asyncResultListener);

    /**
     * Answer of astonUserExists. exists says a club customer matched, and withSameEmail says the
     * email on its own matched; withSameEmail only carries meaning when exists is true.
     */
    class UserExistence{
        public boolean exists;
        public boolean withSameEmail;
        public UserExistence(boolean exists, boolean withSameEmail){
            this.exists = exists;
            this.withSameEmail = withSameEmail;
        }
    }

    void doPasswordReset(String email, final AsyncCallback asyncCallback);

    void isAccountVerified(AsyncResultCallback<Boolean> asyncResultListener);
}

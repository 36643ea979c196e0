/*
 * Copies the session id and session key between the held Auth and a RealmAuth, in either
 * direction. Each method writes into an existing object rather than building a new one.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.infrastructure.models.realm.RealmAuth;

public class AuthDataAdapter extends RealmDataAdapter<Auth, RealmAuth> {
    public AuthDataAdapter(Auth dataModel) {
        super(dataModel);
    }

    /**
     * Starts from a fresh empty Auth, so softCopyFrom can fill it from a stored record.
     */
    public AuthDataAdapter() {
        super(new Auth());
    }

    @Override
    public RealmAuth softCopyTo(RealmAuth to) {
        to.setSessionId(dataModel.getSessionId());
        to.setSessionKey(dataModel.getSessionKey());

        return to;
    }

    @Override
    public Auth softCopyFrom(RealmAuth from) {
        dataModel.setSessionKey(from.getSessionKey());
        dataModel.setSessionId(from.getSessionId());

        return dataModel;
    }
}

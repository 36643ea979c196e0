/*
 * Holds a session key and session id for JSON mapping; the key travels under the JSON name
 * "token", while the id keeps its field name.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Auth extends DataModel implements Serializable {
    private static final String TAG = Auth.class.getName();

    @Expose
    @SerializedName("token")
    private String sessionKey;

    @Expose
    private String sessionId;

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String newId) {
        sessionId = newId;
    }

    public void setSessionKey(String newKey) {
        sessionKey = newKey;
    }

    /**
     * Returns false unconditionally, so every Auth instance counts as present under the DataModel
     * contract.
     */
    @Override
    public boolean isNull() {
        return false;
    }

}

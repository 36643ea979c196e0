/*
 * Realm-persisted holder for a session id and session key, with a static helper that copies both
 * fields from one instance onto another.
 */
package com.dradatix.tidy.infrastructure.models.realm;

import io.realm.RealmObject;

public class RealmAuth extends RealmObject {

    private String sessionId;
    private String sessionKey;

    /**
     * Overwrites both fields of to, including with nulls taken from from.
     */
    public static void softCopy(RealmAuth from, RealmAuth to) {
        to.setSessionId(from.getSessionId());
        to.setSessionKey(from.getSessionKey());
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
}

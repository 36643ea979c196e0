/*
 * Write-only authentication request: a type string plus the credentials body, set through setters;
 * this class has no getters for either field.
 */
package au.com.melmeren.messaging.api.model.auth;

import au.com.melmeren.messaging.api.model.auth.request.RequestBody;

/**
 * The authentication request.
 */
public class AuthRequest {

    private String type;
    private RequestBody body;

    public void setType(String type) {
        this.type = type;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }
}

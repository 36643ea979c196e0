/*
 * Bundles the data for linking an external service as four string fields, which are filled either
 * through the constructor or through setters after the empty constructor.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class AddServiceRequest {

    /**
     * Capitalised field names become the JSON keys Type, ExternalID, AuthToken and Code under
     * Gson's default naming.
     */
    @Expose
    private String Type;

    @Expose
    private String ExternalID;

    @Expose
    private String AuthToken;

    @Expose
    private String Code;

    /**
     * The four parameters are all strings in the order type, external id, auth token, code.
     * Swapping two of them compiles silently and sends values under the wrong keys.
     */
    public AddServiceRequest(final String type, final String externalID, final String authToken,
            final String code) {

        Type = type;
        ExternalID = externalID;
        AuthToken = authToken;
        Code = code;
        }

    /**
     * Leaves every field null, which suits step-by-step filling through setters.
     */
    public AddServiceRequest() {}

    public String getType() {

        return Type;
    }

    public void setType(final String type) {

        Type = type;
    }

    public String getExternalID() {

        return ExternalID;
    }

    public void setExternalID(final String externalID) {

        ExternalID = externalID;
    }

    public String getAuthToken() {

        return AuthToken;
    }

    public void setAuthToken(final String authToken) {

        AuthToken = authToken;
    }

    public String getCode() {

        return Code;
    }

    public void setCode(final String code) {

        Code = code;
    }
}

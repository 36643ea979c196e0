/*
 * API error built from a response body and status code. The constructor parses the body as a JSON
 * object and copies its message, code and name keys into fields, substituting defaults for absent
 * keys.
 */
package com.dradatix.aston.client.exceptions;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponseException extends ApiClientException {

    private String apiMessage;
    private String errorCode;
    private String errorName;

    public ApiResponseException(String json, int statusCode) {
        super("There was an error with the request", statusCode);
        parseJson(json);
    }

    private void parseJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing message key gives a generic text, while missing code or name keys give
            // empty strings.
            this.apiMessage = jsonObject.has("message") ? jsonObject.getString("message") : "There was an error";
            this.errorCode = jsonObject.has("code") ? jsonObject.getString("code") : "";
            this.errorName = jsonObject.has("name") ? jsonObject.getString("name") : "";
        } catch (JSONException je) {
            // When the body is not a JSON object, errorCode and errorName stay null rather than
            // empty, so readers must handle both.
            this.apiMessage = "Error details are not valid JSON: " + je.getMessage();
        }
    }

    public String getApiMessage() {
        return apiMessage;
    }

    public void setApiMessage(String apiMessage) {
        this.apiMessage = apiMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorName() {
        return errorName;
    }

    public void setErrorName(String errorName) {
        this.errorName = errorName;
    }
}

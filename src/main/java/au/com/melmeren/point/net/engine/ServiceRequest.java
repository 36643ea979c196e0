/*
 * Wraps one payload and kind with a random id and posts the whole object as JSON to a URL in a
 * single blocking call. It turns the reply into an ApiResponse subtype chosen by the kind and the
 * status.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.messaging.api.model.auth.AuthErrorResponse;
import au.com.melmeren.messaging.api.model.auth.AuthFailureResponse;
import au.com.melmeren.messaging.api.model.auth.AuthSuccessResponse;
import au.com.melmeren.messaging.api.model.checkout.CheckoutResponse;
import au.com.melmeren.messaging.api.model.zone.ZoneResponse;
import au.com.melmeren.transport.api.response.ApiResponse;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * A request to the SDK's server: its payload and kind (1 = authentication, 2 = zone page,
 * 3 = check-in/out). It is posted as JSON {id, kind, payload}; the answer is JSON with a "status"
 * of "success", "error" (credentials refused) or another failure, and a "message".
 */
final class ServiceRequest {

    private static final Gson GSON = new Gson();
    /**
     * Each new request gets a fresh random UUID, which EngineTask uses to label the request's
     * outcome.
     */
    private final String id = UUID.randomUUID().toString();
    private final Object payload;
    private final int kind;

    ServiceRequest(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    String getId() {
        return id;
    }

    ApiResponse send(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // Gson writes this object's instance fields, so id, kind and payload form the JSON
                // body; the static GSON field is left out.
                out.write(GSON.toJson(this).getBytes("UTF-8"));
            }
            // Reading the input stream waits for the answer. An HTTP error status makes it throw
            // IOException, and a body that is not an object or lacks status throws a runtime
            // exception. EngineTask treats both as failure.
            JsonObject answer = new JsonParser().parse(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
            String status = answer.get("status").getAsString();
            // Without a message the status text is used instead; for example {"status":"error"} on
            // kind 1 gives an AuthErrorResponse with message "error".
            String message = answer.has("message") ? answer.get("message").getAsString() : status;
            if (kind == 1) {
                return "success".equals(status) ? new AuthSuccessResponse()
                        : "error".equals(status) ? new AuthErrorResponse(message) : new AuthFailureResponse(message);
            } else if (kind == 2 && "success".equals(status)) {
                return GSON.fromJson(answer, ZoneResponse.class);
            }
            return new CheckoutResponse("success".equals(status));
        } finally {
            // Runs after success and after any exception alike.
            connection.disconnect();
        }
    }
}

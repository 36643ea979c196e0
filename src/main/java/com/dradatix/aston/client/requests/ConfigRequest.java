/*
 * Sends an authenticated GET of the CONFIG endpoint and decodes the reply as a Config.
 */
package com.dradatix.aston.client.requests;

import com.dradatix.aston.client.models.Config;

public class ConfigRequest extends ApiGetRequest<Config> {

    public ConfigRequest(String baseUrl, String token, String userAgent, ApiResponseHandler<Config> responseHandler) {
        super(baseUrl + Endpoints.CONFIG, token, userAgent, Config.class, responseHandler);
    }

}

/*
 * Static entry points to the client API. Each method builds one request object from the base URL,
 * auth token and user agent, then calls execute on it. Nothing is returned, so results and
 * failures arrive only through the supplied ApiResponseHandler, whose onResponse and onError
 * methods callers implement. AstonClubPaymentInterface reaches the API through
 * requestTransactionNonce.
 */
package com.dradatix.aston.client;

import com.dradatix.aston.client.models.ClientTokenResponse;
import com.dradatix.aston.client.models.NonceResponse;
import com.dradatix.aston.client.models.OrderRequest;
import com.dradatix.aston.client.models.SmsVerification;
import com.dradatix.aston.client.models.SmsVerificationSent;
import com.dradatix.aston.client.requests.ApiRequest;
import com.dradatix.aston.client.requests.GetBraintreeClientTokenRequest;
import com.dradatix.aston.client.requests.SendSmsVerificationRequest;
import com.dradatix.aston.client.requests.SmsVerificationRequest;
import com.dradatix.aston.client.requests.TransactionNonceRequest;

public class Methods {
    public static void sendSmsVerification(String baseUrl, String token,
                                           String userAgent,
                                           ApiRequest.ApiResponseHandler<SmsVerificationSent> callback) {

        new SendSmsVerificationRequest(baseUrl, token, userAgent, callback)
                .execute();
    }

    public static void submitSmsVerificationCode(String baseUrl, String token,
                                                 String userAgent, String code,
                                                 ApiRequest.ApiResponseHandler<Object> callback) {
        // The code is wrapped in an SmsVerification body because the request class takes a model
        // object rather than a bare string; the handler is typed Object, so callers get no typed
        // result.
        SmsVerification request = new SmsVerification();
        request.code = code;
        new SmsVerificationRequest(baseUrl, token, userAgent, request, callback).execute();
    }

    public static void requestTransactionNonce(String baseUrl, String token,
                                               String userAgent, OrderRequest request,
                                               ApiRequest.ApiResponseHandler<NonceResponse> callback) {
        // The OrderRequest is passed through unchanged; AstonClubPaymentInterface builds it with
        // mapOrder and forwards the returned nonce to its payment callback.
        new TransactionNonceRequest(baseUrl, token, userAgent, request, callback).execute();
    }

    public static void requestClientToken(String baseUrl, String token,
                                          String userAgent,
                                          ApiRequest.ApiResponseHandler<ClientTokenResponse> callback) {
        // Takes no body, only the shared base URL, token and user agent.
        new GetBraintreeClientTokenRequest(baseUrl, token, userAgent, callback).execute();
    }

}

/*
 * Declares the backend's POST endpoints for Retrofit, which the factory turns into a working
 * implementation. Each method sends its @Body object as the request body and delivers the parsed
 * reply to the Callback asynchronously, since every method returns void.
 */
package com.dradatix.tidy.infrastructure.rest;

import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.domain.models.tidyapi.AddGcmTokenRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.models.tidyapi.PasswordResetRequest;
import com.dradatix.tidy.domain.models.tidyapi.SignupDetails;
import com.dradatix.tidy.domain.models.tidyapi.VoucherApplyRequest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;

public interface TidyRetrofitApi {

    /**
     * The reply is parsed into Auth; endpoints typed Callback<Object> get the body without a
     * specific model.
     */
    @POST("/login")
    void login(@Body PasswordLoginDetails passwordLoginDetails, Callback<Auth> cb);

    @POST("/signup")
    void signup(@Body SignupDetails signupDetails, Callback<Object> cb);

    @POST("/customers/{customerId}/connections")
    void addService(@Path("customerId") String customerId, @Body AddServiceRequest addServiceRequest, Callback<Object> cb);

    @POST("/customers/{customerId}/androidpushtoken")
    void addGcmToken(@Path("customerId") String customerId, @Body AddGcmTokenRequest addGcmTokenRequest, Callback<Object> cb);

    /**
     * The voucher code is part of the URL path, not the body, so it is encoded the same way as
     * customerId.
     */
    @POST("/codes/{voucherCode}/redemptions")
    void applyVoucherCode(@Path("voucherCode") String voucherCode, @Body VoucherApplyRequest voucherApplyRequest, Callback<VoucherResp> cb);

    @POST("/recovery/reset")
    void resetPassword(@Body PasswordResetRequest passwordResetRequest, Callback<Object> cb);

}

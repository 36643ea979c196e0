/*
 * Contract for the Tidy backend, in two styles. Most calls block and return a Spring
 * ResponseEntity with a string body for the caller to parse. Login, signup, resetPassword,
 * addService and applyVoucherCode report through AsyncCallback or AsyncResultCallback instead. A
 * few calls, such as getSessionUser, getMerchantDetails and getPromotions, return parsed objects
 * directly. setErrorHandler registers a Listener that takes an error body string.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.models.tidyapi.SignupDetails;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public interface TidyApiClient {

    /**
     * Returns a Spring RestTemplate, so callers can make HTTP requests that the listed methods do
     * not cover.
     */
    RestTemplate getRestTemplate();

    /**
     * Notification calls
     */
    ResponseEntity<String> getAllNotifications();

    /**
     * Customer Calls
     */
    ResponseEntity<String> getCustomer(String id);

    /**
     * This no-argument overload takes no customer id, unlike getCustomer(String).
     */
    ResponseEntity<String> getCustomer();

    ResponseEntity<String> getSession();

    UserEntity getSessionUser();

    /**
     * login comes in two forms: a callback form taking password details and yielding an Auth, and
     * a blocking form taking an AuthRequest and returning the raw response.
     */
    void login(PasswordLoginDetails loginDetails, AsyncResultCallback<Auth> callback);

    ResponseEntity<String> login(AuthRequest authRequest);

    /**
     * Extra authentication signups
     */

    void signup(SignupDetails signup, AsyncCallback callback);

    void resetPassword(String emailAddress, AsyncCallback callback);

    /**
     * Merchant Calls
     */
    ResponseEntity<String> getMerchant();

    MerchantEntity getMerchantDetails();

    ResponseEntity<String> getInventory();

    ResponseEntity<String> claimInventoryItem(String inventoryId, String customerId);

    /**
     * addService also has a callback form and a blocking form, with the customerId argument in a
     * different position in each.
     */
    void addService(String customerId, AddServiceRequest request, AsyncCallback callback);

    ResponseEntity<String> addService(AddServiceRequest serviceRequest, String customerId);

    ResponseEntity<String> removeService(String customerId, String serviceId);

    ResponseEntity<String> getAllPromotionCards();

    /**
     * Promotion lifecycle calls, each keyed by a promotion id and a customer id.
     */
    ResponseEntity<String> startPromotion(String promotionId, String customerId);

    ResponseEntity<String> finishPromotion(String promotionId, String customerId);

    ResponseEntity<String> abandonPromotion(String promotionId, String customerId);

    ResponseEntity<String> performAction(String actionId, ActionRequest action);

    void applyVoucherCode(String voucherCode, AsyncResultCallback<VoucherResp> callback);

    /*
     * GCM Token calls
     */

    boolean addGcmToken(String token, String customerId);

    /*
     * Feedback
     */

    ResponseEntity<String> sendFeedback(String token, String feedback);

    List<PromotionEntity> getPromotions();

    void setErrorHandler(Listener errorHandler);

    public interface Listener {
        void onErrorResponse(String errorBody);
    }
}

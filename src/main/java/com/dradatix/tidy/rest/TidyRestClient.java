/*
 * Declares the blocking REST operations, each returning the server's reply as raw text in a
 * ResponseEntity<String> for callers to parse. Identifiers and request bodies are passed in, and
 * the location-carrying calls share IncludeLocationRequest.
 */
package com.dradatix.tidy.rest;

import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.CommentRequest;
import com.dradatix.tidy.domain.models.tidyapi.IncludeLocationRequest;

import org.androidannotations.api.rest.RestClientErrorHandling;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

/**
 * Extending RestClientErrorHandling contributes setRestErrorHandler, which decides whether
 * failures are thrown or handed to a handler.
 */
public interface TidyRestClient extends RestClientErrorHandling {

	ResponseEntity<String> getAllPromotionCards();

    ResponseEntity<String> getSession();


    ResponseEntity<String> getMerchant();

	ResponseEntity<String> getCustomer(String customerId);


    ResponseEntity<String> getInventory();

	ResponseEntity<String> getAllNotifications();

	ResponseEntity<String> getCustomer();



	ResponseEntity<String> startPromotion(IncludeLocationRequest startRequest, String promotionId);

	ResponseEntity<String> claimInventoryItem(IncludeLocationRequest request, String itemId);

	ResponseEntity<String> sendFeedback(CommentRequest request);


	ResponseEntity<String> performAction(String customerPromoId,
										 ActionRequest actionRequest);

	ResponseEntity<String> addService(AddServiceRequest addServiceRequest,
									String customerId);

	ResponseEntity<String> finishPromotion(IncludeLocationRequest request, String customerPromoId);

    /**
     * Takes an AuthRequest body; used by TidyApiClientImpl's blocking login.
     */
    ResponseEntity<String> login(AuthRequest loginRequest);


	ResponseEntity<String> abandonPromotion(IncludeLocationRequest request, String customerPromoId);


	ResponseEntity<String> removeService(String customerId,
										 String service);

	/**
	 * Exposes the underlying template so callers can use or adjust the same converters and
	 * interceptors.
	 */
	RestTemplate getRestTemplate();

}

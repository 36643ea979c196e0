/*
 * Implements TidyApiClient over two transports: blocking calls delegated to a TidyRestClient,
 * which return the raw ResponseEntity<String>, and asynchronous calls made through a
 * TidyRetrofitApi built on first use. Retrofit results are adapted by the ApiCallback family,
 * which turns a RetrofitError into a TidyApiException and forwards it to the app's AsyncCallback
 * or AsyncResultCallback. getPromotions, getSessionUser and getMerchantDetails parse the blocking
 * response body with the shared TidyGson instance. A blocking call returns null when the rest
 * client's error handler consumed the exception, so those parsers check for null before reading
 * the body.
 */
package com.dradatix.tidy.rest;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradatix.tidy.domain.exceptions.TidyApiException;
import com.dradatix.tidy.domain.exceptions.TidyError;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.models.data.Auth;
import com.dradatix.tidy.domain.models.data.Merchant;
import com.dradatix.tidy.domain.models.data.MerchantEntity;
import com.dradatix.tidy.domain.models.data.Promotion;
import com.dradatix.tidy.domain.models.data.PromotionEntity;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.domain.models.tidyapi.ActionRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddGcmTokenRequest;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;
import com.dradatix.tidy.domain.models.tidyapi.AuthRequest;
import com.dradatix.tidy.domain.models.tidyapi.CommentRequest;
import com.dradatix.tidy.domain.models.tidyapi.IncludeLocationRequest;
import com.dradatix.tidy.domain.models.tidyapi.PasswordLoginDetails;
import com.dradatix.tidy.domain.models.tidyapi.PasswordResetRequest;
import com.dradatix.tidy.domain.models.tidyapi.SignupDetails;
import com.dradatix.tidy.domain.models.tidyapi.VoucherApplyRequest;
import com.dradatix.tidy.infrastructure.models.realm.ErrorResponse;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApi;
import com.dradatix.tidy.infrastructure.rest.TidyRetrofitApiFactory;
import com.dradatix.tidy.infrastructure.util.TidyGson;

import dagger.Lazy;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TidyApiClientImpl implements TidyApiClient {
	private static final String TAG = TidyApiClientImpl.class.getSimpleName();

	/**
	 * Blocking transport; every ResponseEntity-returning method here delegates to it, and
	 * setErrorHandler installs its handler on it.
	 */
	private TidyRestClient client;

	/**
	 * Null until the first getApi call, then reused for every asynchronous request.
	 */
	private TidyRetrofitApi mApi;
	/**
	 * Lazy defers building the factory itself until an asynchronous call is first made.
	 */
	private final Lazy<TidyRetrofitApiFactory> mApiFactoryLazy;
	private final TidyConfiguration mConfiguration;
	private final Preferences mPreferences;
	private final UserAgentProvider mUserAgentProvider;

	/**
	 * Only stores collaborators; no network object is built here.
	 */
	public TidyApiClientImpl(TidyRestClient client,
							 Lazy<TidyRetrofitApiFactory> apiFactoryLazy,
							 TidyConfiguration configuration,
							 Preferences preferences,
							 UserAgentProvider userAgentProvider) {
		this.client = client;
		mApiFactoryLazy = apiFactoryLazy;
		mConfiguration = configuration;
		mPreferences = preferences;
		mUserAgentProvider = userAgentProvider;
	}

	private TidyRetrofitApi getApi() {
		if (mApi == null) {
			// The three collaborators are handed to the factory only this once; later calls reuse
			// the cached API.
			mApi = mApiFactoryLazy.get().create(mConfiguration, mPreferences, mUserAgentProvider);
		}

		return mApi;
	}

	@Override
	public void signup(SignupDetails signupDetails, AsyncCallback callback) {
		// ApiAsyncPassthroughCallback discards the response body, so the caller learns only
		// success or failure.
		getApi().signup(signupDetails, new ApiAsyncPassthroughCallback<>(callback));
	}

	@Override
	public void login(PasswordLoginDetails loginDetails, AsyncResultCallback<Auth> callback) {
		// The parsed Auth body is handed unchanged to callback.onSuccess; errors arrive as a
		// TidyApiException via onFail.
		final Callback<Auth> apiCallback = new ApiAsyncResultPassthroughCallback<>(callback);
		getApi().login(loginDetails, apiCallback);
	}

	/**
	 * Blocking overload: returns the /login reply as raw text, or null if an installed error
	 * handler consumed the failure.
	 */
	@Override
	public ResponseEntity<String> login(AuthRequest authRequest) {
		return client.login(authRequest);
	}

	@Override
	public void resetPassword(String email, AsyncCallback callback) {
		getApi().resetPassword(new PasswordResetRequest(email), new ApiAsyncPassthroughCallback<>(callback));
	}

	@Override
	public void applyVoucherCode(String voucherCode, AsyncResultCallback<VoucherResp> callback) {
		final Callback<VoucherResp> apiCallback = new ApiAsyncResultPassthroughCallback<>(callback);
		// The voucher code is passed twice: as the first argument of the Retrofit call and inside
		// the VoucherApplyRequest body.
		getApi().applyVoucherCode(voucherCode, new VoucherApplyRequest(voucherCode), apiCallback);
	}

	@Override
	public ResponseEntity<String> getAllPromotionCards() {
		return client.getAllPromotionCards();
	}

	/**
	 * Returns null when the blocking call returned null; a null body also yields null, because
	 * Gson returns null for null input.
	 */
	@Override
	public List<PromotionEntity> getPromotions() {
		final ResponseEntity<String> response = getAllPromotionCards();
		if (response == null) {
			return null;
		}
		final String responseData = response.getBody();

		final Gson gson = TidyGson.instance();
		// Gson builds an ArrayList for a Collection target, with elements deserialized as
		// Promotion; that list is then held as List<PromotionEntity>.
		final Type listType = new TypeToken<Collection<Promotion>>() {}.getType();

		List<PromotionEntity> result = gson.fromJson(responseData, listType);
		return result;
	}

	@Override
	public ResponseEntity<String> removeService(String customerId, String service) {
		return client.removeService(customerId, service);
	}

	/**
	 * Note the argument order (request, customerId), the reverse of the asynchronous overload
	 * below.
	 */
	@Override
	public ResponseEntity<String> addService(AddServiceRequest request, String customerId) {
		return client.addService(request, customerId);
	}

	@Override
	public void addService(String customerId, AddServiceRequest request, AsyncCallback listener) {
		// A bare ApiCallback is used instead of a passthrough so the error type can be inspected
		// before the listener is told.
		getApi().addService(customerId, request, new ApiCallback<Object>() {
			@Override
			public void onApiSuccess(Object response) {
				listener.onSuccess();
			}

			@Override
			public void onApiError(TidyApiException exception) {
				// A service that is already connected counts as success
				if ("ALREADY_CONNECTED".equals(exception.getErrorType())) {
					listener.onSuccess();
				} else {
					listener.onFail(exception);
				}
			}
		});
	}

	/**
	 * Sends the registration asynchronously and returns true at once, before any reply arrives;
	 * the outcome is only logged, so the return value never reflects it.
	 */
	@Override
	public boolean addGcmToken(String token, String customerId) {
		getApi().addGcmToken(customerId, new AddGcmTokenRequest(token), new Callback<Object>() {
			@Override
			public void success(Object s, Response response) {
				Log.d(TAG, s == null ? "NULL" : s.toString());
			}

			@Override
			public void failure(RetrofitError error) {
				// String.valueOf turns a null message into the text "null", since Android's Log
				// rejects a null message.
				Log.e(TAG, String.valueOf(error.getMessage()));
			}
		});
		return true;
	}

	@Override
	public ResponseEntity<String> startPromotion(String promotionId, String location) {
		// The location travels in an IncludeLocationRequest body, the same shape used by
		// abandonPromotion, finishPromotion and claimInventoryItem.
		final IncludeLocationRequest request = new IncludeLocationRequest(location);
		return client.startPromotion(request, promotionId);
	}

	@Override
	public ResponseEntity<String> abandonPromotion(String customerPromoId, String location) {
		final IncludeLocationRequest request = new IncludeLocationRequest(location);
		return client.abandonPromotion(request, customerPromoId);
	}

	@Override
	public ResponseEntity<String> finishPromotion(String customerPromoId, String location) {
		final IncludeLocationRequest request = new IncludeLocationRequest(location);
		return client.finishPromotion(request, customerPromoId);
	}

	@Override
	public ResponseEntity<String> getCustomer(String customerId) {
		return client.getCustomer(customerId);
	}

	@Override
	public ResponseEntity<String> getCustomer() {
		return client.getCustomer();
	}

	@Override
	public ResponseEntity<String> getSession() {
		return client.getSession();
	}

	@Override
	public UserEntity getSessionUser() {
		// GET /sessions/me; a null response means the error handler consumed a failure, and it is
		// passed on as null instead of parsed.
		final ResponseEntity<String> response = getSession();
		final UserEntity result;
		if (response == null) {
			result = null;
		} else {
			final String responseData = response.getBody();
			final Gson gson = TidyGson.instance();
			result = gson.fromJson(responseData, User.class);
		}

		return result;
	}

	@Override
	public ResponseEntity<String> getMerchant() {
		return client.getMerchant();
	}

	@Override
	public MerchantEntity getMerchantDetails() {
		final ResponseEntity<String> response = getMerchant();
		final MerchantEntity result;
		if (response == null) {
			result = null;
		} else {
			final String responseData = response.getBody();
			final Gson gson = TidyGson.instance();
			// Parsed into the concrete Merchant class and returned as MerchantEntity; same null
			// rules as getSessionUser.
			result = gson.fromJson(responseData, Merchant.class);
		}

		return result;
	}

	@Override
	public ResponseEntity<String> getInventory() {
		return client.getInventory();
	}

	@Override
	public ResponseEntity<String> claimInventoryItem(String inventoryItemId, String location) {
		return client.claimInventoryItem(new IncludeLocationRequest(location), inventoryItemId);
	}

	@Override
	public ResponseEntity<String> performAction(String customerPromoId, ActionRequest action) {
		return client.performAction(customerPromoId, action);
	}

	@Override
	public ResponseEntity<String> getAllNotifications() {
		return client.getAllNotifications();
	}

	@Override
	public ResponseEntity<String> sendFeedback(String title, String text) {
		// CommentRequest takes the text first and the title second, the reverse of this method's
		// parameters.
		final CommentRequest request = new CommentRequest(text, title);
		return client.sendFeedback(request);
	}

	@Override
	public RestTemplate getRestTemplate() {
		// Returns the client's shared template; converters or interceptors changed on it affect
		// every blocking call.
		return client.getRestTemplate();
	}

	@Override
	public void setErrorHandler(final Listener listener) {
		// Replaces any earlier handler. With TidyRestClient_, once a handler is installed, request
		// exceptions are handed to it instead of rethrown and the call returns null.
		client.setRestErrorHandler(new TidyRestErrorHandler() {
			@Override
			public void onErrorResponseThrown(ErrorResponse response) {
				// A null listener is tolerated: the error is then dropped without notice.
				if (listener != null) {
					listener.onErrorResponse(response.getMessage());
				}
			}
		});
	}

	/**
	 * Adapts a Retrofit callback to AsyncResultCallback, forwarding the parsed body on success.
	 */
	public class ApiAsyncResultPassthroughCallback<TResponse> extends ApiCallback<TResponse> implements Callback<TResponse> {

		private AsyncResultCallback<TResponse> mInner;

		public ApiAsyncResultPassthroughCallback(AsyncResultCallback<TResponse> inner) {
			mInner = inner;
		}

		@Override
		public void onApiSuccess(TResponse response) {
			mInner.onSuccess(response);
		}

		@Override
		public void onApiError(TidyApiException exception) {
			mInner.onFail(exception);
		}
	}

	/**
	 * Adapts a Retrofit callback to a body-less AsyncCallback; the TResponse value is ignored.
	 */
	public class ApiAsyncPassthroughCallback<TResponse> extends ApiCallback<TResponse> implements Callback<TResponse> {

		private AsyncCallback mInner;

		public ApiAsyncPassthroughCallback(AsyncCallback inner) {
			mInner = inner;
		}

		@Override
		public void onApiSuccess(TResponse response) {
			mInner.onSuccess();
		}

		@Override
		public void onApiError(TidyApiException exception) {
			mInner.onFail(exception);
		}
	}

	/**
	 * Base for every Retrofit callback here: success passes only the parsed body on, failure first
	 * runs processError so subclasses always receive a TidyApiException.
	 */
	public abstract class ApiCallback<TResponse> implements Callback<TResponse> {

		@Override
		public void success(TResponse response, Response response2) {
			onApiSuccess(response);
		}

		@Override
		public void failure(RetrofitError error) {
			onApiError(processError(error));
		}

		/**
		 * Maps a RetrofitError to a TidyApiException in three cases; for example a 404 with a
		 * readable TidyError body becomes TidyApiException(errorBody, 404), while a 302 becomes
		 * "An error occurred" with status 302.
		 */
		private TidyApiException processError(RetrofitError error) {
			TidyApiException result;

			final Response response = error.getResponse();
			// No HTTP response at all, such as a network failure, so there is no status to attach.
			if (response == null) {
				result = new TidyApiException("An error occurred - no response");
			} else {
				final int status = response.getStatus();
				if (status < HttpStatus.BAD_REQUEST.value()) {
					result = new TidyApiException("An error occurred", status);
				} else {
					try {
						// Any failure converting the body, of whatever type, is caught below and
						// reported with its message but without the status code.
						final TidyError errorResponse = (TidyError) error.getBodyAs(TidyError.class);
						result = new TidyApiException(errorResponse, status);
					} catch (Exception e) {
						result = new TidyApiException("An error occurred - invalid response: " + e.getMessage());
					}
				}
			}

			return result;
		}

		public abstract void onApiSuccess(TResponse response);
		/**
		 * Receives the result of processError, which always builds an exception, so it is never
		 * null.
		 */
		public abstract void onApiError(TidyApiException exception);
	}
}

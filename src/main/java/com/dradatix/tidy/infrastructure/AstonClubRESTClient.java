/*
 * Adapts the app's AstonClubClient interface to request classes from an API client library. Most
 * methods build one request from the base URL, an access token read from tokenProvider, and the
 * user agent string, then execute it. The library's response models and ApiClientException errors
 * are translated through Mapper into domain models and AstonClubException before the caller's
 * handler is called. Results arrive asynchronously through ResponseHandler or
 * BooleanResponseHandler callbacks, never as return values. register replaces tokenProvider after
 * a successful sign-up so that later calls carry the new account's token. The photo upload chains
 * an upload-slot request, an image download, a PUT of the bitmap and a profile update.
 */
package com.dradatix.tidy.infrastructure;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.dradatix.aston.client.Methods;
import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.exceptions.ApiNotFoundException;
import com.dradatix.aston.client.http.ImageUploadRequest;
import com.dradatix.aston.client.http.VolleyManager;
import com.dradatix.aston.client.models.Authorization;
import com.dradatix.aston.client.models.ClientTokenResponse;
import com.dradatix.aston.client.models.Config;
import com.dradatix.aston.client.models.CreditCard;
import com.dradatix.aston.client.models.CustomerQuery;
import com.dradatix.aston.client.models.CustomerQueryResult;
import com.dradatix.aston.client.models.CustomerRegistration;
import com.dradatix.aston.client.models.CustomerWithToken;
import com.dradatix.aston.client.models.Merchant;
import com.dradatix.aston.client.models.NewCheckIn;
import com.dradatix.aston.client.models.NewPaymentMethod;
import com.dradatix.aston.client.models.PasswordReset;
import com.dradatix.aston.client.models.PhotoUrl;
import com.dradatix.aston.client.models.SmsVerificationSent;
import com.dradatix.aston.client.models.TokenResponse;
import com.dradatix.aston.client.models.UploadResponse;
import com.dradatix.aston.client.requests.AddPaymentMethodRequest;
import com.dradatix.aston.client.requests.ApiRequest;
import com.dradatix.aston.client.requests.CheckInRequest;
import com.dradatix.aston.client.requests.CheckOutRequest;
import com.dradatix.aston.client.requests.ConfigRequest;
import com.dradatix.aston.client.requests.DeletePaymentMethodRequest;
import com.dradatix.aston.client.requests.FindCustomerRequest;
import com.dradatix.aston.client.requests.GetBraintreeClientTokenRequest;
import com.dradatix.aston.client.requests.GetCheckInRequest;
import com.dradatix.aston.client.requests.GetCheckInTransactions;
import com.dradatix.aston.client.requests.GetCheckedInMerchants;
import com.dradatix.aston.client.requests.GetMerchantRequest;
import com.dradatix.aston.client.requests.MeRequest;
import com.dradatix.aston.client.requests.PasswordResetRequest;
import com.dradatix.aston.client.requests.RegisterRequest;
import com.dradatix.aston.client.requests.SetCheckInCardRequest;
import com.dradatix.aston.client.requests.SetCheckInTipRequest;
import com.dradatix.aston.client.requests.SetPhotoRequest;
import com.dradatix.aston.client.requests.SetRatingRequest;
import com.dradatix.aston.client.requests.TokenRequest;
import com.dradatix.aston.client.requests.UploadRequest;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AstonClubTokenProvider;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.UserAgentProvider;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.dradatix.tidy.domain.models.astonclub.Transaction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

public class AstonClubRESTClient implements AstonClubClient {

    /**
     * Asked for a fresh user agent string each time a request is built, not once at construction.
     */
    private final UserAgentProvider mUserAgentProvider;
    /**
     * Space-separated scope string sent unchanged by both login and register.
     */
    private static final String AUTH_SCOPE = "customer payment";
    /**
     * Read only by addPaymentMethod, which stores the new card id here; the four-argument
     * constructor leaves it null.
     */
    private Preferences mPreferences;

    /**
     * Full constructor, needed for any call that sends an access token or touches preferences.
     */
    public AstonClubRESTClient(Context context, AstonClubTokenProvider tokenProvider, String baseUrl, String clientId, UserAgentProvider userAgentProvider, Preferences pref) {
        mUserAgentProvider = userAgentProvider;
        mPreferences = pref;
        // VolleyManager is initialised before any request is built, because getPhoto and putPhoto
        // take its request queue directly.
        VolleyManager.init(context, 0);
        this.tokenProvider = tokenProvider;
        this.baseUrl = baseUrl;
        // Device-derived identifier, sent as app_id by login and as appid by register.
        this.appId = DeviceId.getDeviceId(context);
        this.clientId = clientId;
    }

    /**
     * Sets neither tokenProvider nor mPreferences, so both stay null. Only the calls that send no
     * access token fit this instance: resetPassword, doesCustomerExist, login and register. The
     * photo upload that follows a successful register uses the token the registration returned.
     */
    public AstonClubRESTClient(Context context, String baseUrl, String clientId, UserAgentProvider userAgentProvider) {
        mUserAgentProvider = userAgentProvider;
        VolleyManager.init(context, 0);
        this.baseUrl = baseUrl;
        this.appId = DeviceId.getDeviceId(context);
        this.clientId = clientId;
    }

    /**
     * Not final, because register replaces it with a provider that returns the freshly issued
     * token.
     */
    private AstonClubTokenProvider tokenProvider;
    private String baseUrl;
    private String appId;
    private String clientId;
    /**
     * Log tag for every Log call here; getClass() gives the runtime class, so a subclass logs
     * under its own name.
     */
    private String TAG = getClass().getName();

    /**
     * Returns one CheckIn per merchant, in the order the server lists them. An empty list gives an
     * empty array, not an error.
     */
    public void listCheckedIn(final ResponseHandler<CheckIn[]> callback) {
        new GetCheckedInMerchants(baseUrl, tokenProvider.getAstonClubAccessToken( ), mUserAgentProvider.provideUserAgent(),
                new ApiRequest.ApiResponseHandler<ArrayList<Merchant>>() {
                    @Override
                    public void onResponse(ArrayList<Merchant> response) {
                        CheckIn[] result = new CheckIn[response.size()];
                        for (int i = 0; i < response.size(); i++ ) {
                            Merchant m = response.get(i);
                            // The mapper sees only the embedded check-in and not its merchant, so
                            // the merchant id is copied onto the result on the next line.
                            CheckIn checkIn= Mapper.Map(m.checkIn);
                            checkIn.setMerchantId(m.id);
                            result[i] = checkIn;
                        }
                        callback.onResult(result);
                    }

                    @Override
                    public void onError(ApiClientException error) {
                        // String.valueOf writes the text "null" to the log when the error carries
                        // no message.
                        Log.e(TAG, String.valueOf(error.getMessage()));
                        // Unlike the other handlers, this one builds the domain exception directly
                        // from the message and status code instead of going through Mapper.
                        callback.onError(new AstonClubException(error.getMessage(), error.getStatusCode( )));
                    }
                }).execute();
    }

    @Override
    public void getCardFees(final ResponseHandler<Map<String, BigDecimal>> callback) {
        new ConfigRequest(baseUrl, tokenProvider.getAstonClubAccessToken( ), mUserAgentProvider.provideUserAgent(), new ApiRequest.ApiResponseHandler<Config>( ) {
            @Override
            public void onResponse(Config response) {
                callback.onResult(response.cardUserFees);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }

    /**
     * Fetches the whole profile through getMe just to read its verified flag, so it needs a valid
     * access token and fails exactly when getMe fails.
     */
    public void checkIsVerified(final BooleanResponseHandler callback) {
        getMe(new ResponseHandler<Customer>() {
            @Override
            public void onResult(Customer result) {
               callback.onResult(result.isVerified());
            }

            @Override
            public void onError(AstonClubException ex) {
                callback.onError(ex);
            }
        });
    }

    /**
     * On success the handler receives the mobile number the server reports in its response, not
     * the verification code.
     */
    public void requestNewVerificationCode(final ResponseHandler<String> callback) {
        Methods.sendSmsVerification(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), new ApiRequest.ApiResponseHandler<SmsVerificationSent>() {
            @Override
            public void onResponse(SmsVerificationSent response) {
                callback.onResult(response.mobile);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
    }

    /**
     * Any successful response yields true and the body is ignored; a rejected code arrives through
     * onError.
     */
    public void submitVerificationCode(final String code, final BooleanResponseHandler callback) {
        Methods.submitSmsVerificationCode(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), code, new ApiRequest.ApiResponseHandler<Object>() {
            @Override
            public void onResponse(Object response) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
    }

    /**
     * Sends no access token, so it works on an instance built without a token provider.
     */
    public void resetPassword(final String emailAddress, final BooleanResponseHandler callback) {
        PasswordReset resetDetails = new PasswordReset();
        resetDetails.email = emailAddress;
        PasswordResetRequest request = new PasswordResetRequest(baseUrl, mUserAgentProvider.provideUserAgent(), resetDetails, new ApiRequest.ApiResponseHandler<Object>() {
            @Override
            public void onResponse(Object response) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                // A not-found reply becomes a false result rather than an error, which lets
                // callers tell an unknown address apart from a failed request.
                if (error instanceof ApiNotFoundException) {
                    callback.onResult(false);
                } else {
                    callback.onError(Mapper.Map(error));
                }
            }
        });
        request.execute();
    }

    /**
     * Sends no access token. The answer is true only when the server's match count is positive: a
     * match of 2 gives true, while 0 or a negative value gives false.
     */
    public void doesCustomerExist(final String emailAddress, final String phoneNumber, final BooleanResponseHandler callback) {
        CustomerQuery query = new CustomerQuery();
        query.email = emailAddress;
        query.mobile = phoneNumber;
        FindCustomerRequest request = new FindCustomerRequest(baseUrl, mUserAgentProvider.provideUserAgent(), query, new ApiRequest.ApiResponseHandler<CustomerQueryResult>() {
            @Override
            public void onResponse(CustomerQueryResult result) {
                if (result.match > 0) {
                    callback.onResult(true);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    /**
     * Sends no access token. On success the mapped Authentication goes to the caller; this method
     * neither stores the token nor changes tokenProvider.
     */
    @Override
    public void login(String emailAddress, String password, final ResponseHandler<Authentication> callback) {

        Authorization auth = new Authorization();
        auth.app_id = appId;
        auth.client_id = clientId;
        // The OAuth 2.0 password grant, which trades the username and password below for a token
        // in the scope set above.
        auth.grant_type = "password";
        auth.scope = AUTH_SCOPE;
        auth.username = emailAddress;
        auth.password = password;

        TokenRequest request = new TokenRequest(baseUrl, mUserAgentProvider.provideUserAgent(), auth, new ApiRequest.ApiResponseHandler<TokenResponse>() {
            @Override
            public void onResponse(TokenResponse response) {
                callback.onResult(Mapper.Map(response));
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    /**
     * Sends no access token. It creates the account together with one payment method and, if a
     * token comes back, starts a background upload of the profile photo.
     */
    @Override
    public void register(final RegistrationDetails details, final ResponseHandler<Authentication> callback) {

        CustomerRegistration reg = new CustomerRegistration();
        reg.appid = appId;
        reg.client_id = clientId;
        reg.scope = AUTH_SCOPE;
        reg.dob = details.getDobAsString();
        reg.email = details.getEmail();
        // The gender is lower-cased before sending, so "Female" is sent as "female".
        reg.gender = details.getGender().toLowerCase();
        reg.password = details.getPassword();
        reg.firstName = details.getFirstName();
        reg.lastName = details.getLastName();
        reg.mobile = details.getMobile();

        NewPaymentMethod payment = new NewPaymentMethod();
        // The registration carries exactly one payment method, built from the nonce in the
        // details.
        payment.nonce = details.getNonce();

        reg.cards.add(payment);

        new RegisterRequest(baseUrl, mUserAgentProvider.provideUserAgent(), reg, new ApiRequest.ApiResponseHandler<CustomerWithToken>() {
            @Override
            public void onResponse(CustomerWithToken response) {
                Authentication result = Mapper.Map(response);
                // The caller is told about success before the photo upload starts. The upload's
                // outcome is only logged and never reaches this callback.
                callback.onResult(Mapper.Map(response));

                // A photo upload needs an access token, so it is skipped when registration
                // returned none. The stored token is not the new account's yet, so from here on
                // this client, the upload included, uses the token the registration returned.
                if (result.getToken() != null) {
                    final String token = result.getToken();
                    // The anonymous provider captures the final local token, so this instance
                    // returns that fixed value until register runs again.
                    tokenProvider = new AstonClubTokenProvider() {
                        @Override
                        public String getAstonClubAccessToken() {
                            return token;
                        }
                    };
                    // uploadMyPhoto reads the token when it builds its first request, so the
                    // provider swap above must come first.
                    uploadMyPhoto( details.getPhoto( ), new BooleanResponseHandler( ) {
                        @Override
                        public void onResult(boolean result) {
                            Log.d(TAG, "Successfully uploaded profile image");
                        }

                        @Override
                        public void onError(AstonClubException ex) {
                            Log.e(TAG, "Failed to upload profile image: " + ex.getMessage( ));
                        }
                    });
                }
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }

    /**
     * On success the new card's id is saved as the default card, and the handler receives the card
     * type string.
     */
    @Override
    public void addPaymentMethod(final String nonce, final ResponseHandler<String> callback) {
        new AddPaymentMethodRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), nonce, new ApiRequest.ApiResponseHandler<CreditCard>() {
            @Override
            public void onResponse(CreditCard response) {
                mPreferences.setDefaultCardId(response.id);
                callback.onResult(response.cardType);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                // A failure is reported as onResult(null) rather than onError, so a null card type
                // is how callers learn the card was not added.
                callback.onResult(null);
            }
        }).execute();
    }

    /**
     * The domain Merchant is written out in full because the simple name Merchant refers to the
     * library's model imported above.
     */
    @Override
    public void getMerchant(final String merchantId, final ResponseHandler<com.dradatix.tidy.domain.models.astonclub.Merchant> callback) {
        new GetMerchantRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), merchantId,
                new ApiRequest.ApiResponseHandler<Merchant>() {
                    @Override
                    public void onResponse(Merchant response) {
                        com.dradatix.tidy.domain.models.astonclub.Merchant result = Mapper.Map(response);
                        callback.onResult(result);
                    }

                    @Override
                    public void onError(ApiClientException error) {
                        Log.e(TAG, String.valueOf(error.getMessage()));
                        callback.onError(Mapper.Map(error));
                    }
                }).execute();
    }

    @Override
    public void getBraintreeClientToken(final ResponseHandler<String> callback) {
        // The handler receives only the clientToken string from the response.
        new GetBraintreeClientTokenRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), new ApiRequest.ApiResponseHandler<ClientTokenResponse>() {
            @Override
            public void onResponse(ClientTokenResponse response) {
                callback.onResult(response.clientToken);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }

    /**
     * Leaves the check-in's limit unset; the overload below sets it.
     */
    @Override
    public void checkIn(final String merchantId, final String cardId, final ResponseHandler<CheckIn> callback) {
        NewCheckIn checkIn = new NewCheckIn();
        checkIn.card = cardId;
        checkIn(merchantId, checkIn, callback);
    }

    @Override
    public void checkIn(final String merchantId, final String cardId, final double limit,  final ResponseHandler<CheckIn> callback) {
        NewCheckIn checkIn = new NewCheckIn();
        checkIn.card = cardId;
        checkIn.limit = limit;
        checkIn(merchantId, checkIn, callback);
    }

    /**
     * Shared by both public checkIn overloads; it maps the server's check-in into the domain
     * model.
     */
    private void checkIn(final String merchantId, NewCheckIn newCheckIn, final ResponseHandler<CheckIn> callback) {
        CheckInRequest request = new CheckInRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(),
                merchantId, newCheckIn, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.CheckIn>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.CheckIn response) {
                CheckIn result = Mapper.Map(response);
                callback.onResult(result);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    @Override
    public void checkOut(String merchantId, final BooleanResponseHandler callback) {
        // The returned check-in is discarded; success is reported only as true.
        CheckOutRequest request = new CheckOutRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(),
                merchantId, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.CheckIn>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.CheckIn response) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    /**
     * Reads the current check-in at the given merchant and returns it mapped.
     */
    public void getCheckIn(final String merchantId, final ResponseHandler<CheckIn> callback) {
        new GetCheckInRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), merchantId, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.CheckIn>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.CheckIn response) {
                CheckIn result = Mapper.Map(response);
                callback.onResult(result);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }

    /**
     * Sends the tip for the check-in at this merchant and returns the updated check-in, mapped.
     */
    public void setTip(final String merchantId, final float tip, final ResponseHandler<CheckIn> callback) {
        new SetCheckInTipRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), merchantId, tip, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.CheckIn>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.CheckIn response) {
                CheckIn result = Mapper.Map(response);
                callback.onResult(result);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }

    /**
     * Switches the card used for the check-in at this merchant and returns the updated check-in.
     */
    public void setCard(final String merchantId, final String cardId, final ResponseHandler<CheckIn> callback) {
        new SetCheckInCardRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), merchantId, cardId, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.CheckIn>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.CheckIn response) {
                CheckIn result = Mapper.Map(response);
                callback.onResult(result);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }

    /**
     * Any successful response yields true; the response body is ignored.
     */
    public void setRating(final String merchantId, final int rating, final BooleanResponseHandler callback) {
        new SetRatingRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), merchantId, rating, new ApiRequest.ApiResponseHandler<Object>() {
            @Override
            public void onResponse(Object response) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }

    /**
     * Keyed by check-in id, unlike the merchant-keyed check-in calls above. Transactions keep the
     * server's order, and an empty list gives an empty array.
     */
    public void getTransactionsForCheckIn(final String checkInId, final ResponseHandler<Transaction[]> callback) {
        new GetCheckInTransactions(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), checkInId,
                new ApiRequest.ApiResponseHandler<ArrayList<com.dradatix.aston.client.models.Transaction>>() {
                    @Override
                    public void onResponse(ArrayList<com.dradatix.aston.client.models.Transaction> response) {
                        Transaction[] result = new Transaction[response.size()];
                        for (int i = 0; i < response.size(); i++) {
                            com.dradatix.aston.client.models.Transaction t = response.get(i);
                            result[i] = Mapper.Map(t);
                        }
                        callback.onResult(result);
                    }

                    @Override
                    public void onError(ApiClientException error) {
                        Log.e(TAG, String.valueOf(error.getMessage()));
                        callback.onError(Mapper.Map(error));
                    }
                }).execute();
    }

    /**
     * Does not clear the default card id that addPaymentMethod stores, even when the deleted card
     * is that card.
     */
    @Override
    public void deleteCard(String cardId, final BooleanResponseHandler callback) {
        new DeletePaymentMethodRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), cardId, new ApiRequest.ApiResponseHandler<Void>() {
            @Override
            public void onResponse(Void response) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        }).execute();
    }


    /**
     * Fetches the signed-in customer's profile; checkIsVerified also goes through here.
     */
    public void getMe(final ResponseHandler<Customer> callback) {
        MeRequest request = new MeRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.Customer>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.Customer customer) {
                callback.onResult(Mapper.Map(customer));
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, String.valueOf(error.getMessage()));
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }

    /**
     * Runs four steps in order. An upload request returns a destination URL (upload) and a photo
     * URL (url), the source image is downloaded, it is PUT to the destination, and url is saved on
     * the profile. A failure at any step goes to callback.onError, and onResult is only reached
     * through setMyPhoto.
     */
    public void uploadMyPhoto(final String photoUrl, final BooleanResponseHandler callback) {
        ApiRequest.ApiResponseHandler<UploadResponse> apiResponseHandler = new ApiRequest.ApiResponseHandler<UploadResponse>( ) {
            @Override
            public void onResponse(final UploadResponse response) {
                BooleanResponseHandler photoHandler = new BooleanResponseHandler( ) {
                    @Override
                    public void onResult(boolean result) {
                        // The transfer's boolean is ignored; once the bytes are in place, the
                        // profile is pointed at the URL from the upload response.
                        setMyPhoto(response.url, callback);
                    }

                    @Override
                    public void onError(AstonClubException ex) {
                        callback.onError(ex);
                    }
                };

                // The image is sent to response.upload, while response.url is what setMyPhoto
                // later records.
                transferPhoto(photoUrl, response.upload, photoHandler);
            }

            @Override
            public void onError(ApiClientException error) {
                Log.e(TAG, error.getMessage( ));
                callback.onError(Mapper.Map(error));
            }
        };

        // The token is read here, when the first request is built, not when the later steps run.
        UploadRequest request = new UploadRequest(baseUrl, tokenProvider.getAstonClubAccessToken( ), mUserAgentProvider.provideUserAgent(), apiResponseHandler);
        request.execute();
    }

    /**
     * Downloads the image at sourceUrl into a bitmap and PUTs it to destinationUrl. A download
     * failure skips the upload and goes straight to the callback.
     */
    protected void transferPhoto(String sourceUrl, final String destinationUrl, final BooleanResponseHandler callback) {
        getPhoto(sourceUrl, new ResponseHandler<Bitmap>( ) {
            @Override
            public void onResult(Bitmap result) {
                putPhoto(result, destinationUrl, callback);
            }

            @Override
            public void onError(AstonClubException ex) {
                callback.onError(ex);
            }
        });
    }

    /**
     * Uses a plain Volley ImageRequest instead of an ApiRequest, so it sends no access token or
     * user agent.
     */
    protected void getPhoto(String photoUrl, final ResponseHandler<Bitmap> callback) {
        Response.Listener<Bitmap> responseHandler = new Response.Listener<Bitmap>( ) {
            @Override
            public void onResponse(Bitmap response) {
                callback.onResult(response);
            }
        };

         // In Volley, a maximum width and height of 0 mean the image is decoded at full size. The
         // null config leaves the bitmap format to Volley's default.
         ImageRequest request = new ImageRequest(photoUrl, responseHandler, 0, 0, ImageView.ScaleType.CENTER_INSIDE, null, new Response.ErrorListener( ) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Image transfer failures do not pass through Mapper and carry status code -1.
                callback.onError(new AstonClubException(error.getMessage( ), -1));
            }
        });
        // Added straight to the shared queue, which is why VolleyManager must be initialised in
        // the constructor.
        VolleyManager.getRequestQueue( ).add(request);
    }

    protected void putPhoto(final Bitmap photo, String destinationUrl, final BooleanResponseHandler callback) {
        // The Boolean from the upload request is ignored; reaching this listener is reported as
        // success.
        Response.Listener<Boolean> responseHandler = new Response.Listener<Boolean>( ) {
            @Override
            public void onResponse(Boolean success) {
                callback.onResult(true);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener( ) {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(new AstonClubException(error.getMessage( ), -1));
            }
        };

        // The bitmap is sent with an HTTP PUT to the destination URL that the upload request
        // returned.
        Request<Boolean> request = new ImageUploadRequest(Request.Method.PUT, destinationUrl, photo, null, responseHandler, errorListener);
        VolleyManager.getRequestQueue( ).add(request);
    }

    /**
     * Records newPhotoUrl as the customer's photo. The updated customer in the response is
     * discarded and only true is reported.
     */
    public void setMyPhoto(final String newPhotoUrl, final BooleanResponseHandler callback) {
        PhotoUrl photo = new PhotoUrl();
        photo.photo = newPhotoUrl;

        SetPhotoRequest request = new SetPhotoRequest(baseUrl, tokenProvider.getAstonClubAccessToken(), mUserAgentProvider.provideUserAgent(), photo, new ApiRequest.ApiResponseHandler<com.dradatix.aston.client.models.Customer>() {
            @Override
            public void onResponse(com.dradatix.aston.client.models.Customer customer) {
                callback.onResult(true);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onError(Mapper.Map(error));
            }
        });
        request.execute();
    }
}

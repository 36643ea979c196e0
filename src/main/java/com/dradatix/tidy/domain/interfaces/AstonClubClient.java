/*
 * Asynchronous client contract for the AstonClub service. It covers login and registration,
 * verification, check-in and check-out, payment cards and tips, ratings, transactions, merchant
 * lookup and the customer's profile. Every call returns void and reports through a handler.
 * ResponseHandler delivers typed results and BooleanResponseHandler delivers yes-or-no outcomes.
 * Both report failures as an AstonClubException, whose status code the caller can inspect.
 */
package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.astonclub.Merchant;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.dradatix.tidy.domain.models.astonclub.Transaction;

import java.math.BigDecimal;
import java.util.Map;

public interface AstonClubClient {

    void login(String email, String pass, ResponseHandler<Authentication> responseHandler);

    void doesCustomerExist(String email, String phoneNumber, BooleanResponseHandler responseHandler);

    void requestNewVerificationCode(ResponseHandler<String> responseHandler);

    void register(RegistrationDetails details, ResponseHandler<Authentication> responseHandler);

    void submitVerificationCode(String verificationCode, BooleanResponseHandler responseHandler);

    void checkIsVerified(BooleanResponseHandler responseHandler);

    /**
     * There are two check-in overloads: this one takes the radius as a string, and the next takes
     * a merchant id and a numeric radius.
     */
    void checkIn(String location, String radius, ResponseHandler<CheckIn> responseHandler);

    void checkIn(String location, String merchantId, double radius, ResponseHandler<CheckIn> responseHandler);

    /**
     * The calls from here through getTransactionsForCheckIn address an existing check-in by its
     * id.
     */
    void checkOut(String checkInId, BooleanResponseHandler responseHandler);

    void setCard(String checkInId, String cardId, ResponseHandler<CheckIn> responseHandler);

    void setTip(String checkInId, float tip, ResponseHandler<CheckIn> responseHandler);

    void setRating(String checkInId, int rating, BooleanResponseHandler responseHandler);

    void getTransactionsForCheckIn(String checkInId, ResponseHandler<Transaction[]> responseHandler);

    void deleteCard(String token, BooleanResponseHandler responseHandler);

    /**
     * Braintree calls: fetch a client token, then submit a payment-method nonce; both string
     * results arrive through the callbacks.
     */
    void getBraintreeClientToken(ResponseHandler<String> callback);

    void addPaymentMethod(String nonce, ResponseHandler<String> callback);

    void getCheckIn(String checkInId, ResponseHandler<CheckIn> callback);

    void listCheckedIn(ResponseHandler<CheckIn[]> callback);

    void resetPassword(String email, BooleanResponseHandler callback);

    void getMerchant(String merchantId, ResponseHandler<Merchant> callback);

    void getCardFees(ResponseHandler<Map<String, BigDecimal>> callback);

    void uploadMyPhoto(String photoUri, BooleanResponseHandler callback);

    void getMe(ResponseHandler<Customer> callback);

    /**
     * Handler for calls that return a value; errors arrive as an AstonClubException.
     */
    interface ResponseHandler<T> {

        void onResult(T result);

        void onError(AstonClubException error);
    }

    /**
     * Variant of ResponseHandler for calls whose outcome is a primitive boolean.
     */
    interface BooleanResponseHandler {

        void onResult(boolean result);

        void onError(AstonClubException error);
    }
}

/*
 * Stands in for the AstonClubClient interface with canned answers instead of real requests. Four
 * methods call their handler at once, on the caller's thread, with a fixed value: resetPassword,
 * doesCustomerExist, login and register. Every other method returns without ever calling its
 * handler. No state is kept between calls, so the answers never depend on earlier calls or on the
 * arguments.
 */
package com.dradatix.tidy.infrastructure;

import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.astonclub.Merchant;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.dradatix.tidy.domain.models.astonclub.Transaction;

import java.math.BigDecimal;
import java.util.Map;

public class AstonClubClientMock implements AstonClubClient {

    /**
     * Never calls the callback, so anything waiting on the checked-in list gets no result.
     */
    @Override
    public void listCheckedIn(ResponseHandler<CheckIn[]> callback) { }

    @Override
    public void getCardFees(ResponseHandler<Map<String, BigDecimal>> callback) { }

    @Override
    public void checkIsVerified(BooleanResponseHandler callback) { }

    @Override
    public void requestNewVerificationCode(ResponseHandler<String> callback) { }

    @Override
    public void submitVerificationCode(String code, BooleanResponseHandler callback) {

    }

    /**
     * Reports success before returning, whatever address is passed.
     */
    @Override
    public void resetPassword(String emailAddress, BooleanResponseHandler callback) {
        callback.onResult(true);
    }

    /**
     * Always answers false, so any email and phone pair looks unregistered.
     */
    @Override
    public void doesCustomerExist(String emailAddress, String phoneNumber, BooleanResponseHandler callback) {
        callback.onResult(false);
    }

    /**
     * Ignores the credentials and hands over a new Authentication holding fixed id and token
     * strings.
     */
    @Override
    public void login(String emailAddress, String password, ResponseHandler<Authentication> callback) {
        Authentication auth = new Authentication();
        auth.setId("test");
        auth.setToken("mytoken");
        callback.onResult(auth);
    }

    /**
     * Passes null instead of an Authentication, so the handler must cope with a null result.
     */
    @Override
    public void register(RegistrationDetails details, ResponseHandler<Authentication> callback) {
        callback.onResult(null);
    }

    @Override
    public void getMe(ResponseHandler<Customer> callback) { }

    @Override
    public void uploadMyPhoto(String photoUrl, BooleanResponseHandler callback) { }

    @Override
    public void addPaymentMethod(String nonce, ResponseHandler<String> callback) { }

    @Override
    public void getMerchant(String merchantId, ResponseHandler<Merchant> callback) { }

    @Override
    public void getBraintreeClientToken(ResponseHandler<String> callback) { }

    @Override
    public void checkIn(String merchantId, String cardId, ResponseHandler<CheckIn> callback) { }

    /**
     * Like the other check-in overload, leaves the callback uncalled whatever the limit.
     */
    @Override
    public void checkIn(String merchantId, String cardId, double limit, ResponseHandler<CheckIn> callback) {

    }

    @Override
    public void checkOut(String merchantId, BooleanResponseHandler callback) {

    }

    @Override
    public void getCheckIn(String checkInId, ResponseHandler<CheckIn> callback) { }

    @Override
    public void setTip(String merchantId, float tip, ResponseHandler<CheckIn> callback) { }

    @Override
    public void setCard(String merchantId, String cardId, ResponseHandler<CheckIn> callback) { }

    @Override
    public void setRating(String merchantId, int rating, BooleanResponseHandler callback) { }


    @Override
    public void getTransactionsForCheckIn(String checkInId, ResponseHandler<Transaction[]> callback) {

    }

    /**
     * Leaves the callback uncalled, and no card state exists here to change.
     */
    @Override
    public void deleteCard(String cardId, BooleanResponseHandler callback) {

    }
}

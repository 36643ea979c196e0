/*
 * Converts Aston client API models and exceptions into the app's domain models, one static Map
 * overload per source type. Java chooses the overload from the argument's static type, so nested
 * conversions such as a merchant's check-in or a transaction's line items call back into the
 * matching Map. Each call builds a fresh domain object and copies fields one by one.
 */
package com.dradatix.tidy.infrastructure;

import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.exceptions.ApiResponseException;
import com.dradatix.aston.client.models.CreditCard;
import com.dradatix.aston.client.models.CustomerWithToken;
import com.dradatix.aston.client.models.TokenResponse;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.models.astonclub.Authentication;
import com.dradatix.tidy.domain.models.astonclub.CheckIn;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.astonclub.Merchant;
import com.dradatix.tidy.domain.models.astonclub.Transaction;
import com.dradatix.tidy.domain.models.astonclub.TransactionItem;

public class Mapper {

    /**
     * fromObj and its cards list must be non-null, since cards is iterated without a check; each
     * card is appended to the list returned by result.getCards().
     */
    public static Customer Map(com.dradatix.aston.client.models.Customer fromObj) {
        Customer result = new Customer();
        result.setId(fromObj.id);
        result.setFirstName(fromObj.firstName);
        result.setLastName(fromObj.lastName);
        result.setMobile(fromObj.mobile);
        result.setVerified(fromObj.verified);

        for (CreditCard fromCard : fromObj.cards) {
            com.dradatix.tidy.domain.models.astonclub.CreditCard card = new com.dradatix.tidy.domain.models.astonclub.CreditCard();
            card.setMask(fromCard.mask);
            card.setId(fromCard.id);
            card.setCardType(fromCard.cardType);
            card.setIsDefault(fromCard.isDefault);
            // A missing card name or last4 becomes an empty string, so the domain card never holds
            // null for these two fields.
            card.setName(fromCard.name == null ? "" : fromCard.name);
            card.setLast4(fromCard.last4 == null ? "" : fromCard.last4);

            result.getCards().add(card);
        }

        result.setMerchantCredits(fromObj.creditForMerchant);

        return result;
    }

    public static Merchant Map(com.dradatix.aston.client.models.Merchant fromObj) {
        Merchant result = new Merchant();
        result.setId(fromObj.id);
        result.setName(fromObj.name);
        result.setRating(fromObj.rating);
        result.setRequireLimit(fromObj.limitRequired);

        // The CheckIn overload returns null for a null check-in, so a merchant without one gets a
        // null check-in rather than an exception.
        result.setCheckIn(Map(fromObj.checkIn));

        return result;
    }

    public static Transaction Map(com.dradatix.aston.client.models.Transaction fromObj) {
        Transaction result = new Transaction();
        result.setId(fromObj.id);
        result.setEmpty(fromObj.empty);
        result.setState(fromObj.state);
        result.setChargeTotal(fromObj.chargeTotal);
        result.setUpdatedAt(fromObj.updatedAt);
        result.setCompletedAt(fromObj.completedAt);
        result.setCreatedAt(fromObj.createdAt);

        // The array is sized to the source list, so an empty list gives an empty array; a null
        // lineItems list would throw.
        TransactionItem[] lineItems = new TransactionItem[fromObj.lineItems.size()];
        for (int i = 0; i < fromObj.lineItems.size(); i++) {
            com.dradatix.aston.client.models.TransactionItem fromItem = fromObj.lineItems.get(i);
            // fromItem's static type selects the TransactionItem overload below.
            lineItems[i] = Map(fromItem);
        }

        result.setLineItems(lineItems);

        return result;
    }

    public static TransactionItem Map(com.dradatix.aston.client.models.TransactionItem fromObj) {
        TransactionItem result = new TransactionItem();
        result.setName(fromObj.name);
        result.setAmount(fromObj.amount);

        return result;
    }

    /**
     * Builds an Authentication from a token response, taking access_token as the token and
     * customerId as the id.
     */
    public static Authentication Map(TokenResponse fromObj) {

        Authentication result = new Authentication();
        result.setToken(fromObj.access_token);
        result.setId(fromObj.customerId);

        return result;
    }

    /**
     * Builds an Authentication from a customer record, using issueToken as the token and the
     * customer's own id.
     */
    public static Authentication Map(CustomerWithToken fromObj) {

        Authentication result = new Authentication();
        result.setToken(fromObj.issueToken);
        result.setId(fromObj.id);

        return result;
    }

    public static AstonClubException Map(ApiClientException fromEx) {

        AstonClubException e;

        // A response exception carries the API's message, which is preferred; any other client
        // exception falls back to its plain message. The status code is kept in both cases.
        if (fromEx instanceof ApiResponseException) {
            ApiResponseException fullEx = (ApiResponseException) fromEx;
            e = new AstonClubException(fullEx.getApiMessage(), fullEx.getStatusCode());

        } else {
            e = new AstonClubException(fromEx.getMessage(), fromEx.getStatusCode());
        }

        return e;
    }

    public static CheckIn Map(com.dradatix.aston.client.models.CheckIn fromObj) {
        // Null-safe, unlike the other overloads: a null input returns null.
        CheckIn result = null;

        if (fromObj == null) {
            return null;
        }

        result = new CheckIn();
        result.setId(fromObj.id);
        result.setNumber(fromObj.number);
        result.setName(fromObj.name);
        result.setCardId(fromObj.cardId);
        result.setCanUpdateCard(fromObj.canUpdateCard);
        result.setTipRate(fromObj.tipRate);
        result.setTipAmount(fromObj.tipAmount);
        result.setLimit(fromObj.limit);
        result.setLimitRemaining(fromObj.limitRemaining);
        result.setChargeTotal(fromObj.chargeTotal);

        return result;
    }
}

/*
 * Collects the relative API paths that request classes append to a base URL. Per-id paths are
 * built by string concatenation, without encoding.
 */
package com.dradatix.aston.client.requests;

public class Endpoints {
    private static final String RATING_SUFFIX = "/rating";
    public static final String FIND = "/customer/find";
    public static final String MERCHANTS = "/merchants";
    /**
     * Evaluates to "/merchants?checkin=true", the merchant list filtered by a query flag.
     */
    public static final String CHECKED_IN_MERCHANTS = MERCHANTS + "?checkin=true";
    public static final String ME = "/customer/me";
    public static final String CUSTOMER = "/customer";
    private static final String CHECKIN_SUFFIX = "/checkin";
    public static final String CONFIG = "/config";
    public static final String TRANSACTIONS = "/transactions";
    public static final String MY_CARDS = "/customer/me/card";
    public static final String TOKEN = "/token";
    public static final String RESET = "/recovery/reset";
    public static final String SMS_VERIFICATION = "/phone/verification";
    public static final String SEND_SMS_VERIFICATION = "/phone/verification/send";
    public static final String BRAINTREE_CLIENT_TOKEN = "/braintree/client_token";
    public static final String TRANSACTION_NONCE = "/gateway/authorization";
    public static final String UPLOAD = "/upload";

    /**
     * For example, "42" gives "/merchants/42"; the check-in and rating paths build on this.
     */
    public static String Merchant(String merchantId) {
        return MERCHANTS + "/" + merchantId;
    }

    /**
     * For example, "42" gives "/merchants/42/checkin", which the check-in PUT, GET, PATCH and
     * DELETE requests share.
     */
    public static String MerchantCheckIn(String merchantId) {
        return Merchant(merchantId) + CHECKIN_SUFFIX;
    }

    public static String MerchantRating(String merchantId) {
        return Merchant(merchantId) + RATING_SUFFIX;
    }

    /**
     * For example, "7" gives "/transactions?checkin=7", a query parameter and not a path segment.
     */
    public static String TransactionsForCheckIn(String checkInId) {
        return TRANSACTIONS + "?checkin=" + checkInId;
    }

    /**
     * For example, "c1" gives "/customer/me/card/c1", which is the MY_CARDS path plus "/" and the
     * id.
     */
    public static String CustomerCreditCard(String cardId) {
        return "/customer/me/card/" + cardId;
    }
}

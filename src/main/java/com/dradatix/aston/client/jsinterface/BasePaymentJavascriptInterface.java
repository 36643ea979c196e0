package com.dradatix.aston.client.jsinterface;

import android.webkit.JavascriptInterface;

/**
 *
 * Bridge between Android and Tidy Javascript. This is so that the Android device to reveal
 * all the paramater that are required by the Tidy Javascript.
 */
abstract class BasePaymentJavascriptInterface {

    /**
     * Every method marked JavascriptInterface can be called by script in the WebView. Unmarked
     * methods are not exposed to the page.
     */
    @JavascriptInterface
    public abstract String getFirstName();

    @JavascriptInterface
    public abstract String getLastName();

    @JavascriptInterface
    public abstract String getEmail();

    @JavascriptInterface
    public abstract String getPhone();

    @JavascriptInterface
    public abstract String getAstonMerchantId(String storeId);

    @JavascriptInterface
    public abstract void complete();

    /**
     * Fixed value so the page can tell which platform hosts it.
     */
    @JavascriptInterface
    public String getOS() {
        return "Android";
    }

    /**
     * The page asks the host to close the payment view through this call.
     */
    @JavascriptInterface
    public abstract void close();

    /**
     * Initiates a payment request.
     * The found of the payment is specified in the JSON.
     * @param orderJson The order in a JSON format {@link com.dradatix.aston.client.jsinterface.Order} adheres
     *                  to.
     * @param callbackId The id of the callback function that should be called when the payment
     *                   completes.
     */
    @JavascriptInterface
    public abstract void paymentJSON(String orderJson, String callbackId);

}

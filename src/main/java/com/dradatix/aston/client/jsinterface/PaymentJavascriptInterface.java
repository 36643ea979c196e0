/*
 * Object exposed to a WebView page. Every getter and action forwards to the wrapped
 * PaymentInterface. paymentJSON parses the page's order with Gson and starts the payment, then
 * answers by running window._tidyCallback in the page. That call passes a null error and a result
 * on success, or an Error and a null result on failure. Scripts are posted to the WebView, so
 * loadUrl runs on its thread whichever thread the callback fired on.
 */
package com.dradatix.aston.client.jsinterface;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class PaymentJavascriptInterface extends BasePaymentJavascriptInterface {
    private PaymentInterface mPaymentInterface;
    private final WebView mWebView;
    private Gson mGson;

    public PaymentJavascriptInterface(PaymentInterface paymentInterface, WebView webView) {
        // Fails fast because every bridge method dereferences the payment interface; the WebView
        // is not checked.
        if (paymentInterface == null) {
            throw new NullPointerException("paymentInterface cannot be null");
        }

        mPaymentInterface = paymentInterface;
        mWebView = webView;
        mGson = new GsonBuilder().create();

    }

    @Override
    @JavascriptInterface
    public String getFirstName() {
        return mPaymentInterface.getFirstName();
    }

    @Override
    @JavascriptInterface
    public String getLastName() {
        return mPaymentInterface.getLastName();
    }

    @Override
    @JavascriptInterface
    public String getEmail() {
        return mPaymentInterface.getEmail();
    }

    @Override
    @JavascriptInterface
    public String getPhone() {
        return mPaymentInterface.getPhone();
    }

    @Override
    @JavascriptInterface
    public String getAstonMerchantId(String storeId) {
        return mPaymentInterface.getAstonMerchantId(storeId);
    }

    @Override
    @JavascriptInterface
    public void complete() {
        mPaymentInterface.complete();
    }

    @Override
    @JavascriptInterface
    public String getOS() {
        return mPaymentInterface.getOS();
    }

    @Override
    @JavascriptInterface
    public void close() {
        mPaymentInterface.close();
    }

    @Override
    @JavascriptInterface
    public void paymentJSON(String orderJson, final String callbackId) {

        // Fields come from the page's JSON by name, so keys must match Order's field names
        // exactly.
        Order order = mGson.fromJson(orderJson, Order.class);
        mPaymentInterface.payment(order, new PaymentInterface.Callback() {
            @Override
            public void onSuccess(String nonce) {
                // The nonce is quoted into a JSON string, so the page receives an object such as
                // {"nonce": "abc"}.
                execCallback(callbackId, "{\"nonce\": " + JSONObject.quote(nonce) + "}");
            }

            @Override
            public void onFail(Exception e) {
                execErrorCallback(callbackId, e);
            }
        });
    }


    /**
     * Only the exception's message crosses to the page, wrapped in a JavaScript Error; the result
     * argument is null.
     */
    protected void execErrorCallback(String callbackId, Exception error) {
        // Values are quoted as string literals so they cannot break out of the script
        String js = "javascript:window._tidyCallback(" + JSONObject.quote(callbackId) + ", new Error(" + JSONObject.quote(error.getMessage()) + "), null);";
        execJavascript(js);
    }


    /**
     * Execute the page's <i>window._tidyCallback</i> function with the given callback id and result.
     *
     * @param json       Must be either a string or valid JSON
     */
    protected void execCallback(String callbackId, String json) {
        // For callback id cb1 and that nonce object, the script is
        // javascript:window._tidyCallback("cb1", null, {"nonce": "abc"}); the json is inserted
        // unquoted.
        String js = "javascript:window._tidyCallback(" + JSONObject.quote(callbackId) + ", null, " + json + ");";

        execJavascript(js);
    }

    protected void execJavascript(final String javascript) {
        // Posting defers the script to the WebView's message queue, since loadUrl must run on the
        // view's thread.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(javascript);
            }
        });
    }
}

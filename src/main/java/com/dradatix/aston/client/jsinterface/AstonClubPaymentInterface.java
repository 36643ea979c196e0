/*
 * Partial PaymentInterface that asks the user to confirm a charge before contacting the API.
 * Accept maps the Order into an OrderRequest and requests a transaction nonce, which reaches the
 * caller through Callback.onSuccess. Reject or an API error goes to onFail instead. Subclasses
 * supply the remaining PaymentInterface methods, including getAstonMerchantId, which mapping
 * relies on.
 */
package com.dradatix.aston.client.jsinterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dradatix.aston.client.Methods;
import com.dradatix.aston.client.R;
import com.dradatix.aston.client.exceptions.ApiClientException;
import com.dradatix.aston.client.models.NonceResponse;
import com.dradatix.aston.client.models.OrderRequest;
import com.dradatix.aston.client.models.OrderRequestItem;
import com.dradatix.aston.client.requests.ApiRequest;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class AstonClubPaymentInterface implements PaymentInterface {

    private final Context mContext;
    private String mBaseUrl;
    private String mToken;
    private final String mUserAgent;

    /**
     * The URL, token and user agent are passed unchanged to every API call; the context is used to
     * show the dialog and read the app name.
     */
    public AstonClubPaymentInterface(Context context, String baseUrl, String token, String userAgent) {
        mContext = context;
        mBaseUrl = baseUrl;
        mToken = token;
        mUserAgent = userAgent;
    }

    @Override
    public void payment(final Order order, final PaymentInterface.Callback callback) {
        // Uses the device's default locale, so a total of 12.5 shows as £12.50 in a UK locale.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        // The nonce request is made only from the Accept button, so no network call happens until
        // the user confirms.
        new AlertDialog.Builder(mContext).setTitle("Accept Charge?")
                .setMessage(String.format("%s wants to charge you %s", mContext.getString(R.string.app_name), currencyFormat.format(order.total)))
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        doPayment(order, callback);
                    }
                })
                .setNegativeButton("Reject", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The CANCEL code lets callers tell a user refusal apart from an API
                        // failure.
                        callback.onFail(new PaymentException("Payment cancelled.", "CANCEL"));
                    }
                })
                .create().show();
    }

    private void doPayment(final Order order, final PaymentInterface.Callback callback) {

        // A single request with no retry; on success only the nonce string is passed on, and on
        // error the ApiClientException is forwarded as is.
        Methods.requestTransactionNonce(mBaseUrl, mToken, mUserAgent, mapOrder(order), new ApiRequest.ApiResponseHandler<NonceResponse>() {
            @Override
            public void onResponse(NonceResponse nonceResponse) {
                callback.onSuccess(nonceResponse.nonce);
            }

            @Override
            public void onError(ApiClientException error) {
                callback.onFail(error);
            }
        });
    }

    private OrderRequest mapOrder(Order order) {
        OrderRequest request = new OrderRequest();
        // No stored card is chosen here.
        request.cardId = null;
        // A non-empty store id takes priority and is resolved through the subclass lookup. When
        // orderStoreId is null or "", the order's own merchantId is sent.
        if (order.orderStoreId != null && !order.orderStoreId.equals("")) {
            request.merchantId = getAstonMerchantId(order.orderStoreId);
        } else {
            request.merchantId = order.merchantId;
        }
        request.tax = order.tax;
        request.total = order.total;
        request.items = mapItems(order.items);
        return request;
    }

    /**
     * Protected so subclasses can override the mapping. A null item list throws
     * NullPointerException at items.size().
     */
    protected List<OrderRequestItem> mapItems(List<OrderItem> items) {
        List<OrderRequestItem> res = new ArrayList<>(items.size());
        for (OrderItem item : items) {
            res.add(mapItem(item));
        }
        return res;
    }

    /**
     * Field-by-field copy; the BigDecimal amounts are shared with the source item.
     */
    private OrderRequestItem mapItem(OrderItem item) {
        OrderRequestItem res = new OrderRequestItem();
        res.name = item.name;
        res.amount = item.amount;
        res.quantity = item.quantity;
        res.tax = item.tax;
        return res;
    }

    /**
     * An inner, non-static class, so each instance refers to its enclosing payment interface; code
     * carries a short tag such as CANCEL.
     */
    public class PaymentException extends Exception {
        public String code;

        public PaymentException(String detailMessage, String code) {
            super(detailMessage);
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}

/*
 * Sends an authenticated GET of /transactions?checkin={checkInId} and decodes the reply as a list
 * of Transaction.
 */
package com.dradatix.aston.client.requests;

import com.google.gson.reflect.TypeToken;
import com.dradatix.aston.client.models.Transaction;

import java.util.ArrayList;

public class GetCheckInTransactions extends ApiGetRequest<ArrayList<Transaction>> {

    public GetCheckInTransactions(String baseUrl, String token, String userAgent, String checkInId, ApiResponseHandler<ArrayList<Transaction>> responseHandler) {
        // The anonymous TypeToken subclass captures ArrayList<Transaction>, so decoding keeps the
        // element type.
        super(baseUrl + Endpoints.TransactionsForCheckIn(checkInId), token, userAgent, new TypeToken<ArrayList<Transaction>>() {
        }.getType(), responseHandler);
    }
}

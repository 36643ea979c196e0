/*
 * Write-only zone request carrying a type, the credentials body and the page number to fetch.
 * ZoneResponse returns that page along with the total page count.
 */
package au.com.melmeren.messaging.api.model.zone;

import au.com.melmeren.messaging.api.model.auth.request.RequestBody;

/**
 * Asks for one page (from 1) of the account's zones.
 */
public class ZoneRequest {

    private String type;
    private RequestBody body;
    /**
     * As an int field, it stays 0 until setPage is called.
     */
    private int page;

    public void setType(String type) {
        this.type = type;
    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public void setPage(int page) {
        this.page = page;
    }
}

package au.com.melmeren.messaging.api.model.zone;

import au.com.melmeren.transport.api.response.ApiResponse;

import java.util.List;

/**
 * One page of the account's zones, and how many pages there are.
 */
public class ZoneResponse extends ApiResponse {

    private int page;
    private int pages;
    private List<ZoneData> zones;

    public int getPage() {
        return page;
    }

    public int getPages() {
        return pages;
    }

    public List<ZoneData> getZones() {
        return zones;
    }
}

package au.com.melmeren.application.model.event.checkout;

import java.util.Calendar;

/**
 * A check-in record: its id, zone and time. It is kept until the matching check-out.
 */
public class CheckoutInfo extends CheckoutRequest
{
    private String zoneId;

    public String getZoneId()
    {
        return zoneId;
    }

    public void setZoneId(String zoneId)
    {
        this.zoneId = zoneId;
    }

    /**
     * The check-in time as a Calendar.
     */
    public Calendar getCheckoutTime()
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDate());
        return calendar;
    }
}

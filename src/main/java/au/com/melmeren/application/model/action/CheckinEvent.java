/*
 * Immutable value object holding a zone's check-in settings alongside the zone's identity.
 * ZoneData.toZoneModel builds exactly one per zone and puts it first in the zone's event list,
 * ahead of the events built from the zone's actions.
 */
package au.com.melmeren.application.model.action;

import au.com.melmeren.domain.model.event.ZoneEvent;

/**
 * The check-in action of a zone. It also carries the zone's id, name and description, the minimum
 * seconds between two triggers (retriggerSeconds) and whether check-out is tracked (checkOut).
 */
public class CheckinEvent extends ZoneEvent
{
    private final String zoneId;
    private final String zoneName;
    private final String description;
    /**
     * Kept as a double, so fractional seconds pass through unchanged.
     */
    private final double retriggerSeconds;
    private final boolean checkOut;
    /**
     * ZoneData defaults this and enabled to true, so they are only false when set so there.
     */
    private final boolean checkedIn;
    private final boolean enabled;

    /**
     * The first three String arguments share a type, so swapping them still compiles; ZoneData
     * passes id, name and description in that order.
     */
    public CheckinEvent(String zoneId, String zoneName, String description, double retriggerSeconds, boolean checkOut,
                        boolean checkedIn, boolean enabled)
    {
        this.zoneId = zoneId;
        this.zoneName = zoneName;
        this.description = description;
        this.retriggerSeconds = retriggerSeconds;
        this.checkOut = checkOut;
        this.checkedIn = checkedIn;
        this.enabled = enabled;
    }

    public String getZoneId()
    {
        return zoneId;
    }

    public String getZoneName()
    {
        return zoneName;
    }

    public String getDescription()
    {
        return description;
    }

    public double getRetriggerSeconds()
    {
        return retriggerSeconds;
    }

    public boolean isCheckOut()
    {
        return checkOut;
    }

    public boolean isCheckedIn()
    {
        return checkedIn;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}

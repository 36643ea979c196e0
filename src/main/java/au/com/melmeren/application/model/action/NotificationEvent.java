/*
 * Immutable holder of a notification's title, message and subtitle. ZoneData builds one for each
 * action whose type is exactly "notification" and copies the three fields from that action.
 */
package au.com.melmeren.application.model.action;

import au.com.melmeren.domain.model.event.ZoneEvent;

/**
 * Shows a system notification when the zone triggers.
 */
public class NotificationEvent extends ZoneEvent
{
    private final String title;
    private final String message;
    private final String subtitle;

    /**
     * Values are stored as given, null included.
     */
    public NotificationEvent(String title, String message, String subtitle)
    {
        this.title = title;
        this.message = message;
        this.subtitle = subtitle;
    }

    public String getTitle()
    {
        return title;
    }

    public String getMessage()
    {
        return message;
    }

    public String getSubtitle()
    {
        return subtitle;
    }
}

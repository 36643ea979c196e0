package au.com.melmeren.application.model.action;

import au.com.melmeren.domain.model.event.ZoneEvent;

/**
 * Opens a URL when the zone triggers.
 */
public class UrlEvent extends ZoneEvent
{
    private final String url;

    public UrlEvent(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }
}

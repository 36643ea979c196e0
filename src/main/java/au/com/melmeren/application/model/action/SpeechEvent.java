package au.com.melmeren.application.model.action;

import au.com.melmeren.domain.model.event.ZoneEvent;

/**
 * Speaks a text when the zone triggers.
 */
public class SpeechEvent extends ZoneEvent
{
    private final String text;

    public SpeechEvent(String text)
    {
        this.text = text;
    }

    public String getText()
    {
        return text;
    }
}

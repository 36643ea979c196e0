package au.com.melmeren.application.model.action;

import au.com.melmeren.domain.model.event.ZoneEvent;

/**
 * Plays the notification sound when the zone triggers.
 */
public class PlayRingtoneEvent extends ZoneEvent
{
}

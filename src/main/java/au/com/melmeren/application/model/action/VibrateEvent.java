package au.com.melmeren.application.model.action;

import au.com.melmeren.domain.model.event.ZoneEvent;

/**
 * Vibrates when the zone triggers.
 */
public class VibrateEvent extends ZoneEvent
{
}

package au.com.melmeren.domain.model.event;

/**
 * Base of the actions a zone runs when it triggers.
 */
public abstract class ZoneEvent
{
}

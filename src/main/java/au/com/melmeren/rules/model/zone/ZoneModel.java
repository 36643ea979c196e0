package au.com.melmeren.rules.model.zone;

import au.com.melmeren.domain.model.event.ZoneEvent;
import au.com.melmeren.rules.model.spatial.SpatialModel;
import au.com.melmeren.rules.model.trigger.Trigger;

import java.util.Collection;

/**
 * One zone rule: a trigger tree and the events to run when it triggers.
 */
public class ZoneModel
{
    private final String name;
    private final Trigger trigger;
    private final Collection<ZoneEvent> events;

    public ZoneModel(String name, Trigger trigger, Collection<ZoneEvent> events)
    {
        this.name = name;
        this.trigger = trigger;
        this.events = events;
    }

    public String getName()
    {
        return name;
    }

    public Trigger getTrigger()
    {
        return trigger;
    }

    public Collection<ZoneEvent> getEvents()
    {
        return events;
    }

    /**
     * The root of the spatial tree, which is the trigger tree itself.
     */
    public SpatialModel getSpatialModel()
    {
        return trigger;
    }
}

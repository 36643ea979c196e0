/*
 * Filter node owning a set of child triggers, a window length in seconds and a percentage
 * threshold. It only stores these values and evaluates nothing itself.
 */
package au.com.melmeren.rules.model.trigger.filter;

import au.com.melmeren.rules.model.spatial.SpatialModel;
import au.com.melmeren.rules.model.spatial.collection.SpatialCollection;
import au.com.melmeren.rules.model.trigger.Trigger;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds when at least percentage % of the child triggers were hit within the last durationSeconds.
 */
public class TimedDurationTrigger extends Trigger implements SpatialCollection
{
    private final long durationSeconds;
    private final double percentage;
    private final Set<Trigger> triggers;

    public TimedDurationTrigger(long durationSeconds, double percentage, Collection<Trigger> triggers)
    {
        this.durationSeconds = durationSeconds;
        this.percentage = percentage;
        // Copying into a LinkedHashSet drops duplicate children and keeps them in the order they
        // were first seen.
        this.triggers = new LinkedHashSet<>(triggers);
    }

    public long getDurationSeconds()
    {
        return durationSeconds;
    }

    public double getPercentage()
    {
        return percentage;
    }

    /**
     * The live, mutable children.
     */
    public Set<Trigger> getTriggers()
    {
        return triggers;
    }

    @Override
    public Collection<SpatialModel> getSpatialModels()
    {
        // Read-only view over the live set, so edits made through getTriggers show through it.
        return Collections.<SpatialModel>unmodifiableCollection(triggers);
    }
}

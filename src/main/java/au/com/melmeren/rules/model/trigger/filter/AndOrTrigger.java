/*
 * Groups child triggers under one operator. The constructor copies the children into a new list,
 * so later changes to the caller's collection do not reach the group.
 */
package au.com.melmeren.rules.model.trigger.filter;

import au.com.melmeren.rules.model.spatial.SpatialModel;
import au.com.melmeren.rules.model.spatial.collection.SpatialCollection;
import au.com.melmeren.rules.model.trigger.Trigger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A group of triggers combined with AND or OR.
 */
public class AndOrTrigger extends Trigger implements SpatialCollection
{
    private final Operator operator;
    private final Collection<Trigger> triggers;

    public AndOrTrigger(Operator operator, Collection<Trigger> triggers)
    {
        this.operator = operator;
        this.triggers = new ArrayList<>(triggers);
    }

    public Operator getOperator()
    {
        return operator;
    }

    /**
     * The live, mutable children.
     */
    public Collection<Trigger> getTriggers()
    {
        return triggers;
    }

    @Override
    public Collection<SpatialModel> getSpatialModels()
    {
        // Spatial walkers get a read-only view over the same list, so changes made through
        // getTriggers still show through it.
        return Collections.<SpatialModel>unmodifiableCollection(triggers);
    }
}

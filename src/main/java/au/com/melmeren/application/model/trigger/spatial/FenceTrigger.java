/*
 * Trigger that fires on a Fence and offers it as the spatial object. It mirrors BeaconTrigger:
 * both compare by the ID of their wrapped object, so fence and beacon triggers can be sorted
 * together, and objects of any other type compare as 0. Equality and the hash rest solely on the
 * fence, with no identifier check.
 */
package au.com.melmeren.application.model.trigger.spatial;

import au.com.melmeren.common.HashCodeUtils;
import au.com.melmeren.util.CollectionUtils;
import au.com.melmeren.application.model.trigger.TriggerType;
import au.com.melmeren.application.model.geo.Fence;
import au.com.melmeren.rules.model.trigger.Trigger;
import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.model.geo.ISpatialObject;

/**
 * The Class FenceTrigger.
 */
public class FenceTrigger extends Trigger implements BeaconModel, Comparable<Object>
{

    /** The fence. */
    private Fence fence;

    /**
     * Instantiates a new fence trigger.
     */
    public FenceTrigger()
    {
        super();
    }

    public Fence getFence()
    {
        return fence;
    }

    public void setFence(Fence fence)
    {
        this.fence = fence;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    @Override
    public String getType()
    {
        // Reports "Fences", the enum constant's name.
        return TriggerType.Fences.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(Object obj)
    {
        int result = 0;
        if (obj instanceof FenceTrigger)
        {
            // Requires a fence on this trigger and on the other, since getID is called on it
            // directly.
            result = this.getFence().getID().compareTo(((FenceTrigger) obj).getFence().getID());
        } else if (obj instanceof BeaconTrigger)
        {
            // Compares a fence ID with a beacon ID, the counterpart of the beacon-to-fence case in
            // BeaconTrigger.compareTo.
            result = this.getFence().getID().compareTo(((BeaconTrigger) obj).getBeacon().getID());
        }
        return result;
    }

    /**
     * Gets the spacial object.
     *
     * @return the spacial object
     */
    @Override
    public ISpatialObject getSpatialObject()
    {
        return fence;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o)
    {
        final boolean result;
        if (this == o)
        {
            result = true;
        } else if (!(o instanceof FenceTrigger))
        {
            result = false;
        } else
        {
            // Unlike BeaconTrigger, no identifier is compared, so two fence triggers on equal
            // fences are equal whatever their identifiers.
            final FenceTrigger that = (FenceTrigger) o;

            // compare the attributes
            if (fence != null ? !CollectionUtils.areEqual(fence, that.fence) : that.fence != null)
            {
                result = false;
            } else
            {
                result = true;
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        return fence != null ? HashCodeUtils.hash(fence) : 0;
    }
}

/*
 * Trigger that fires on a Beacon, pairing it with a Proximity and offering the beacon as its
 * spatial object. It orders itself against FenceTrigger instances by the ID of the wrapped beacon
 * or fence, so a mixed list of spatial triggers sorts by the IDs of their objects. Equality needs
 * the same identifier and an equal beacon, while the hash uses the beacon alone; proximity takes
 * part in neither.
 */
package au.com.melmeren.application.model.trigger.spatial;

import au.com.melmeren.common.HashCodeUtils;
import au.com.melmeren.util.CollectionUtils;
import au.com.melmeren.application.model.Proximity;
import au.com.melmeren.application.model.trigger.TriggerType;
import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.rules.model.trigger.Trigger;
import au.com.melmeren.rules.model.trigger.BeaconModel;
import au.com.melmeren.model.geo.ISpatialObject;

/**
 * The Class BeaconTrigger.
 */
public class BeaconTrigger extends Trigger implements BeaconModel, Comparable<Object>
{

    /** The proximity. */
    private Proximity proximity;

    /** The beacon. */
    private Beacon beacon;

    /**
     * Instantiates a new beacon trigger.
     */
    public BeaconTrigger()
    {
        super();
    }

    public Beacon getBeacon()
    {
        return beacon;
    }

    public void setProximity(Proximity proximity)
    {
        this.proximity = proximity;
    }

    public void setBeacon(Beacon beacon)
    {
        this.beacon = beacon;
    }

    public Proximity getProximity()
    {
        return proximity;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    @Override
    public String getType()
    {
        // Uses the enum constant's name, so the type string is "Beacons".
        return TriggerType.Beacons.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(Object obj)
    {
        // Stays 0 for any object that is neither trigger kind, null included, so such objects rank
        // as equal to this one.
        int result = 0;
        if (obj instanceof BeaconTrigger)
        {
            // Both triggers need a beacon set, since its ID is read without a null check.
            result = this.getBeacon().getID().compareTo(((BeaconTrigger) obj).getBeacon().getID());
        } else if (obj instanceof FenceTrigger)
        {
            result = this.getBeacon().getID().compareTo(((FenceTrigger) obj).getFence().getID());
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
        return beacon;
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
        } else if (!(o instanceof BeaconTrigger))
        {
            result = false;
        } else
        {
            final BeaconTrigger that = (BeaconTrigger) o;

            // Checked before the beacon, so two triggers on the same beacon with different
            // identifiers are unequal.
            if (!that.getIdentifier().equals(getIdentifier()))
            {
                result = false;
            }
            // compare the attributes
            else if (beacon != null ? !CollectionUtils.areEqual(beacon, that.beacon) : that.beacon != null)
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
        // Built from the beacon alone, so triggers that differ only by identifier or proximity
        // share a hash.
        return beacon != null ? HashCodeUtils.hash(beacon) : 0;
    }
}

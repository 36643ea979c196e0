package au.com.melmeren.application.model.beacon;

import au.com.melmeren.model.ManagedObject;
import au.com.melmeren.model.geo.Circle;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.ISpatialObject;
import au.com.melmeren.model.geo.Location;
import au.com.melmeren.model.geo.Point;

import java.util.UUID;

/**
 * A Beacon is a Managed Object whose geometry is a circle around its location, widened by its radius.
 *
 */
public final class Beacon extends ManagedObject implements ISpatialObject
{
    /** Beacon UUID. */
    private UUID uuid;

    /** The name of this Beacon. */
    private String name;

    /** The description of this Beacon. */
    private String description;

    /** The code of this Beacon. */
    private String code;

    /** The label of this Beacon. */
    private String label;

    /** The location of the Beacon. */
    private Location location;

    /** The radius of this Beacon, added to the location accuracy. */
    private int radius;

    /** The Major value. */
    private int major;

    /** The Minor value. */
    private int minor;

    /** The priority of the Beacon. Defaults to 1. */
    private int priority = 1;

    /** Platform where the Beacon is supported. */
    private Platform platform;

    /** Indicate whether the Beacon is active or not. */
    private boolean enabled = false;

    public String getName()
    {
        return name;
    }

    public int getMajor()
    {
        return major;
    }

    public void setMajor(int major)
    {
        this.major = major;
    }

    public void setPlatform(Platform platform)
    {
        this.platform = platform;
    }

    public void setLocation(Location location)
    {
        this.location = location;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setUuid(UUID uuid)
    {
        this.uuid = uuid;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public String getDescription()
    {
        return description;
    }

    public void setMinor(int minor)
    {
        this.minor = minor;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Location getLocation()
    {
        return location;
    }

    public void setRadius(int radius)
    {
        this.radius = radius;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getLabel()
    {
        return label;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * @return The radius of this Beacon.
     */
    public int getRadius()
    {
        return radius;
    }

    /**
     * @return The priority of the Beacon.
     */
    public int getPriority()
    {
        return priority;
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
        } else if (o == null || getClass() != o.getClass())
        {
            result = false;
        } else if (!super.equals(o))
        {
            result = false;
        } else
        {
            final Beacon that = (Beacon) o;

            // compare all the attributes
            if (radius != that.radius)
            {
                result = false;
            } else if (major != that.major)
            {
                result = false;
            } else if (minor != that.minor)
            {
                result = false;
            } else if (priority != that.priority)
            {
                result = false;
            } else if (enabled != that.enabled)
            {
                result = false;
            } else if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null)
            {
                result = false;
            } else if (name != null ? !name.equals(that.name) : that.name != null)
            {
                result = false;
            } else if (description != null ? !description.equals(that.description) : that.description != null)
            {
                result = false;
            } else if (platform != null ? !platform.equals(that.platform) : that.platform != null)
            {
                result = false;
            } else if (label != null ? !label.equals(that.label) : that.label != null)
            {
                result = false;
            } else if (code != null ? !code.equals(that.code) : that.code != null)
            {
                result = false;
            } else if (location != null ? !location.equals(that.location) : that.location != null)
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
     * Gets the geometry.
     *
     * @return the geometry
     */
    @Override
    public Geometry getGeometry()
    {
        // With no location the geometry is a zero-radius circle at Point.Origin rather than null.
        if (location == null)
        {
            return new Circle(Point.Origin, 0.0);
        } else
        {
            // The radius widens the location accuracy: an accuracy of 5 plus a radius of 10 gives
            // a circle of radius 15.
            return new Circle(location.getPoint(), location.getAccuracy() + radius);
        }
    }
}

package au.com.melmeren.application.model.geo;

import au.com.melmeren.util.CollectionUtils;
import au.com.melmeren.common.HashCodeUtils;
import au.com.melmeren.model.ManagedObject;
import au.com.melmeren.model.geo.Geometry;
import au.com.melmeren.model.geo.ISpatialObject;

/**
 * The Fence class represents a Fence: a geometry with a name, a description, a colour, an associated application and
 * an accuracy.
 * 
 *
 */
public final class Fence extends ManagedObject implements ISpatialObject
{

    /** The geometry associated with the fence. */
    private Geometry geometry;

    /** The name of the Fence. */
    private String name;

    /** The description of the Fence. */
    private String description;

    /** The associated application ID. */
    private String applicationId;

    /** The fence colour. */
    private String color;

    /** The fence accuracy. */
    private Fence.Accuracy accuracy;

    /**
     * Instantiates a new fence.
     */
    public Fence()
    {

    }

    /**
     * Gets the accuracy.
     *
     * @return the accuracy
     */
    public Fence.Accuracy getAccuracy()
    {
        return accuracy;
    }

    /**
     * Gets the application id.
     *
     * @return the application id
     */
    public String getApplicationId()
    {
        return applicationId;
    }

    /**
     * Gets the geometry.
     *
     * @return the geometry
     */
    @Override
    public Geometry getGeometry()
    {
        return geometry;
    }

    /**
     * Gets the name.
     *
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the the fence accuracy.
     *
     * @param nAccuracy
     *            the accuracy to set
     */
    public void setAccuracy(Fence.Accuracy nAccuracy)
    {
        accuracy = nAccuracy;
    }

    /**
     * Sets the application id.
     *
     * @param nApplicationId
     *            the application id
     */
    public void setApplicationId(String nApplicationId)
    {
        applicationId = nApplicationId;
    }

    /**
     * Sets the colour of the fence.
     *
     * @param nColor
     *            the nColor to set
     */
    public void setColor(String nColor)
    {
        color = nColor;
    }

    /**
     * Sets the description.
     *
     * @param nDescription
     *            the description
     */
    public void setDescription(String nDescription)
    {
        description = nDescription;
    }

    /**
     * Sets the geometry.
     *
     * @param nGeometry
     *            the geometry
     */
    public void setGeometry(Geometry nGeometry)
    {
        geometry = nGeometry;
    }

    /**
     * Sets the name.
     *
     * @param nName
     *            the name to set
     */
    public void setName(String nName)
    {
        name = nName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object obj)
    {
        boolean result = true;
        // On identity the result keeps its initial value of true.
        if (this == obj)
        {
        } else if (!(obj instanceof Fence))
        {
            result = false;
        } else if (!super.equals(obj))
        {
            result = false;
        } else
        {
            Fence f = (Fence) obj;
            // Each field is null-safe, so two nulls match. Geometry goes through
            // CollectionUtils.areEqual like the triggers' spatial objects.
            if (color != null ? !color.equals(f.color) : f.color != null)
                result = false;
            else if (description != null ? !description.equals(f.description) : f.description != null)
                result = false;
            else if (geometry != null ? !CollectionUtils.areEqual(geometry, f.geometry) : f.geometry != null)
                result = false;
            else if (name != null ? !name.equals(f.name) : f.name != null)
                result = false;
            else if (applicationId != null ? !applicationId.equals(f.applicationId) : f.applicationId != null)
                result = false;
            else
                result = accuracy != null ? accuracy.equals(f.accuracy) : f.accuracy == null;
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Accuracy is compared in equals but left out of the hash. Fences that differ only in
        // accuracy share a hash code, which still keeps the equals contract.
        int result = super.hashCode();
        result = 31 * result + (geometry != null ? HashCodeUtils.hash(geometry) : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (applicationId != null ? applicationId.hashCode() : 0);
        return result;
    }

    /**
     * This enum class contains the possible accuracies of a Fence.
     * 
     *
     */
    public enum Accuracy
    {

        /** Low accuracy. */
        Low(0),
        /** High accuracy. */
        High(1);

        private int accuracy;

        Accuracy(int accuracy)
        {
            // Each constant stores a fixed code: 0 for Low, 1 for High.
            this.accuracy = accuracy;
        }

    }
}

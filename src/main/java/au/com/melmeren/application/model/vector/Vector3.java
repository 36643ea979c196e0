/*
 * Mutable three-component float vector with value equality and a hash over the raw bits of x, y
 * and z.
 */
package au.com.melmeren.application.model.vector;

/**
 * A three dimensional vector.
 * 
 */
public final class Vector3
{

    private float x;

    private float y;

    private float z;

    /**
     * Leaves all three components at 0.
     */
    public Vector3()
    {
    }

    /**
     * Instantiates a new vector3.
     *
     * @param x
     *            the x
     * @param y
     *            the y
     * @param z
     *            the z
     */
    public Vector3(float x, float y, float z)
    {
        setX(x);
        setY(y);
        setZ(z);
    }

    public float getY()
    {
        return y;
    }

    public void setY(float y)
    {
        this.y = y;
    }

    public float getX()
    {
        return x;
    }

    public void setX(float x)
    {
        this.x = x;
    }

    public float getZ()
    {
        return z;
    }

    public void setZ(float z)
    {
        this.z = z;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object o)
    {
        boolean result;
        if (this == o)
        {
            result = true;
        }
        else if (!(o instanceof Vector3))
        {
            result = false;
        }
        else
        {
            // Float.compare treats NaN as equal to NaN and 0.0f as differing from -0.0f, so
            // Vector3(0f, 0f, 0f) and Vector3(-0f, 0f, 0f) are unequal.
            final Vector3 that = (Vector3) o;

            // compare all the attributes
            if (Float.compare(that.x, this.x) != 0)
            {
                result = false;
            } else if (Float.compare(that.y, this.y) != 0)
            {
                result = false;
            } else if (Float.compare(that.z, this.z) != 0)
            {
                result = false;
            }
            else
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
        // floatToIntBits maps every NaN to one bit pattern and keeps the sign of zero, matching
        // Float.compare in equals, so equal vectors always share a hash.
        int result = Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        result = 31 * result + Float.floatToIntBits(z);
        return result;
    }
}

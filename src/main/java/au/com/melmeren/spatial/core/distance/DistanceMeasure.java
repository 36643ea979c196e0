package au.com.melmeren.spatial.core.distance;

/**
 * Distance in metres between two shapes.
 */
public interface DistanceMeasure<T>
{
    double distance(T a, T b);
}

package au.com.melmeren.point.net.engine;

/**
 * Wraps a single float, exposed read-only.
 */
final class ValueHolder {
    /**
     * data placeholder
     */
    private float value;

    /**
     * get the data
     *
     * @return data
     */
    public float getValue() {
        return value;
    }
}

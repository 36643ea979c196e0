package au.com.melmeren.common;

/**
 * Null-safe hash helpers, consistent with CollectionUtils.areEqual.
 */
public final class HashCodeUtils {

    private HashCodeUtils() {
    }

    public static int hash(Object o) {
        return o == null ? 0 : o.hashCode();
    }
}

package au.com.melmeren.util;

/**
 * Null-safe comparison helpers.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True when both are null or a.equals(b); lists compare element by element through List.equals.
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

package au.com.melmeren.identity.generator;

/**
 * Supplies ids for new managed objects.
 */
public interface IdGenerator {
    String nextId();
}

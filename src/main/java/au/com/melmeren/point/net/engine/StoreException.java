package au.com.melmeren.point.net.engine;

/**
 * Thrown when the checkout store cannot be written.
 */
class StoreException extends Exception {
    StoreException(Throwable cause) {
        super(cause);
    }
}

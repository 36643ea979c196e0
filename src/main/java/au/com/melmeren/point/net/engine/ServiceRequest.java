package au.com.melmeren.point.net.engine;

import java.util.UUID;

/**
 * A request to the SDK's server: its payload and kind (1 = authentication, 3 = check-in/out).
 */
final class ServiceRequest {

    private final String id = UUID.randomUUID().toString();
    private final Object payload;
    private final int kind;

    ServiceRequest(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    String getId() {
        return id;
    }
}

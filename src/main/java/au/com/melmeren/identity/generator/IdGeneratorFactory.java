package au.com.melmeren.identity.generator;

import java.util.UUID;

/**
 * Creates the id generator: each id is a random UUID string.
 */
public final class IdGeneratorFactory {

    private IdGeneratorFactory() {
    }

    public static IdGenerator create() {
        return new IdGenerator() {
            @Override
            public String nextId() {
                return UUID.randomUUID().toString();
            }
        };
    }
}

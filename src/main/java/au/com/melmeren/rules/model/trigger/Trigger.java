package au.com.melmeren.rules.model.trigger;

import au.com.melmeren.identity.generator.IdGenerator;
import au.com.melmeren.identity.generator.IdGeneratorFactory;
import au.com.melmeren.rules.model.spatial.SpatialModel;

/**
 * Base of a zone's trigger tree. The tree is also the zone's spatial tree: groups are spatial
 * collections and fence and beacon triggers are its leaves.
 */
public abstract class Trigger implements SpatialModel
{
    private static final IdGenerator idGenerator = IdGeneratorFactory.create();

    private String identifier = idGenerator.nextId();

    public String getIdentifier()
    {
        return identifier;
    }

    public String getType()
    {
        return getClass().getSimpleName();
    }
}

/*
 * Declares an empty subclass of ManagedObject with a no-argument constructor.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.model.ManagedObject;

class EngineModel extends ManagedObject {

    public EngineModel() {
        super();
    }
}

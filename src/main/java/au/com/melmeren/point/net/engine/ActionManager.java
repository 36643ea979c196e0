package au.com.melmeren.point.net.engine;

import android.content.Context;

import au.com.melmeren.application.model.event.checkout.CheckoutInfo;
import au.com.melmeren.identity.generator.IdGenerator;
import au.com.melmeren.identity.generator.IdGeneratorFactory;

import java.util.Date;

/**
 * Builds the check-in records that are reported to the server and kept for the check-out.
 */
final class ActionManager {

    private static ActionManager instance;
    private final IdGenerator idGenerator = IdGeneratorFactory.create();

    static synchronized ActionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ActionManager();
        }
        return instance;
    }

    /**
     * A new id, the zone of the location state and the time of its fix.
     */
    CheckoutInfo createAction(LocationState locationState) {
        CheckoutInfo action = new CheckoutInfo();
        action.setId(idGenerator.nextId());
        action.setZoneId(locationState.getZoneId());
        action.setDate(new Date(locationState.getLocation().getTime()));
        return action;
    }
}

package au.com.melmeren.point;

import au.com.melmeren.point.net.engine.BDError;
import au.com.melmeren.point.net.engine.ZoneInfo;

import java.util.List;

/**
 * Implement this interface to receive the status of the point service and its zone updates.
 */
public interface ServiceStatusListener {

    void onBlueDotPointServiceStartedSuccess();

    void onBlueDotPointServiceError(BDError error);

    void onBlueDotPointServiceStop();

    /**
     * @param zoneInfos the zones of the new rule set
     */
    void onRuleUpdate(List<ZoneInfo> zoneInfos);
}

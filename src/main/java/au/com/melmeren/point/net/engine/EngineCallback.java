/*
 * Callback for engine text messages and a final result model.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.network.api.model.result.ResultModel;

interface EngineCallback {

    void onMessage(String message);

    void onResult(ResultModel error);
}

/*
 * Stores each service status broadcast in the ServiceManager's receivedIntent. When status
 * listeners exist, the manager dispatches it to them and clears it at once; otherwise the latest
 * status waits for the next listener to be added.
 */
package au.com.melmeren.point.net.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ServiceStatusReceiver extends BroadcastReceiver {

    final ServiceManager serviceManager;
    ServiceStatusReceiver(ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        serviceManager.receivedIntent = intent;
        synchronized (serviceManager.serviceStatusListeners) {
            if (serviceManager.serviceStatusListeners.size() > 0) {
                serviceManager.handleIntent();
            }
        }
    }
}

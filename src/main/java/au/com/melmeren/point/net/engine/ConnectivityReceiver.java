/*
 * Broadcast receiver tied to one ServiceController. On each intent it looks up the active network
 * and asks the controller to resume the stored checkouts only when that network is connected.
 */
package au.com.melmeren.point.net.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Resends the stored checkouts when the device gets a network connection.
 */
final class ConnectivityReceiver extends BroadcastReceiver {

    private final ServiceController controller;

    ConnectivityReceiver(ServiceController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        // With no manager or no active network nothing happens, so a disconnect broadcast is
        // ignored.
        if (network != null && network.isConnected()) {
            controller.resumeCheckouts();
        }
    }
}

// Stand-in for Google Play services' FusedLocationProviderApi: hands on to android.location.LocationManager, so a location set on the device reaches the app.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
        }
        return last;
    }

    public void requestLocationUpdates(GoogleApiClient client, final LocationRequest request,
                                       final LocationListener listener) {
        final LocationManager manager = manager(client);
        final android.location.LocationListener bridge = new android.location.LocationListener() {
            private int mCount;

            @Override
            public void onLocationChanged(Location location) {
                if (mCount >= request.mNumUpdates) return;
                if (++mCount >= request.mNumUpdates) manager.removeUpdates(this);
                listener.onLocationChanged(location);
            }
        };
        for (String provider : manager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Updates always arrive on the main thread in this stub; the fused API delivers
                // them on the looper of the thread that asked.
                manager.requestLocationUpdates(provider, request.mInterval, 0, bridge, Looper.getMainLooper());
            }
        }
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                manager.removeUpdates(bridge);
            }
        };
        client.onDisconnect(remove);
        if (request.mExpirationDuration != Long.MAX_VALUE) {
            new Handler(Looper.getMainLooper()).postDelayed(remove, request.mExpirationDuration);
        }
    }

    private static LocationManager manager(GoogleApiClient client) {
        if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}

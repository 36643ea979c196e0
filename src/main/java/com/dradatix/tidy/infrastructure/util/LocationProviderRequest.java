package com.dradatix.tidy.infrastructure.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dradatix.tidy.domain.interfaces.AsyncErrorCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;

/**
 * Allows external clients to register a location listener with google play services.
 */
public class LocationProviderRequest implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = LocationProviderRequest.class.getName();
    private final AsyncErrorCallback mErrorListener;
    private LocationListener mLocationListener;
    private GoogleApiClient mClient;
    private LocationMode mMode;
    private Context mContext;

    private Navigator mNavigator;

    /**
     * @param context      Context for google play client and settings intents
     * @param mode         See LocationMode enum class
     * @param locationListener Object to be notified of the location changed event
     * @param errorListener Object to be notified of errors
     * @param navigator    Used to ask for the location permission when it is missing
     */
    public LocationProviderRequest(Context context, LocationMode mode, LocationListener locationListener,
                                   AsyncErrorCallback errorListener, Navigator navigator) {
        mLocationListener = locationListener;
        mMode = mode;
        mErrorListener = errorListener;
        mContext = context;
        mNavigator = navigator;
        connectClient();
    }

    @Override
    public void onConnected(Bundle bundle) {

        // No point taking further action if there's no listener to fire!
        if (mLocationListener == null) {
            return;
        }

        // Either fine or coarse permission is enough to continue.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Only asks for the permission; this class does not retry once it is granted.
            mNavigator.goToGrantLocationPermission();

            return;
        }

        // Updates every 100 ms at high accuracy and keep coming until close() is called.
        if (mMode == LocationMode.CONTINUOUS) {
            LocationRequest request = LocationRequest.create();
            request.setInterval(100);
            request.setFastestInterval(100);
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            LocationServices.FusedLocationApi.requestLocationUpdates(mClient, request, mLocationListener);
        } else if (mMode == LocationMode.SINGLE) {
            // Asks for a single fix that expires after 5 s. If no fix arrives in time the listener
            // is not called and the client stays connected until close().
            LocationRequest request = LocationRequest.create()
                    .setNumUpdates(1)
                    .setInterval(5000)
                    .setMaxWaitTime(5000)
                    .setExpirationDuration(5000)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Wraps the caller's listener so the client disconnects right after the one delivered
            // fix.
            LocationServices.FusedLocationApi.requestLocationUpdates(mClient, request, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    mLocationListener.onLocationChanged(location);
                    LocationProviderRequest.this.close();
                }
            });
        } else if (mMode == LocationMode.LAST) {
            // The listener gets whatever the last known location is, which can be null when none
            // is cached.
            Location location = LocationServices.FusedLocationApi.getLastLocation(mClient);
            mLocationListener.onLocationChanged(location);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e(TAG, connectionResult.toString());
        // The error listener is optional. Without it, failures are only logged.
        if (mErrorListener != null) {
            mErrorListener.onFail(new Exception(connectionResult.toString()));
        }
    }

    /**
     * Disconnect client and unregister all listeners.
     */
    public void close() {
        disconnectClient();
    }

    /**
     * Connect google play client.
     */
    private synchronized void connectClient() {
        // Reuses an existing client instead of building a second one.
        if (mClient == null) {
            mClient = buildGoogleApiClient(mContext);
        }
        if (!mClient.isConnected()) {
            mClient.connect();
        }
    }

    private synchronized void disconnectClient() {
        // A client that is neither connected nor connecting is kept and reused by the next connectClient().
        if (mClient != null && (mClient.isConnected() || mClient.isConnecting())) {
            mClient.disconnect();
            mClient = null;
        }
    }

    /**
     * Build the google api client.
     */
    protected synchronized GoogleApiClient buildGoogleApiClient(Context context) {
        // Registers this object for both connection and failure callbacks.
        return new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    public enum LocationMode {
        SINGLE, CONTINUOUS, LAST
    }

}

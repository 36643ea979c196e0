// Stand-in for the GCM connection servers: InstanceID registers each device token here, and deliver(token, data)
// hands the message to that device as the c2dm RECEIVE broadcast its GcmReceiver listens for.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class GcmDelivery {
    private static final Map<String, Pair<Context, String>> sDevices = new HashMap<>();

    public static synchronized void register(String token, Context context, String senderId) {
        sDevices.put(token, Pair.create(context.getApplicationContext(), senderId));
    }

    /** False when no device holds the token. */
    public static boolean deliver(String token, Map<String, String> data) {
        Pair<Context, String> device;
        synchronized (GcmDelivery.class) {
            device = sDevices.get(token);
        }
        if (device == null) return false;
        Intent intent = new Intent(GcmReceiver.ACTION_RECEIVE).setPackage(device.first.getPackageName()).putExtra("from", device.second);
        for (Map.Entry<String, String> e : data.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        device.first.sendBroadcast(intent);
        return true;
    }
}

// Stand-in for Google Play services' InstanceID: the token is made on the device (a random UUID per sender and scope) and kept in SharedPreferences, and registered with the GCM stand-in (GcmDelivery).
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmDelivery;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final SharedPreferences mPrefs;
    private final Context mContext;

    private InstanceID(Context context) {
        mContext = context;
        mPrefs = context.getApplicationContext().getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            String token = mPrefs.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                mPrefs.edit().putString(key, token).apply();
            }
            GcmDelivery.register(token, mContext, authorizedEntity);
            return token;
        }
    }
}

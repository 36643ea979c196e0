// Stand-in for Google Cloud Messaging's GcmReceiver: hands a received push message to the app's own service for the c2dm RECEIVE action.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.List;

public class GcmReceiver extends BroadcastReceiver {
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_RECEIVE.equals(intent.getAction())) return;
        Intent service = new Intent(ACTION_RECEIVE).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(service, 0);
        if (found.isEmpty()) {
            Log.e("GcmReceiver", "No service in " + context.getPackageName() + " handles " + ACTION_RECEIVE);
            return;
        }
        service.setComponent(new ComponentName(context.getPackageName(), found.get(0).serviceInfo.name));
        if (intent.getExtras() != null) service.putExtras(intent.getExtras());
        // The service is started without a wake lock here; Google's GcmReceiver, a
        // WakefulBroadcastReceiver, holds one while the service starts.
        context.startService(service);
    }
}

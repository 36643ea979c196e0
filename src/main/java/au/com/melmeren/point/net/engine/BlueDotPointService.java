package au.com.melmeren.point.net.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background point service: it relays the SDK's status broadcasts to the status listeners while
 * it runs, starts the ServiceController on each start request and stops it on destroy. isStarted is
 * set once authentication has succeeded.
 */
public class BlueDotPointService extends Service {

    public static final String TAG = "BlueDotPointService";
    static boolean isStarted = false;

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.getInstance(this).registerReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ServiceController.getInstance(getApplicationContext()).start();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        ServiceController.getInstance(getApplicationContext()).stop();
        isStarted = false;
        ServiceManager.getInstance(this).unRegisterReceiver();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

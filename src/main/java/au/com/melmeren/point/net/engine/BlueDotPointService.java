package au.com.melmeren.point.net.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background point service. isStarted is set once authentication has succeeded.
 */
public class BlueDotPointService extends Service {

    public static final String TAG = "BlueDotPointService";
    static boolean isStarted = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

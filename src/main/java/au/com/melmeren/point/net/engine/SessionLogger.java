/*
 * Writes debug log lines to logcat, to an optional static sink, and as appended CSV rows in a
 * bluelogs folder on external storage. logData is static and synchronized, so calls from different
 * threads each write a whole row in turn. The file name is rebuilt on each call from a prefix, the
 * device model and the telephony device id.
 */
package au.com.melmeren.point.net.engine;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SessionLogger {
    private static final String LOG_TAG = "SessionLogger";
    private static LogSink logSink = null;

    private static String currentTimestamp(){
        return new SimpleDateFormat("MM/dd HH:mm:ss", Locale.ENGLISH).format(
                new Date(System.currentTimeMillis())).toString().trim();
    }

    /**
     * Builds prefix_model_deviceid.csv with spaces removed from the model. A null prefix becomes
     * "log", and a missing context or service, or an exception, leaves "noIMEI". For example, a
     * null prefix on model "X 1" gives log_X1_noIMEI.csv.
     */
    private static String getFileName(String prefix, Context context) {
        String model = Build.MODEL.replace(" ", "");
        String imei = "noIMEI";
        try {
            if (context != null) {
                TelephonyManager telephonyManager = ((TelephonyManager) (context.getSystemService(Context.TELEPHONY_SERVICE)));
                if (telephonyManager != null)
                    imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "getFileName(): " + e.getMessage());
        }
        if(prefix==null){
            prefix = "log";
        }
        return  prefix +"_" + model + "_" +  imei + ".csv";
    }

    public static synchronized void logData(String data, String name, Context context, boolean isExternal, boolean isFile){
        Log.d(LOG_TAG,"> " + data);
        if(isExternal) {
            if(logSink != null)
                logSink.write(data);
        }

        if(isFile){
            // Each row holds the formatted local time, the epoch milliseconds, then the data, with
            // a newline added only when the data lacks one.
            String line = currentTimestamp() + ","
                    + System.currentTimeMillis() + "," + (data.endsWith("\n") ? data : data + "\n");
            File esd = new File(Environment.getExternalStorageDirectory().getPath() + "/bluelogs");
            if (!esd.exists())
                esd.mkdir();
            String filename = getFileName(name, context);
            File file = new File(esd, filename);
            // Failures to create or write the file are logged and swallowed, so callers never see
            // an exception from the file step.
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream stream = new FileOutputStream(file, true);
                OutputStreamWriter writer = new OutputStreamWriter(stream);
                try {
                    writer.append(line);
                } finally {
                    try {
                        writer.close();
                    } finally {
                        stream.close();
                    }
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, "logData(): " + e);
            }
        }
    }
}

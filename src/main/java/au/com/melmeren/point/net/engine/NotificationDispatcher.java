/*
 * Carries out one zone event on its own thread. run checks the event's type and then vibrates,
 * opens a URL, posts a notification, speaks or falls back to a notification, tells application
 * listeners of a check-in, or plays the notification ringtone. The context, event and location
 * state are fixed at construction, while the notification icon and activity are read from the
 * ServiceManager singleton when they are used. A null event, or an event of any other type, does
 * nothing.
 */
package au.com.melmeren.point.net.engine;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import au.com.melmeren.application.model.action.CheckinEvent;
import au.com.melmeren.application.model.action.SpeechEvent;
import au.com.melmeren.application.model.action.NotificationEvent;
import au.com.melmeren.application.model.action.PlayRingtoneEvent;
import au.com.melmeren.application.model.action.UrlEvent;
import au.com.melmeren.application.model.action.VibrateEvent;
import au.com.melmeren.application.model.beacon.Beacon;
import au.com.melmeren.domain.model.event.ZoneEvent;
import au.com.melmeren.model.geo.LineString;
import au.com.melmeren.point.ApplicationNotificationListener;

import java.util.Random;

/**
 * Thread class to center Notifications
 */
final class NotificationDispatcher extends Thread implements MediaPlayer.OnCompletionListener {

    private static final String TAG = NotificationDispatcher.class.getSimpleName();
    private final Context context;
    private final ZoneEvent event;
    private final LocationState locationState;
    TelephonyManager telephonyManager;
    AudioManager audioManager;
    TextToSpeech textToSpeech;

    /**
     * The location state is read only for check-in events, where it supplies the beacon or fence,
     * zone, location and proximity passed to listeners.
     */
    public NotificationDispatcher(Context context, ZoneEvent event, LocationState locationState) {
        this.context = context;
        this.event = event;
        this.locationState = locationState;
    }

    private BeaconInfo toBeaconInfo(Beacon beacon) {
        BeaconInfo info = new BeaconInfo();
        info.setDescription(beacon.getDescription());
        info.setLocation(beacon.getLocation().getPoint());
        info.setId(beacon.getID());
        info.setMacAddress(beacon.getLabel());
        info.setDescription(beacon.getDescription());
        info.setName(beacon.getName());
        info.setRange(beacon.getMajor());
        info.setTxPower(beacon.getPriority());
        return info;

    }

    /**
     * Tries the string as given first. If that fails, URLUtil.guessUrl builds a candidate, and the
     * recursive call happens only when the candidate validates, so recursion goes at most one
     * level deep and an unusable string is dropped without notice.
     */
    private void openUrl(String url) {
        // If the URL validates, start an activity for the intent
        if (URLUtil.isValidUrl(url)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            // A new task is needed to start an activity outside an activity context
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(i);
        } else {
            // Cannot validate, try to guess the URL
            url = URLUtil.guessUrl(url);
            if (URLUtil.isValidUrl(url)) {
                openUrl(url);
            }
        }
    }

    /**
     * Posts one auto-cancelling notification. A null title or body becomes a single space, and a
     * resourceId of -1, which is the ServiceManager default, falls back to a platform icon.
     */
    private void showNotification(String title, String body, String additionalText, int resourceId) {

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        if (title == null)
            title = new String(" ");

        if (body == null)
            body = new String(" ");

        if (resourceId == -1)
            resourceId = android.R.drawable.ic_notification_overlay; //just a generic icon for warning

        mBuilder.setContentTitle(title);
        mBuilder.setContentText(body);
        mBuilder.setSubText(additionalText);
        mBuilder.setSmallIcon(resourceId);
        mBuilder.setAutoCancel(true);

        // Creates an explicit intent for an Activity in your app
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // A tap target is attached only when an activity class has been registered; otherwise the
        // notification opens nothing.
        if (ServiceManager.getInstance(context).getNotificationActivity() != null) {
            Intent resultIntent = new Intent(context, ServiceManager.getInstance(context).getNotificationActivity());

            // Adds the back stack for the Intent (but not the Intent itself)
            stackBuilder.addParentStack(ServiceManager.getInstance(context).getNotificationActivity());

            // Adds the Intent that starts the Activity to the top of the stack
            stackBuilder.addNextIntent(resultIntent);

            // Every notification built here asks for request code 0, so they all share one pending
            // intent, which FLAG_UPDATE_CURRENT updates in place.
            PendingIntent resultPendingIntent =
                    stackBuilder.getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );

            mBuilder.setContentIntent(resultPendingIntent);
        }


        // Use the current time plus a random number as the id so that notifications don't replace each other.
        int randomInt = 1000;
        Random random = new Random();
        randomInt = random.nextInt(randomInt);
        // The millisecond clock is cast to int, which can wrap to a negative value, and a number
        // in 0..999 is added. Two notifications posted in the same millisecond share an id only if
        // they draw the same number, and then the later one replaces the earlier.
        int id = (int) System.currentTimeMillis() + randomInt;


        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(id, mBuilder.build());
    }

    /**
     * Used instead of speech when audio conditions rule it out. The event text becomes the body
     * under a fixed title.
     */
    private void showSpeechNotification(SpeechEvent event) {
        showNotification("Speech Notification", event.getText(), null, ServiceManager.getInstance(context).getNotificationResourceID());

    }


    /**
     * Vibrates for 1000 ms when a vibrator service exists. Any exception is logged rather than
     * ending the thread.
     */
    void vibrate() {
        try {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (v != null) {
                v.vibrate(1000);
            }
        } catch (Exception e) {
            Log.e(BlueDotPointService.TAG, "Error while performing vibration action: " + e.getMessage());
        }
    }

    void handleNotification(NotificationEvent action) {
        showNotification(action.getTitle(), action.getMessage(), action.getSubtitle(), ServiceManager.getInstance(context).getNotificationResourceID());
    }

    /**
     * Speaking is left to SpeechInitListener, which TextToSpeech calls back once initialisation
     * ends. The new engine replaces any earlier one held in the field.
     */
    public void speak(SpeechEvent speechNotification) {
        //creating a temporary instance of TextToSpeech to notify individual point
        textToSpeech = new TextToSpeech(context, new SpeechInitListener(this, speechNotification));
    }


    /**
     * prepare is synchronous, so this thread blocks until the player is ready. A failure at any
     * step releases the player at once; otherwise onCompletion releases it after playback.
     */
    void playRingtone() {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        MediaPlayer m = new MediaPlayer();
        try {
            m.setDataSource(context, uri);
            m.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            m.setOnCompletionListener(this);
            m.prepare();
            m.start();
        } catch (Exception e) {
            m.release();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }

    @Override
    public void run() {
        if (event != null) {
            if (event instanceof VibrateEvent) {
                vibrate();
            } else if (event instanceof UrlEvent) {
                final UrlEvent urlEvent = (UrlEvent) event;
                if (!TextUtils.isEmpty(urlEvent.getUrl())) {
                    openUrl(urlEvent.getUrl());
                }
            } else if (event instanceof NotificationEvent) {
                final NotificationEvent notificationEvent = (NotificationEvent) event;
                handleNotification(notificationEvent);
            } else if (event instanceof SpeechEvent) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final SpeechEvent speechEvent = (SpeechEvent) event;

                // Any one of these turns speech into a silent notification: music playing, the
                // ringer set to silent or vibrate, a communication-mode call, or the phone ringing
                // or off hook. A missing service skips its checks.
                boolean shouldNotSpeak = false;
                if (audioManager != null) {
                    //check if music is not currently playing
                    if (audioManager.isMusicActive()) shouldNotSpeak = true;

                    //check if audio is muted
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT || audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)
                        shouldNotSpeak = true;

                    //check is user is not on the call
                    if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) shouldNotSpeak = true;
                }
                //check if phone is not ringing and no incoming call is ongoing
                if (telephonyManager != null
                        && (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_RINGING
                        || telephonyManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK)
                        ) {
                    shouldNotSpeak = true;
                }

                if (shouldNotSpeak) {
                    showSpeechNotification(speechEvent);
                } else {
                    speak(speechEvent);
                }
            } else if (event instanceof CheckinEvent) {
                final CheckinEvent checkinEvent = (CheckinEvent) event;
                // Only events marked as checked in reach the listeners. A beacon in the location
                // state means a beacon check-in; otherwise it is a fence check-in, so a fence must
                // then be present.
                if(checkinEvent.isCheckedIn()) {
                    for (ApplicationNotificationListener listener : ServiceManager.getInstance(context).getApplicationNotificationListeners()) {
                        if (listener != null) {
                            if(locationState.getBeacon() != null){
                                BeaconInfo info = toBeaconInfo(locationState.getBeacon());
                                // For beacons, the event's check-out setting is passed on
                                // unchanged.
                                boolean spatialFlag = checkinEvent.isCheckOut();
                                listener.onCheckIntoBeacon(info, locationState.getZoneInfo(), locationState.getLocation(), locationState.getProximity(), spatialFlag);
                            } else {
                                // For fences, the check-out flag survives only when the fence
                                // geometry is not a LineString, so a line fence always reports
                                // false.
                                boolean spatialFlag = checkinEvent.isCheckOut() && !(locationState.getFence().getGeometry() instanceof LineString);
                                listener.onCheckIntoFence(locationState.getFence(), locationState.getZoneInfo(), locationState.getLocation(), spatialFlag);
                            }
                        }
                    }
                }
            } else if (event instanceof PlayRingtoneEvent) {
                playRingtone();
            }
        }
    }
}

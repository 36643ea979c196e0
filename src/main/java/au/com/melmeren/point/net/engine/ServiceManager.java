package au.com.melmeren.point.net.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import au.com.melmeren.point.ApplicationNotificationListener;
import au.com.melmeren.point.ServiceStatusListener;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide entry point for starting and stopping BlueDotPointService and for receiving its
 * status and application events.
 */
public final class ServiceManager {

    private static final String TAG = ServiceManager.class.getSimpleName();
    /**
     * Only the application context is kept, so no caller activity is held by this static field.
     */
    private static Context _context;
    public static boolean DEBUG_MODE = true;
    private static ServiceManager instance;
    private static Intent service;
    /**
     * Copy-on-write lists let the dispatch loops iterate while listeners are added or removed.
     */
    final CopyOnWriteArrayList<ServiceStatusListener> serviceStatusListeners = new CopyOnWriteArrayList<>();
    /**
     * Last status broadcast not yet delivered. Each dispatch consumes it, so a status reaches
     * listeners once.
     */
    Intent receivedIntent;
    private final CopyOnWriteArrayList<ApplicationNotificationListener> applicationNotificationListeners = new CopyOnWriteArrayList<>();
    private Class notificationActivity;
    /**
     * -1 means no icon is set; NotificationDispatcher then uses a generic system icon.
     */
    int notificationResourceID = -1;
    private ArrayList<ZoneInfo> zoneInfos = new ArrayList<>();
    private BroadcastReceiver serviceStatusReceiver = new ServiceStatusReceiver(this);

    /**
     * Private constructor called by the getInstance method
     *
     * @param context the context of the caller service or activity.
     */
    private ServiceManager(Context context) {
        super();
        // The first caller's context wins; later contexts are ignored.
        if (ServiceManager._context == null) {
            ServiceManager._context = context.getApplicationContext();
        }
        ServiceManager.service = new Intent(ServiceManager._context, BlueDotPointService.class);

    }

    /**
     * implements Singleton behaviour
     *
     * @param context the context of the caller service or activity.
     * @return instance of ServiceManager
     */
    public static ServiceManager getInstance(Context context) {
        // The context is used only when the instance is first created.
        if (instance == null) {
            instance = new ServiceManager(context);
        }
        return instance;

    }

    /* Passes the last received status intent to all status listeners */
    final void handleIntent() {
        if (receivedIntent != null) {
            String action = receivedIntent.getAction();
            if ("bluedot_point_service_started_successful".equals(action)) {
                for (ServiceStatusListener listener : serviceStatusListeners) {
                    listener.onBlueDotPointServiceStartedSuccess();
                }
            } else if ("bluedot_point_service_error".equals(action)) {
                BDError error = receivedIntent.getParcelableExtra("bluedot_error");
                for (ServiceStatusListener listener : serviceStatusListeners) {
                    listener.onBlueDotPointServiceError(error);
                }
            } else if ("bluedot_point_service_stopped".equals(action)) {
                for (ServiceStatusListener listener : serviceStatusListeners) {
                    listener.onBlueDotPointServiceStop();
                }
            }

            // Cleared even when the action matches none of the three statuses.
            receivedIntent = null;
        }
    }

    /* Passes the last received status intent to a single listener */
    private void handleIntent(ServiceStatusListener listener) {

        if (receivedIntent != null) {
            String action = receivedIntent.getAction();
            if ("bluedot_point_service_started_successful".equals(action)) {
                listener.onBlueDotPointServiceStartedSuccess();
            } else if ("bluedot_point_service_error".equals(action)) {
                listener.onBlueDotPointServiceError(receivedIntent.<BDError>getParcelableExtra("bluedot_error"));
            } else if ("bluedot_point_service_stopped".equals(action)) {
                listener.onBlueDotPointServiceStop();
            }
            receivedIntent = null;
        }
    }

    /**
     * Resets the zone states and drops any pending status; registered listeners are kept.
     */
    static void serviceManagerClean() {
        if (instance != null) {
            instance.setZoneInfos(new ArrayList<ZoneInfo>());
            instance.receivedIntent = null;
        }
    }


    /**
     * Method to add the calling activity so the point service
     * can communicate back status information.
     *
     * @param listener class that implements the ServiceStatusListener
     */
    public void addBlueDotPointServiceStatusListener(ServiceStatusListener listener) {
        // Null and already-registered listeners are ignored, so no listener receives a status
        // twice.
        if (listener != null && !serviceStatusListeners.contains(listener)) {
            handleIntent(listener);
            serviceStatusListeners.add(listener);
        }
    }

    /**
     * Returns the listeners subscribed for application notifications.
     *
     * @return the subscribed {@link ApplicationNotificationListener}s
     */
    protected CopyOnWriteArrayList<ApplicationNotificationListener> getApplicationNotificationListeners() {
        return applicationNotificationListeners;
    }

    /**
     * Method to return the activity class opened from notifications.
     *
     * @return the notification activity class
     */
    Class getNotificationActivity() {
        return notificationActivity;
    }

    /**
     * Method to return the current resource icon id being used.
     *
     * @return the resource id for the current icon
     */
    int getNotificationResourceID() {
        return notificationResourceID;
    }

    protected CopyOnWriteArrayList<ServiceStatusListener> getServiceStatusListeners() {
        return serviceStatusListeners;
    }

    /**
     * Use this method to check if the {@link BlueDotPointService} has been started
     *
     * @return true if the {@link BlueDotPointService} has been started, false otherwise
     */
    public boolean isBlueDotPointServiceRunning() {

        // Reads the service's static flag, so it reflects this process only.
        return BlueDotPointService.isStarted;

    }

    /**
     * Method to register the receiver used to get status information from the point service.
     */
    void registerReceiver() {
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("bluedot_point_service_stopped");
        localIntentFilter.addAction("bluedot_point_service_started_successful");
        localIntentFilter.addAction("bluedot_point_service_error");
        // Local broadcasts stay inside the app process. Each registration is undone by
        // unRegisterReceiver.
        LocalBroadcastManager.getInstance(_context).registerReceiver(serviceStatusReceiver, localIntentFilter);

    }

    /**
     * Method to remove a status listener.
     *
     * @param listener class that implements the ServiceStatusListener
     */
    public void removeBlueDotPointServiceStatusListener(ServiceStatusListener listener) {
        serviceStatusListeners.remove(listener);
    }

    /**
     * Send the authentication request
     *
     * @param packageName     package name
     * @param apiKey          api key
     * @param email           e-mail
     * @param statusListener  The status listener to listen to the request result
     */
    public void sendAuthenticationRequest(String packageName,
                                          String apiKey,
                                          String email,
                                          ServiceStatusListener statusListener) {
        // The listener is added before the service starts so that the first status reaches it.
        this.addBlueDotPointServiceStatusListener(statusListener);
        // Credentials are saved and marked not authenticated before the service is started.
        PreferencesStore.getInstance(_context).saveAuthentication(packageName, apiKey, email);
        // The extra stays on the shared static intent, so later starts through it carry it too.
        service.putExtra("background_mode", false);
        _context.startService(service);
    }

    /**
     * Method used by point service to set the current zone states
     *
     * @param zoneInfos set of zone states to save
     */
    protected void setZoneInfos(ArrayList<ZoneInfo> zoneInfos) {
        this.zoneInfos = zoneInfos;
    }

    /**
     * Shortcut to stop the {@link BlueDotPointService}
     */
    public void stopPointService() {
        // Recreated if missing, so stopping works even before an instance built the intent.
        if (ServiceManager.service == null) {
            ServiceManager.service = new Intent(_context.getApplicationContext(), BlueDotPointService.class);
        }
        _context.stopService(ServiceManager.service);

    }

    /**
     * Method to add the calling listener so the point service can communicate with client application
     * any events in which client application might be interested.
     *
     * @param listener class that implements the {@link ApplicationNotificationListener}
     */
    public void subscribeForApplicationNotification(ApplicationNotificationListener listener) {
        if (listener != null && !applicationNotificationListeners.contains(listener)) {
            applicationNotificationListeners.add(listener);
        }
    }


    /**
     * Method to unregister the receiver used to get status information from the point service.
     */
    void unRegisterReceiver() {
        LocalBroadcastManager.getInstance(_context).unregisterReceiver(serviceStatusReceiver);
    }

    /**
     * Method to unregister listeners.
     */
    public void unsubscribeForApplicationNotification(ApplicationNotificationListener listener) {
        // Null listeners are ignored.
        if (listener != null) {
            applicationNotificationListeners.remove(listener);
        }
    }

}

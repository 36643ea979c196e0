/*
 * Starts and stops the zone monitoring service through an IntentService and passes zone check-ins
 * to app listeners. startMonitoring registers a listener on the caller's thread and sends action
 * 1. onHandleIntent then handles each intent in turn on the service's worker thread and sends the
 * authentication request. stopMonitoring removes every listener, then sends action 0, which stops
 * the underlying service. Listener registrations live in static state shared by every instance in
 * the process.
 */
package com.zendezo.bluedottriggers;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import au.com.melmeren.point.ServiceStatusListener;
import au.com.melmeren.point.net.engine.BDError;
import au.com.melmeren.point.net.engine.ServiceManager;
import au.com.melmeren.point.net.engine.ZoneInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoneEventService extends IntentService implements ServiceStatusListener {
  /**
   * Maps each app listener to the wrapper registered for it, so a listener is subscribed once and
   * the same wrapper can later be unsubscribed.
   */
  private static final Map<ZoneListener, ZoneListenerWrapper> sListeners = new HashMap<>();

  /**
   * The service instance that was passed as the status listener, so a later instance can remove it.
   */
  private static ServiceStatusListener sStatusListener;

  public static void startMonitoring(Context context, String applicationId,
                                     String token, String email, ZoneListener listener) {
    Intent intent = new Intent(context, ZoneEventService.class);
    intent.putExtra("ZoneEvents:Action", 1);
    intent.putExtra("ZoneEvents:AppId", applicationId);
    intent.putExtra("ZoneEvents:Token", token);
    intent.putExtra("ZoneEvents:Email", email);
    // A listener already in the map is not wrapped or subscribed again; the start intent is still
    // sent.
    if (!sListeners.containsKey(listener)) {
      ZoneListenerWrapper listenerWrapper = new ZoneListenerWrapper(listener);
      getService(context).subscribeForApplicationNotification(listenerWrapper);
      sListeners.put(listener, listenerWrapper);
    }
    context.startService(intent);
  }

  public static Intent stopMonitoring(Context context) {
    Intent intent = new Intent(context, ZoneEventService.class);
    intent.putExtra("ZoneEvents:Action", 0);
    // Unsubscribes all wrappers, not a single one; there is no way to remove one listener alone.
    for (ZoneListenerWrapper listenerWrapper: sListeners.values()) {
      getService(context).unsubscribeForApplicationNotification(listenerWrapper);
    }
    sListeners.clear();
    context.startService(intent);
    return intent;
  }


  public ZoneEventService() {
    super("ZoneEvents");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    // A missing action reads as 0, so anything but 1 is treated as a stop.
    if (extras.getInt("ZoneEvents:Action", 0) == 1) {
      start(extras.getString("ZoneEvents:AppId"),
          extras.getString("ZoneEvents:Token"),
          extras.getString("ZoneEvents:Email"));
    } else {
      stop();
    }
  }

  private ServiceManager getService() {
    return getService(this);
  }

  private static ServiceManager getService(Context context) {
    return ServiceManager.getInstance(context);
  }

  public boolean isStarted() {
    return getService().isBlueDotPointServiceRunning();
  }

  private static final String TAG = ZoneEventService.class.getSimpleName();

  private void start(String applicationId, String token, String email) {
    // If the service is already running, no new authentication request is sent and sStatusListener
    // keeps its earlier instance.
    if (!isStarted()) {
      sStatusListener = this;
      // This instance receives the status callbacks below.
      getService().sendAuthenticationRequest(applicationId, token, email, this);
    }
  }

  private void stop() {
    if (isStarted()) {
      getService().stopPointService();
      // Removes the instance stored at start, which may differ from this one, because each intent
      // can be handled by a new service instance.
      getService().removeBlueDotPointServiceStatusListener(sStatusListener);
      sStatusListener = null;
    }
    // Called even when nothing was running, so a stop request always ends this service.
    stopSelf();
  }

  @Override
  public void onBlueDotPointServiceStartedSuccess() {
    Log.d(TAG, "BlueDot services started");
  }

  @Override
  public void onBlueDotPointServiceStop() {
    Log.d(TAG, "BlueDot services stopped");
  }

  @Override
  public void onBlueDotPointServiceError(BDError bdError) {
    Log.e(TAG, "BlueDot services error");
  }

  @Override
  public void onRuleUpdate(List<ZoneInfo> list) {
    Log.d(TAG, "BlueDot rules updated");
  }
}

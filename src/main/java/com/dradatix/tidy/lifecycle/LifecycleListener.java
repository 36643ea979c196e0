/*
 * Callback contract for objects that follow a host's start, resume, pause, stop and destroy
 * events.
 */
package com.dradatix.tidy.lifecycle;

public interface LifecycleListener {
    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}

/*
 * Contract for a source that forwards activity results to one registered listener.
 */
package com.dradatix.tidy.domain.android;

public interface ActivityResultEmitter {

    void setResultListener(ActivityResultListener listener);

}

/*
 * Completion callback with no result value; it adds onSuccess to the error callback.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AsyncCallback extends AsyncErrorCallback {
    void onSuccess();
}

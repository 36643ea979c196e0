/*
 * Async callback that delivers a typed result on success or an exception on failure.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AsyncResultCallback<T> extends AsyncErrorCallback {

    void onSuccess(T result);

}

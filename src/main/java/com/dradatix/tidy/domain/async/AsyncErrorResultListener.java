/*
 * Result callback base that discards successes, so subclasses only need to implement onFail.
 */
package com.dradatix.tidy.domain.async;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public abstract class AsyncErrorResultListener<T> implements AsyncResultCallback<T> {

    @Override
    public void onSuccess(T result) {
        // ignore
    }
}

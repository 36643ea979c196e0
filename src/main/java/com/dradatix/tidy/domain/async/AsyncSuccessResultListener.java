/*
 * Result callback base that ignores failures, so subclasses only need to implement onSuccess.
 */
package com.dradatix.tidy.domain.async;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public abstract class AsyncSuccessResultListener<T> implements AsyncResultCallback<T> {
    @Override
    public void onFail(Exception ex) {
        // ignore
    }
}

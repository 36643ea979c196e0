/*
 * Pass-through callback whose input and output types match, so subclasses can forward results
 * through passThroughSuccess without converting them.
 */
package com.dradatix.tidy.domain.async;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public abstract class AsyncResultPassthroughListener<T> extends AsyncPassthroughListener<T, T> {

    public AsyncResultPassthroughListener(AsyncResultCallback<T> innerListener) {
        super(innerListener);
    }

}

/*
 * Adapts a callback of one result type to an inner callback of another type. Errors are forwarded
 * unchanged, while subclasses implement onSuccess and call passThroughSuccess with the converted
 * value.
 */
package com.dradatix.tidy.domain.async;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

public abstract class AsyncPassthroughListener<TIn, TOut> implements AsyncResultCallback<TIn> {

    private final AsyncResultCallback<TOut> mInner;

    public AsyncPassthroughListener(AsyncResultCallback<TOut> innerListener) {
        mInner = innerListener;
    }

    protected void passThroughSuccess(TOut result) {
        mInner.onSuccess(result);
    }

    protected void passThroughError(Exception ex) {
        mInner.onFail(ex);
    }

    @Override
    public void onFail(Exception ex) {
        passThroughError(ex);
    }
}

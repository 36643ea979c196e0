/*
 * Holds the outcome of one asynchronous operation: either a result or an exception, depending on
 * which constructor built it.
 */
package com.dradatix.tidy.domain.async;

public class AsyncResult<T> {

    private Exception mException;

    private T mResult;

    private boolean mFailed;

    public AsyncResult(Exception error) {
        mException = error;
        mFailed = true;
    }

    public AsyncResult(T result) {
        mResult = result;
        mFailed = false;
    }

    public Exception getException() {
        return mException;
    }

    public T getResult() {
        return mResult;
    }

    /**
     * Use this rather than a null check on the exception, because a failure can carry a null
     * exception.
     */
    public boolean isFailed() {
        return mFailed;
    }
}

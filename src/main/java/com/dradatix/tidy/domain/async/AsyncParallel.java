/*
 * Coordinates a group of asynchronous operations and reports once all of them have finished. Each
 * callback from createListener counts itself as pending when it is created. It then stores its
 * success or exception under its key in a shared results map before lowering the count. When the
 * count reaches zero, the listener registered by onAllComplete receives the whole map.
 */
package com.dradatix.tidy.domain.async;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;

import java.util.Collection;
import java.util.HashMap;

public class AsyncParallel {

    private int mInProgressCount;
    private AsyncResultCallback<AsyncParallelResults> mResultsListener;
    private AsyncParallelResults mResults = new AsyncParallelResults();

    /**
     * The pending count rises when the callback is created, so create every listener before
     * calling onAllComplete. With two listeners the count is 2, and completion fires only after
     * both have reported.
     */
    public <T> AsyncResultCallback<T> createListener(String key) {
        return new AsyncParallelResultCallback<T>(key);
    }

    public HashMap<String, AsyncResult> getResults() {
        return mResults;
    }

    /**
     * With nothing pending, including when no listener was ever created, this fires at once with
     * the current map, which may be empty.
     */
    public void onAllComplete(AsyncResultCallback<AsyncParallelResults> listener) {
        if (mInProgressCount > 0) {
            mResultsListener = listener;
        } else {
            listener.onSuccess(mResults);
        }
    }

    private synchronized void incInProgress() {
        mInProgressCount++;
    }

    private synchronized void decInProgress() {
        mInProgressCount--;
        if (mInProgressCount == 0 && mResultsListener != null) {
            mResultsListener.onSuccess(mResults);
        }
    }

    private class AsyncParallelResultCallback<T> implements  AsyncResultCallback<T> {
        private String mKey;
        private boolean mHasBegun;

        public AsyncParallelResultCallback(String key) {
            mKey = key;
            begin();
        }

        private void begin() {
            incInProgress();
            mHasBegun = true;
        }

        /**
         * mHasBegun makes end lower the count only once: a repeated onSuccess or onFail overwrites
         * the key's entry but does not decrement again.
         */
        private synchronized void end() {
            if (mHasBegun) {
                decInProgress();
            }
            mHasBegun = false;
        }

        @Override
        public void onSuccess(T result) {
            mResults.put(mKey, new AsyncResult<T>(result));
            end();
        }

        @Override
        public void onFail(Exception ex) {
            mResults.put(mKey, new AsyncResult<>(ex));
            end();
        }
    }

    public class AsyncParallelResults extends HashMap<String, AsyncResult> {

        /**
         * Returns null both for a missing key and for a failed entry, since a failed entry holds
         * no result.
         */
        public <T> T getResult(String key) {
            if (this.containsKey(key)) {
                AsyncResult<T> result = (AsyncResult)this.get(key);
                if (result != null) {
                    return result.getResult();
                }
            }
            return null;
        }

        public boolean anyErrors() {
            Collection<AsyncResult> values = this.values();
            for (AsyncResult result:values) {
                if (result.isFailed()) {
                    return true;
                }
            }
            return false;
        }

        public Exception getFirstError() {
            Collection<AsyncResult> values = this.values();
            for (AsyncResult result:values) {
                if (result.isFailed()) {
                    return result.getException();
                }
            }
            return null;
        }
    }
}

/*
 * Failure half of the callbacks: it reports an operation's error as an Exception.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AsyncErrorCallback {
    void onFail(Exception error);
}

/*
 * Error reporting contract that takes exceptions or messages at error or warning level, attaches
 * user details and handles uncaught exceptions.
 */
package com.dradatix.tidy.domain.interfaces;

public interface ErrorReporter {

    void reportError(Exception ex);

    void reportError(String message);

    void reportWarning(String message);

    void reportWarning(Exception ex);

    void setUserInfo(String userId, String emailAddress, String name);

    void handleUncaught(boolean autoSend);
}

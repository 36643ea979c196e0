/*
 * Three notifications for an authentication attempt: a start signal and two error paths, each
 * given a BDAuthenticationError carrying the reason.
 */
package au.com.melmeren.point.net.engine;

import au.com.melmeren.point.BDAuthenticationError;

/**
 * Receives the outcome of authentication.
 */
interface AuthCallback {
    void onStart();

    void onAuthenticationFailed(BDAuthenticationError error);

    void onAuthenticationError(BDAuthenticationError error);
}

/*
 * Sends a support request with the user's email and clipboard text, reporting through a completion
 * callback.
 */
package com.dradatix.tidy.domain.interfaces;

public interface SupportManager {
    void sendSupportRequest(String userEmail, String clipboard, AsyncCallback callback);
}

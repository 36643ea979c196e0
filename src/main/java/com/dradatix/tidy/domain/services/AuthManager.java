/*
 * Contract for submitting Facebook or Aston credentials through a listener, and for deleting the
 * current auth.
 */
package com.dradatix.tidy.domain.services;

public interface AuthManager {

    public void sendFacebookAuth(String accessToken, String email, DataManager.DataManagerListener listener);

    public void sendAstonAuth(String merchantId, DataManager.DataManagerListener listener);

    public void deleteCurrentAuth();

}

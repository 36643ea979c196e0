package com.dradatix.tidy.domain.interfaces;

import com.dradatix.tidy.domain.enumeration.ExternalService;
import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.domain.services.DataManager;

/**
 * Operations on the current user. It also provides the Aston Club token and the DataManager
 * contract.
 */
public interface UserManager extends AstonClubTokenProvider, DataManager {

    void setAstonClubVerified(boolean isVerified, DataManagerListener listener);

    /**
     * Overload without a listener, for callers that need no completion notice.
     */
    void setAstonClubVerified(boolean isVerified);

    boolean isAstonClubVerified();

    /**
     * Stores the given user.
     *
     * @param user     The user to be stored.
     * @param listener Notified when the operation completes.
     */
    void storeUser(User user, DataManagerListener listener);

    /**
     * Deletes the current user.
     */
    void deleteCurrentUser();

    User getCurrentUser();

    /**
     * An Aston Club service can be linked either by token or by code. Both variants report through
     * the listener.
     */
    void addAstonClubServiceByToken(String token, DataManager.DataManagerListener listener);

    void addAstonClubServiceByCode(String code, DataManager.DataManagerListener listener);

    void addFacebookService(String id, String token, DataManager.DataManagerListener listener);

    void removeLoginService(ExternalService service, DataManager.DataManagerListener listener);

    void updateUser(DataManager.DataManagerListener listener);

    boolean isAstonClubConnected();

    /**
     * Stores the user with the provided id.
     *
     * @param userId   The id of the user.
     * @param listener Notified when the operation completes.
     */
    void storeUser(String userId, DataManagerListener listener);

}

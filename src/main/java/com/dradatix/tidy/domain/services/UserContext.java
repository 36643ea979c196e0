/*
 * Loads and caches the signed-in user, their Aston Club account state and their cards. getCurrent
 * returns the stored user, loading Aston details when they are not loaded yet, or falls back to
 * forceRefresh. forceRefresh fetches the session user from the Tidy API on an AsyncTask, stores
 * it, then calls refreshAstonDetails to load the Aston customer's id, verification and cards. A
 * ReentrantLock is taken when such a load starts and released in whichever callback ends it, so
 * loads from other threads wait. connectService, getCreditCards and refreshPoints build on these
 * calls.
 */
package com.dradatix.tidy.domain.services;

import android.os.AsyncTask;

import com.dradatix.tidy.domain.async.AsyncPassthroughListener;
import com.dradatix.tidy.domain.async.AsyncResultPassthroughListener;
import com.dradatix.tidy.domain.enumeration.ExternalService;
import com.dradatix.tidy.domain.exceptions.AstonClubException;
import com.dradatix.tidy.domain.interfaces.AstonClubClient;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.data.CreditCardRepository;
import com.dradatix.tidy.domain.interfaces.data.UserRepository;
import com.dradatix.tidy.domain.models.astonclub.CreditCard;
import com.dradatix.tidy.domain.models.astonclub.Customer;
import com.dradatix.tidy.domain.models.data.CreditCardEntity;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.domain.models.tidyapi.AddServiceRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class UserContext
{
    private final AstonClubClient mAston;
    private final UserRepository mUserRepository;
    private final TidyApiClient mTidyApiClient;
    private final Preferences mPreferences;
    private final CreditCardRepository mCcardRepo;
    /**
     * Held from the start of a load until its last callback, and each path must unlock exactly
     * once. Because it is reentrant, a listener called while it is held can start another
     * getCurrent on the same thread.
     */
    private final ReentrantLock mLock;

    public UserContext(UserRepository userRepo, CreditCardRepository ccardRepo, TidyApiClient tidyApiClient,
                       AstonClubClient aston, Preferences preferences)
    {
        mCcardRepo = ccardRepo;
        mAston = aston;
        mUserRepository = userRepo;
        mTidyApiClient = tidyApiClient;
        mPreferences = preferences;
        mLock = new ReentrantLock();
    }

    /**
     * Three outcomes. A stored user whose Aston account is loaded is returned at once, and the
     * listener runs before the unlock. A stored user without it has its Aston details loaded, and
     * that path unlocks. No stored user falls through to forceRefresh, which keeps the lock
     * already held.
     */
    public void getCurrent(AsyncResultCallback<UserEntity> listener)
    {
        mLock.lock();

        try
        {
            UserEntity user = mUserRepository.getMe();

            if (user != null)
            {
                if (user.isAstonAccountLoaded())
                {
                    listener.onSuccess(user);
                    mLock.unlock();
                }
                else
                {
                    refreshAstonDetails(user, true, listener);
                }

                return;
            }
        }
        catch (Exception e)
        {
            listener.onFail(e);
            mLock.unlock();
            return;
        }

        // false because the lock is already held from the top of this method.
        forceRefresh(listener, false);
    }

    /**
     * Wraps the Aston Club token in a service request of the ASTONCLUB type.
     */
    public void connectAstonClub(String token, AsyncResultCallback<UserEntity> listener)
    {
        AddServiceRequest request = new AddServiceRequest();
        request.setType(ExternalService.ASTONCLUB.getVal());
        request.setAuthToken(token);
        connectService(request, listener);
    }

    /**
     * The current user supplies the customer id for the API call; after the service is added,
     * forceRefresh reloads the user so the new Aston token and account are picked up.
     */
    public void connectService(final AddServiceRequest service, final AsyncResultCallback<UserEntity> listener)
    {
        getCurrent(new AsyncResultPassthroughListener<UserEntity>(listener)
        {
            @Override public void onSuccess(UserEntity result)
            {
                String id = result.getCustomerId();

                mTidyApiClient.addService(id, service, new AsyncCallback()
                {
                    @Override public void onSuccess()
                    {
                        forceRefresh(listener);
                    }

                    @Override public void onFail(Exception ex)
                    {
                        listener.onFail(ex);
                    }
                });
            }
        });
    }

    public void getCreditCards(AsyncResultCallback<List<CreditCardEntity>> listener) { getCreditCards(false, listener); }

    /**
     * Cards come from the repository unless a refresh is forced or none are stored.
     * refreshAstonDetails reports success even when the Aston call fails, so the refreshed path
     * can return the cards that were already stored.
     */
    public void getCreditCards(boolean forceRefresh, final AsyncResultCallback<List<CreditCardEntity>> listener)
    {
        if (forceRefresh || !mCcardRepo.hasCards())
        {
            refreshAstonDetails(new AsyncPassthroughListener<UserEntity, List<CreditCardEntity>>(listener)
            {
                @Override public void onSuccess(UserEntity result)
                {
                    passThroughSuccess(UserContext.this.mCcardRepo.getAll());
                }
            });
        }
        else
        {
            listener.onSuccess(mCcardRepo.getAll());
        }

    }

    public void forceRefresh(final AsyncResultCallback<UserEntity> listener) { forceRefresh(listener, true); }

    /**
     * With lockFirst false the caller must already hold the lock. The session user is fetched on a
     * background thread; onPostExecute saves it and loads its Aston details, and that step
     * releases the lock.
     */
    public void forceRefresh(final AsyncResultCallback<UserEntity> listener, boolean lockFirst)
    {
        if (lockFirst)
            mLock.lock();

        AsyncTask<Void, Void, UserEntity> getUser = new AsyncTask<Void, Void, UserEntity>()
        {
            // Carries a failure from doInBackground to onPostExecute, since doInBackground can
            // only return the user.
            Exception mException;

            @Override protected UserEntity doInBackground(Void... params)
            {
                UserEntity userEntity = null;

                try
                {
                    userEntity = mTidyApiClient.getSessionUser();
                }
                catch (Exception e)
                {
                    mException = e;
                }

                return userEntity;
            }

            @Override protected void onPostExecute(UserEntity userEntity)
            {
                if (mException != null)
                {
                    // Released before the listener runs, so the listener can start another load.
                    mLock.unlock();
                    listener.onFail(mException);
                }
                else
                {
                    try
                    {
                        mUserRepository.replaceMe(userEntity);

                        refreshAstonDetails(userEntity, true, listener);
                    }
                    catch (Exception e)
                    {
                        mLock.unlock();
                        listener.onFail(e);
                    }
                }
            }
        };

        getUser.execute();
    }

    /**
     * The user comes through getCurrent, whose own path takes and releases the lock, so this
     * second Aston load passes false and leaves the lock alone.
     */
    public void refreshAstonDetails(final AsyncResultCallback<UserEntity> listener)
    {
        getCurrent(new AsyncResultPassthroughListener<UserEntity>(listener)
        {
            @Override public void onSuccess(UserEntity result)
            {
                refreshAstonDetails(result, false, listener);
            }
        });
    }

    /**
     * The token is saved to preferences even when empty, and without a token the user is returned
     * unchanged. With a token, the Aston customer is fetched, its id, verified flag and cards are
     * stored, and the account is marked loaded so getCurrent stops loading it again. An Aston
     * error still reports success with the user passed in, leaving the account unmarked so the
     * next getCurrent tries again.
     */
    private void refreshAstonDetails(final UserEntity user, final boolean unlock, final AsyncResultCallback<UserEntity> listener)
    {
        if (user != null)
            mPreferences.setAstonToken(user.getAstonAccessToken());

        String token = user == null ? null : user.getAstonAccessToken();

        if (token == null || token.equals(""))
        {
            listener.onSuccess(user);

            if (unlock)
                mLock.unlock();
        }
        else
        {
            mAston.getMe(new AstonClubClient.ResponseHandler<Customer>()
            {
                @Override public void onResult(Customer result)
                {
                    try
                    {
                        UserEntity editUser = mUserRepository.beginEditing(user);
                        editUser.setAstonAccountLoaded(true);
                        editUser.setAstonId(result.getId());
                        editUser.setAstonVerified(result.isVerified());
                        mUserRepository.finishEditing(editUser);

                        mCcardRepo.saveCards(mapList(result.getCards()));

                        listener.onSuccess(user);
                    }
                    catch (Exception e)
                    {
                        listener.onFail(e);
                    }
                    finally
                    {
                        // Releases the lock whether the save succeeded or threw.
                        if (unlock)
                            mLock.unlock();
                    }
                }

                @Override public void onError(AstonClubException ex)
                {
                    if (unlock)
                        mLock.unlock();

                    listener.onSuccess(user);
                }
            });
        }
    }

    /**
     * Copies into a new list; adding a CreditCard to a CreditCardEntity list compiles only because
     * CreditCard is a CreditCardEntity.
     */
    private List<CreditCardEntity> mapList(List<CreditCard> source)
    {
        ArrayList<CreditCardEntity> dest = new ArrayList<>();

        for (CreditCard card : source)
        {
            dest.add(card);
        }

        return dest;
    }

    /**
     * Removes the stored user and cards and empties the saved token, so the next getCurrent must
     * fetch the user from the API.
     */
    public void clearCache()
    {
        mUserRepository.deleteMe();
        mCcardRepo.deleteAll();
        mPreferences.setAstonToken("");
    }

    /**
     * Connected means the stored Aston id is non-empty.
     */
    public boolean isAstonClubConnected(UserEntity user) { return user != null && user.getAstonId().length() != 0; }

    public boolean isAstonClubVerified(UserEntity user) { return user != null && user.isAstonVerified(); }

    /**
     * Reads only the stored user, with no network call.
     */
    public boolean isAstonClubConnected()
    {
        UserEntity user = mUserRepository.getMe();

        return user != null && isAstonClubConnected(user);
    }

    public boolean isAstonClubVerified()
    {
        UserEntity user = mUserRepository.getMe();

        return user != null && isAstonClubVerified(user);
    }

    /**
     * When the repository gives no user to edit, nothing is saved.
     */
    public void setAstonClubVerified(boolean astonClubVerified)
    {
        UserEntity user = mUserRepository.beginEditing();

        if (user != null)
        {
            user.setAstonVerified(astonClubVerified);
            mUserRepository.finishEditing(user);
        }
    }

    /**
     * getCurrent runs first so that a stored user exists. The session user is then fetched again
     * in the background, and only its points are copied onto the stored user; this method does not
     * take the lock itself.
     */
    public void refreshPoints(final AsyncResultCallback<UserEntity> listener)
    {
        getCurrent(new AsyncResultPassthroughListener<UserEntity>(listener)
        {
            @Override
            public void onSuccess(UserEntity result)
            {
                AsyncTask<Void, Void, UserEntity> getUser = new AsyncTask<Void, Void, UserEntity>()
                {
                    Exception mException;

                    @Override
                    protected UserEntity doInBackground(Void... params)
                    {
                        UserEntity userEntity = null;

                        try
                        {
                            userEntity = mTidyApiClient.getSessionUser();
                        }
                        catch (Exception e)
                        {
                            mException = e;
                        }

                        return userEntity;
                    }

                    @Override
                    protected void onPostExecute(UserEntity userEntity)
                    {
                        if (mException != null)
                        {
                            passThroughError(mException);
                        }
                        else
                        {
                            try
                            {
                                UserEntity user = mUserRepository.beginEditing();
                                // Other fields of the fresh session user are discarded.
                                user.setPoints(userEntity.getPoints());
                                mUserRepository.finishEditing(user);
                                passThroughSuccess(user);
                            }
                            catch (Exception e)
                            {
                                // the lock was already released by getCurrent
                                passThroughError(e);
                            }
                        }
                    }
                };

                getUser.execute();
            }
        });
    }
}

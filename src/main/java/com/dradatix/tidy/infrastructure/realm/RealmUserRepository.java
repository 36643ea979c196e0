/*
 * Keeps the app's single user record in Realm, where RealmUser itself implements UserEntity.
 * Editing is split into two calls: beginEditing opens a transaction and returns a managed copy for
 * the caller to change, and finishEditing commits it. replaceMe does the whole save in one call,
 * and entities that are not RealmUser are cloned into one first.
 */
package com.dradatix.tidy.infrastructure.realm;

import com.dradatix.tidy.domain.interfaces.data.UserRepository;
import com.dradatix.tidy.domain.models.data.UserEntity;
import com.dradatix.tidy.infrastructure.models.realm.RealmUser;

public class RealmUserRepository extends RealmRepository<RealmUser> implements UserRepository {
    public RealmUserRepository(RealmProvider realmProvider) {
        super(realmProvider, RealmUser.class);
    }

    @Override
    public UserEntity create() {
        // Unmanaged, so nothing is stored until replaceMe or beginEditing is called with it.
        return new RealmUser();
    }

    @Override
    public UserEntity getMe() {
        // The first stored user, unsorted, or null when none exists.
        return this.getEntityQuery().findFirst();
    }

    @Override
    public UserEntity beginEditing() {
        UserEntity me = this.getMe();
        // With no stored user, getMe returns null and so does this call, without opening a
        // transaction.
        return this.beginEditing(me);
    }

    @Override
    public UserEntity beginEditing(UserEntity entity) {
        RealmUser realmUser = this.getAsRealmUser(entity);
        if (realmUser != null) {
            // Opens a transaction and returns the managed copy; the caller edits that copy, then
            // calls finishEditing.
            return this.beginEditing(realmUser, null);
        }
        return null;
    }

    @Override
    public UserEntity finishEditing(UserEntity entity) {
        // Commits whatever transaction is open on the provider's Realm; the entity is only passed
        // back.
        commitTransaction();
        return entity;
    }

    @Override
    public void replaceMe(UserEntity entity) {
        RealmUser me = this.getAsRealmUser(entity);
        if (me != null) {
            // Insert or update by primary key, in a transaction opened and committed here.
            createOrUpdate(me);
        }
    }

    private RealmUser getAsRealmUser(UserEntity entity) {
        RealmUser me = null;
        if (entity != null) {
            // Entities that are not RealmUser are cloned field by field; a RealmUser is used as it
            // is.
            if (!(entity instanceof RealmUser)) {
                me = new RealmUser();
                cloneUserEntity(entity, me);
            } else {
                me = (RealmUser) entity;
            }
        }
        return me;
    }

    @Override
    public void deleteMe() {
        // Removes every RealmUser row, not only the one returned by getMe.
        this.deleteAllEntities();
    }

    /**
     * Values are copied unchanged, with no null-to-empty substitution as in the merchant
     * repository.
     */
    private void cloneUserEntity(UserEntity source, UserEntity target) {
        target.setCustomerId(source.getCustomerId());
        target.setDateCreated(source.getDateCreated());
        target.setEmail(source.getEmail());
        target.setFacebookId(source.getFacebookId());
        target.setFirstName(source.getFirstName());
        target.setLastName(source.getLastName());
        target.setMobile(source.getMobile());
        target.setGender(source.getGender());
        target.setPhotoUrl(source.getPhotoUrl());
        target.setPoints(source.getPoints());
        target.setAstonId(source.getAstonId());
        target.setAstonAccessToken(source.getAstonAccessToken());
        target.setAstonAccountLoaded(source.isAstonAccountLoaded());
        target.setAstonVerified(source.isAstonVerified());
    }


}

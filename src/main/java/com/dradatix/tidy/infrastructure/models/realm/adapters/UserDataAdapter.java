/*
 * Copies a user's profile, points and Aston account fields between the held User and a RealmUser,
 * in both directions. Each method writes into an existing object and returns it. No null
 * replacement is done, so nulls pass through as they are.
 */
package com.dradatix.tidy.infrastructure.models.realm.adapters;

import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.infrastructure.models.realm.RealmUser;

public class UserDataAdapter extends RealmDataAdapter<User, RealmUser> {
    public UserDataAdapter(User user) {
        super(user);
    }

    public UserDataAdapter() {
        super(new User());
    }

    @Override
    public RealmUser softCopyTo(RealmUser to) {
        to.setCustomerId(dataModel.getCustomerId());
        to.setFacebookId(dataModel.getFacebookId());
        to.setDateCreated(dataModel.getDateCreated());
        to.setFirstName(dataModel.getFirstName());
        to.setLastName(dataModel.getLastName());
        to.setEmail(dataModel.getEmail());
        to.setMobile(dataModel.getMobile());
        to.setGender(dataModel.getGender());
        to.setPhotoUrl(dataModel.getPhotoUrl());
        to.setPoints(dataModel.getPoints());

        // The Aston group includes the access token, so the token is persisted to the Realm record
        // along with the profile.
        to.setAstonId(dataModel.getAstonId());
        to.setAstonAccessToken(dataModel.getAstonAccessToken());
        to.setAstonAccountLoaded(dataModel.isAstonAccountLoaded());
        to.setAstonVerified(dataModel.isAstonVerified());

        return to;
    }

    @Override
    public User softCopyFrom(RealmUser from) {
        dataModel.setCustomerId(from.getCustomerId());
        dataModel.setFacebookId(from.getFacebookId());
        dataModel.setDateCreated(from.getDateCreated());
        dataModel.setFirstName(from.getFirstName());
        dataModel.setLastName(from.getLastName());
        dataModel.setEmail(from.getEmail());
        dataModel.setMobile(from.getMobile());
        dataModel.setGender(from.getGender());
        dataModel.setPhotoUrl(from.getPhotoUrl());
        dataModel.setPoints(from.getPoints());

        dataModel.setAstonId(from.getAstonId());
        dataModel.setAstonAccessToken(from.getAstonAccessToken());
        dataModel.setAstonAccountLoaded(from.isAstonAccountLoaded());
        dataModel.setAstonVerified(from.isAstonVerified());

        return dataModel;
    }
}

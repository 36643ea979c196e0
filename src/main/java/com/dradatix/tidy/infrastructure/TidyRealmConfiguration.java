package com.dradatix.tidy.infrastructure;

import android.content.Context;

import com.dradatix.tidy.infrastructure.realm.RealmProvider;

import io.realm.RealmConfiguration;

/**
 * The app's Realm configuration; the same one RealmProvider builds.
 */
public class TidyRealmConfiguration {
    public static RealmConfiguration getConfig(Context context) {
        return RealmProvider.getConfig(context);
    }
}

/*
 * Runs startup setup: opens and closes one Realm instance with the app's configuration, starts
 * RealmService, then sets the Security encryption key from a string resource.
 */
package com.dradatix.tidy.app;

import android.content.Intent;

import com.dradatix.aston.client.Security;
import com.dradatix.tidy.R;
import com.dradatix.tidy.infrastructure.TidyRealmConfiguration;
import com.dradatix.tidy.service.RealmService;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class Initialization {
    public static void init(TidyApplication app){
        //Initialize Realm
        RealmConfiguration realmConfig = TidyRealmConfiguration.getConfig(app);
        // The instance is opened only to be closed at once; nothing else here uses it.
        Realm realm = Realm.getInstance(realmConfig);
        realm.close();
        //Start Realm Service
        Intent intent = new Intent(app, RealmService.class);
        app.startService(intent);

        Security.setEncryptionKey(app.getString(R.string.bt_client_key));
    }
}

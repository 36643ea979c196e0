/*
 * Opens and caches a Realm instance for one Android Context, built from a configuration that is
 * shared by every provider. The configuration and the cached instance are both created lazily
 * under synchronized methods, and close releases the instance so that the next getRealm opens a
 * fresh one.
 */
package com.dradatix.tidy.infrastructure.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmProvider {

    private Context mContext;

    public RealmProvider(Context context) {
        mContext = context;
    }

    /**
     * Static, so the first provider to ask for it fixes the configuration for all of them.
     */
    private static RealmConfiguration sRealmConfiguration;
    /**
     * Cached per provider and shared by every repository built on this provider.
     */
    private Realm mRealm = null;

    public static synchronized RealmConfiguration getConfig(Context context) {
        // When the schema changes, the stored database is deleted and recreated rather than
        // migrated, so its data is lost.
        return new RealmConfiguration.Builder(context)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    public static synchronized Realm getRealm(RealmConfiguration config) {
        return Realm.getInstance(config);
    }

    public synchronized RealmConfiguration getConfig() {
        if (sRealmConfiguration == null) {
            sRealmConfiguration = getConfig(mContext);
        }
        return sRealmConfiguration;
    }

    public synchronized Realm getRealm() {
        if (mRealm == null) {
            // Opened only once and reused until close is called.
            mRealm = getRealm(this.getConfig());
        }
        return mRealm;
    }

    public synchronized void close() {
        if (mRealm != null) {
            mRealm.close();
            // Clearing the field makes the next getRealm open a new instance instead of returning
            // the closed one.
            mRealm = null;
        }
    }

    public void deleteRealm() {
        // Realm refuses to delete the file while instances of it are still open, so close should
        // be called first.
        Realm.deleteRealm(getConfig());
    }
}

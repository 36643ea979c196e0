/*
 * Dagger factory that creates each LocationProvider with its no-argument constructor and runs the
 * members injector on it. Every get() call returns a new, fully injected instance.
 */
package com.dradatix.tidy.provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LocationProvider_Factory implements Factory<LocationProvider> {
    private final MembersInjector<LocationProvider> membersInjector;

    public LocationProvider_Factory(MembersInjector<LocationProvider> membersInjector) {
        // Checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public LocationProvider get() {
        LocationProvider instance = new LocationProvider();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<LocationProvider> create(
            MembersInjector<LocationProvider> membersInjector) {
        return new LocationProvider_Factory(membersInjector);
    }
}

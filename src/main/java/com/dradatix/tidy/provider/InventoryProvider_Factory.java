/*
 * Dagger factory for InventoryProvider: get() constructs one with a context from contextProvider,
 * then runs the members injector, so the returned object already has its injected fields set. Each
 * get() call builds a new instance.
 */
package com.dradatix.tidy.provider;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class InventoryProvider_Factory implements Factory<InventoryProvider> {
    private final MembersInjector<InventoryProvider> membersInjector;
    private final Provider<Context> contextProvider;

    public InventoryProvider_Factory(MembersInjector<InventoryProvider> membersInjector,
            Provider<Context> contextProvider) {
        // Asserts run only when the JVM has assertions enabled; otherwise null arguments pass
        // through here unchecked.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public InventoryProvider get() {
        InventoryProvider instance = new InventoryProvider(contextProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<InventoryProvider> create(
            MembersInjector<InventoryProvider> membersInjector,
            Provider<Context> contextProvider) {
        return new InventoryProvider_Factory(membersInjector, contextProvider);
    }
}

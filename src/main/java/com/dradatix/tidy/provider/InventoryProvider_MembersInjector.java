/*
 * Fills InventoryProvider's package-private fields from Dagger providers after construction. The
 * DataProvider part is injected first through supertypeInjector, then tidyConfig and
 * inventoryManager are each set from a fresh Provider.get() call. The factory calls injectMembers
 * right after it constructs the provider, and config- or manager-backed methods need this done
 * before they run.
 */
package com.dradatix.tidy.provider;

import com.dradatix.tidy.domain.interfaces.TidyConfiguration;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InventoryProvider_MembersInjector
        implements MembersInjector<InventoryProvider> {
    private final MembersInjector<DataProvider> supertypeInjector;
    private final Provider<TidyConfiguration> tidyConfigProvider;
    private final Provider<InventoryManager> inventoryManagerProvider;

    public InventoryProvider_MembersInjector(
            MembersInjector<DataProvider> supertypeInjector,
            Provider<TidyConfiguration> tidyConfigProvider,
            Provider<InventoryManager> inventoryManagerProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert tidyConfigProvider != null;
        this.tidyConfigProvider = tidyConfigProvider;
        assert inventoryManagerProvider != null;
        this.inventoryManagerProvider = inventoryManagerProvider;
    }

    @Override
    public void injectMembers(InventoryProvider instance) {
        // A null instance fails at once with an explicit message rather than at the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Parent fields go first, so the subclass fields are assigned on top of a fully injected
        // base.
        supertypeInjector.injectMembers(instance);
        instance.tidyConfig = tidyConfigProvider.get();
        instance.inventoryManager = inventoryManagerProvider.get();
    }

    public static MembersInjector<InventoryProvider> create(
            MembersInjector<DataProvider> supertypeInjector,
            Provider<TidyConfiguration> tidyConfigProvider,
            Provider<InventoryManager> inventoryManagerProvider) {
        return new InventoryProvider_MembersInjector(
                supertypeInjector, tidyConfigProvider, inventoryManagerProvider);
    }
}

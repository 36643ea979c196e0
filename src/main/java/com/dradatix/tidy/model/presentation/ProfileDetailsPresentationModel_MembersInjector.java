/*
 * Fills the two package-private provider fields of a ProfileDetailsPresentationModel after
 * construction. injectMembers rejects a null target, first runs the supertype injector for
 * PresentationModel's members, and then assigns a UserProvider and an ImageProvider fetched from
 * their providers on every call.
 */
package com.dradatix.tidy.model.presentation;

import com.dradatix.tidy.provider.ImageProvider;
import com.dradatix.tidy.provider.UserProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDetailsPresentationModel_MembersInjector implements MembersInjector<ProfileDetailsPresentationModel> {
    private final MembersInjector<PresentationModel> supertypeInjector;
    private final Provider<UserProvider> userProvider;
    private final Provider<ImageProvider> imageProvider;

    public ProfileDetailsPresentationModel_MembersInjector(MembersInjector<PresentationModel> supertypeInjector, Provider<UserProvider> userProvider, Provider<ImageProvider> imageProvider) {
        // Enforced only with assertions enabled; otherwise a null provider fails later, during
        // injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert userProvider != null;
        this.userProvider = userProvider;
        assert imageProvider != null;
        this.imageProvider = imageProvider;
    }

    @Override
    public void injectMembers(ProfileDetailsPresentationModel instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base-class injection runs first, so inherited members are set before the subclass
        // fields are assigned.
        supertypeInjector.injectMembers(instance);
        instance.userProvider = userProvider.get();
        instance.imageProvider = imageProvider.get();
    }

    /**
     * Static shortcut equivalent to the constructor.
     */
    public static MembersInjector<ProfileDetailsPresentationModel> create(MembersInjector<PresentationModel> supertypeInjector, Provider<UserProvider> userProvider, Provider<ImageProvider> imageProvider) {
        return new ProfileDetailsPresentationModel_MembersInjector(supertypeInjector, userProvider, imageProvider);
    }
}

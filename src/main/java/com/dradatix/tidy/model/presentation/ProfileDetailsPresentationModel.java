/*
 * Exposes the user's profile fields and picture as bindable properties. create obtains the
 * subclass instance, injects the user and image providers, attaches the listener, and then calls
 * afterInject, which starts the image load and reads the profile. Each update fires one property
 * change per field so bound views refresh. A null profile leaves the fields as they were.
 */
package com.dradatix.tidy.model.presentation;

import android.graphics.Bitmap;

import com.dradatix.tidy.app.TidyApplication;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.provider.DataProvider;
import com.dradatix.tidy.provider.ImageProvider;
import com.dradatix.tidy.provider.UserProvider;
import com.dradatix.tidy.provider.model.UserProfile;

public class ProfileDetailsPresentationModel extends PresentationModel {

    private static final String TAG = ProfileDetailsPresentationModel.class.getName();

    private String fullname, email, mobile;
    private String tidyPoints;
    private String astonCredit;
    private String astonDiscount;

    private Bitmap profileImage;

    /**
     * Package-private so the members injector in this package can assign the provider fields
     * directly.
     */
    UserProvider userProvider;

    ImageProvider imageProvider;

    public static ProfileDetailsPresentationModel create(PresentationModelListener listener, ActivityComponentProvider componentProvider){
        // The instance is built against the application context rather than the caller's, and a
        // new one is made on every create call.
        ProfileDetailsPresentationModel_ model = ProfileDetailsPresentationModel_.getInstance_(TidyApplication.currentApplication());

        // Injection has to happen before afterInject, which dereferences both provider fields.
        componentProvider.getActivityComponent().inject(model);

        model.setPresentationModelListener(listener);

        model.afterInject();

        return model;
    }

    /**
     * Starts the profile image retrieval, then applies the profile, relying on the providers
     * having been injected first.
     */
    protected void afterInject(){
        // Profile image
        imageProvider.retrieveUserProfileImage(new DataProvider.DataProviderAdapter() {
            @Override
            public void onProviderBitmapGet(Bitmap bitmap) {
                setProfileImage(bitmap);
            }
        });

        // Profile details
        UserProfile userProfile = userProvider.retrieveUserProfile(new UserProvider.UserProviderAdapter() {
            @Override
            public void OnProviderUserProfileGet(UserProfile profile) {
                setUserProfile(profile);
            }
        });
        // The returned profile is applied at once, and the adapter callback applies any later one.
        // Because setUserProfile ignores null, a missing immediate result leaves the fields unset
        // until the callback arrives.
        setUserProfile(userProfile);
    }

    public String getFullname() {
        return fullname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTidyPoints() {
        return tidyPoints;
    }

    public String getAstonCredit() {
        return astonCredit;
    }

    public String getAstonDiscount() {
        return astonDiscount;
    }

    public Bitmap getProfileImage() {
        return profileImage;
    }

    private void setProfileImage(Bitmap profileImage) {
        this.profileImage = profileImage;
        this.firePropertyChange("profileImage");
    }

    private void setUserProfile(UserProfile profile) {
        if (profile != null) {
            fullname = profile.getFullname();
            email = profile.getEmail();
            mobile = profile.getMobile();
            astonCredit = profile.getAstonCredit();
            astonDiscount = profile.getAstonDiscount();
            tidyPoints = profile.getTidyPoints();

            // Each name must match a getter, for example "fullname" for getFullname, so that
            // RoboBinding refreshes the right bound view.
            firePropertyChange("fullname");
            firePropertyChange("email");
            firePropertyChange("mobile");
            firePropertyChange("astonCredit");
            firePropertyChange("astonDiscount");
            firePropertyChange("tidyPoints");
        }
    }
}

/*
 * Copies the display fields of a User into strings once, in the constructor. Later changes to the
 * User are not seen here. Name parts, contact details, photo and gender are taken as they are; the
 * full name and the points text are derived.
 */
package com.dradatix.tidy.provider.model;

import com.dradatix.tidy.domain.models.data.User;
import com.dradatix.tidy.domain.util.Format;

/**
 * Display snapshot of a user. A null user gives null values; the user model holds no club credit
 * or discount, so those stay null.
 */
public class UserProfile {
    private String firstName;
    private String lastName;
    private String fullname;
    private String email;
    private String mobile;
    private String tidyPoints;
    private String photo;
    private String gender;

    public UserProfile(User user) {
        if (user != null) {
            firstName = user.getFirstName();
            lastName = user.getLastName();
            // Missing name parts become empty before joining, and trim removes the spare space.
            // First name Ann with a null last name gives Ann; both null gives an empty string
            // rather than null.
            fullname = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
            email = user.getEmail();
            mobile = user.getMobile();
            // Format.tidyPoints turns the points value into display text, and only that text is
            // kept here.
            tidyPoints = Format.tidyPoints(user.getPoints());
            photo = user.getPhotoUrl();
            gender = user.getGender();
        }
    }

    public String getFullname() {
        return fullname;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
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

    public String getPhoto() {
        return photo;
    }

    public String getGender() {
        return gender;
    }

    public String getAstonCredit() {
        return null;
    }

    public String getAstonDiscount() {
        return null;
    }
}

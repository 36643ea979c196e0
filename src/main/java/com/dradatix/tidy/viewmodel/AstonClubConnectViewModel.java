/*
 * Holds what a user enters when connecting or registering, checks it and packs it into a
 * RegistrationDetails for the request. Of the setters, only those for mobile, email and dob call
 * firePropertyChange, so only those three are announced to observers. The date of birth is kept as
 * typed and is parsed only by validateUserInfo. That method must therefore succeed before
 * toAstonClubRegistrationDetails is called, or the packed date is null.
 */
package com.dradatix.tidy.viewmodel;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.exceptions.ValidationException;
import com.dradatix.tidy.domain.models.astonclub.RegistrationDetails;
import com.nostra13.universalimageloader.utils.L;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AstonClubConnectViewModel extends AstonClubCreditCardViewModel {
    /**
     * A date of birth whose year is earlier than this is rejected by validateUserInfo.
     */
    private static final int MIN_YEAR = 1900;

    private String firstName;
    private String lastName;
    private String gender;
    private String photo;
    private String mobile;
    private String email;
    private String dob;
    private String password;
    /**
     * Used only to load the localized intro text.
     */
    private Context mContext;
    /**
     * The parsed form of dob; null until validateUserInfo has parsed it, and not updated by
     * setDob.
     */
    private Date dobDate;

    public AstonClubConnectViewModel(Context context) {
        this.mContext = context;
    }


    /**
     * The resource string is a format pattern and firstName fills its placeholder; if firstName
     * was never set, String.format writes "null".
     */
    public String getIntroMessage() {
        return String.format(mContext.getString(R.string.default_astonclub_confirm_intromsg), firstName);
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        firePropertyChange("mobile");
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        firePropertyChange("email");
    }

    public Date getDobDate() {
        return dobDate;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
        firePropertyChange("dob");
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Empty strings count as missing; names, photo, gender and password are not checked here.
     */
    public boolean isAllUserInfoFieldsSet() {
        return (email != null && email.length() > 0) &&
                (mobile != null && mobile.length() > 0) &&
                (dob != null && dob.length() > 0);
    }


    /**
     * Checks run in order: presence, date format, year, then phone. The first failure throws, so
     * only one problem is reported at a time.
     */
    public void validateUserInfo() throws ValidationException {
        if (!isAllUserInfoFieldsSet()) {
            throw new ValidationException("Please make sure all fields have been set");
        }
        try {
            Locale locale = Locale.getDefault();
            // The pattern expects day first, as in "07/03/1985" for 7 March 1985; a month-first
            // entry is read the other way.
            DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", locale);
            // SimpleDateFormat is lenient by default, so "31/02/1990" rolls over to 3 March 1990
            // rather than failing. dobDate is assigned here, before the year check, so a rejected
            // year still leaves its date in dobDate.
            dobDate = sdf.parse(dob);
            Calendar cal = Calendar.getInstance();
            cal.setTime(dobDate);
            // Example: "01/01/0099" parses to year 99, which is below 1900 and is rejected.
            if (cal.get(Calendar.YEAR) < MIN_YEAR) {
                throw new ValidationException("Invalid date " + dob);
            }

            // PhoneNumberUtils.isGlobalPhoneNumber accepts dialable digits, optionally with a
            // leading plus; letters or an empty string fail.
            if (!PhoneNumberUtils.isGlobalPhoneNumber(mobile)) {
                throw new ValidationException("Invalid phone number " + mobile);
            }
        } catch (ParseException pe) {
            L.e(pe);
            throw new ValidationException("Invalid date " + dob);
        }
    }


    /**
     * The two fields a sign-in needs; empty strings count as missing.
     */
    public boolean isAllAuthFieldsSet() {
        return (email != null && email.length() > 0) &&
                (password != null && password.length() > 0);
    }

    /**
     * Reads dobDate rather than dob, so the date is null unless validateUserInfo has run
     * successfully. The nonce comes from the superclass.
     */
    public RegistrationDetails toAstonClubRegistrationDetails() {
        RegistrationDetails details = new RegistrationDetails();
        details.setEmail(getEmail());
        details.setPassword(getPassword());
        details.setDob(getDobDate());
        details.setFirstName(getFirstName());
        details.setLastName(getLastName());
        details.setMobile(getMobile());
        details.setGender(getGender());
        details.setPhoto(getPhoto());
        details.setNonce(getNonce());
        return details;
    }
}

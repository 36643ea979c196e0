/*
 * Maps strings from the menu setup to icons and launch intents. getIconByName turns an icon name
 * into a drawable id. canProvideMenuItem reports whether a menu reference is supported, and
 * getIntentByRef builds the Intent for that reference, reading an optional url and flags from the
 * item's detail map. The refs that canProvideMenuItem accepts are exactly the ones, other than
 * "Cards", that getIntentByRef handles, so both switches must change together when a ref is added.
 */
package com.dradatix.tidy.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.AuthenticatedWebViewActivity;
import com.dradatix.tidy.activity.PaymentMethodListActivity;
import com.dradatix.tidy.activity.PaymentWebViewActivity;
import com.dradatix.tidy.activity.ProfileActivity;
import com.dradatix.tidy.activity.PromoListActivity;
import com.dradatix.tidy.activity.SettingsActivity_;
import com.dradatix.tidy.activity.SupportActivity;
import com.dradatix.tidy.activity.VoucherActivity;
import com.dradatix.tidy.activity.WebViewActivity;

import java.util.HashMap;

public class MenuHelper {

    private static final String TAG = MenuHelper.class.getSimpleName();

    public static int getIconByName(String name) {
        int iconRes = 0;
        // A null name throws NullPointerException in a string switch. Unknown names leave iconRes
        // at 0, which is not a valid resource id.
        switch (name) {
            case "about":
                iconRes = R.drawable.ic_menu_about;
                break;
            case "payment_methods":
                iconRes = R.drawable.ic_menu_cards;
                break;
            case "home":
                iconRes = R.drawable.ic_menu_home;
                break;
            case "iframe":
                iconRes = R.drawable.ic_menu_iframe;
                break;
            case "profile":
                iconRes = R.drawable.ic_menu_profile;
                break;
            case "question":
                iconRes = R.drawable.ic_menu_question;
                break;
            case "saved":
                iconRes = R.drawable.ic_menu_saved;
                break;
            case "settings":
                iconRes = R.drawable.ic_menu_settings;
                break;
            case "support":
                iconRes = R.drawable.ic_menu_support;
                break;
            case "vouchers":
                iconRes = R.drawable.ic_menu_vouchers;
                break;
        }
        return iconRes;
    }

    public static boolean canProvideMenuItem(String ref) {
        boolean canProvideMenuItem = true;
        // The cases that only break keep the value true. "Cards" falls through into default, so it
        // and any unknown ref give false. A null ref throws NullPointerException.
        switch (ref) {
            case "Profile":
                break;
            case "SavedOffers":
                break;
            case "Vouchers":
                break;
            case "ContactUs":
                break;
            case "Promotions":
                break;
            case "Support":
                break;
            case "Settings":
                break;
            case "WebView":
                break;
            case "Link":
                break;
            case "PaymentMethods":
                break;
            case "Cards":
            default:
                canProvideMenuItem = false;
                break;
        }
        return canProvideMenuItem;
    }

    public static Intent getIntentByRef(Context context, String ref, HashMap<String, Object> menuItemDetails) {
        // Stays null for "Cards", for unknown refs, and for WebView or Link items that have no
        // non-empty url.
        Intent intent = null;
        switch (ref) {
            case "Profile":
                intent = ProfileActivity.getIntent(context, ProfileActivity.Section.DETAILS);
                break;
            case "PaymentMethods":
                intent = new Intent(context, PaymentMethodListActivity.class);
                break;
            case "SavedOffers":
                intent = ProfileActivity.getIntent(context, ProfileActivity.Section.OFFERS);
                break;
            case "Vouchers":
                intent = new Intent(context, VoucherActivity.class);
                break;
            case "ContactUs":
                intent = ProfileActivity.getIntent(context, ProfileActivity.Section.ABOUT);
                break;
            case "Promotions":
                //Set Tutorial Param
                if(menuItemDetails != null && menuItemDetails.containsKey("tutorial")){
                    if(context instanceof PromoListActivity){
                        // This intent carries only an action string and no target class.
                        intent = new Intent("RUN_TUTORIAL");
                    }else {
                        intent = PromoListActivity.getTutorialIntent(context);
                    }
                }else {
                    intent = PromoListActivity.getIntent(context);
                }
                break;
            case "Cards":
                break;
            case "Support":
                intent = SupportActivity.getIntent(context);
                break;
            case "Settings":
                intent = new Intent(context, SettingsActivity_.class);
                break;
            case "WebView":
                // The try catches, for example, a ClassCastException when "url" is not a String.
                // The error is logged and intent stays null.
                try {
                    if (menuItemDetails != null && menuItemDetails.containsKey("url")) {
                        String link = (String) menuItemDetails.get("url");
                        if (link != null && !link.equals("")) {
                            //Set the InAppBrowser Intent here.
                            if(isTrue("TidySession", menuItemDetails)) {
                                intent = AuthenticatedWebViewActivity.create(context, link);
                            } else if(isTrue("TidyInterface", menuItemDetails)) {
                                intent = PaymentWebViewActivity.create(context, link);
                            }else{
                                intent = WebViewActivity.create(context, link);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, String.valueOf(ex.getMessage()));
                }
                break;
            case "Link":
                try {
                    if (menuItemDetails != null && menuItemDetails.containsKey("url")) {
                        String link = (String) menuItemDetails.get("url");
                        if (link != null && !link.equals("")) {
                            //Open external browser
                            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        }
                    }
                } catch (Exception ex) {
                    Log.e(TAG, String.valueOf(ex.getMessage()));
                }
                break;
        }
        return intent;
    }

    /**
     * Expects a non-null map, which both callers check first. Boolean.parseBoolean is true only
     * for "true" in any letter case, so "yes", "1" or a null value give false. A value that is not
     * a String throws ClassCastException, which the caller's try catches.
     */
    private static boolean isTrue(String param, HashMap<String, Object> menuItemDetails){
        boolean trueAndValid = false;
        if(menuItemDetails.containsKey(param)) {
            String value = (String) menuItemDetails.get(param);
            trueAndValid = Boolean.parseBoolean(value);
        }
        return trueAndValid;
    }

}

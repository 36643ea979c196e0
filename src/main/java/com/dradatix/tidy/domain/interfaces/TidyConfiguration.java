/*
 * Read-only app configuration: the Tidy app key, AstonClub service URIs, client and merchant
 * identifiers, the package name, login and limit switches, and social profile links.
 */
package com.dradatix.tidy.domain.interfaces;

public interface TidyConfiguration {

    String getTidyAppKey();

    String getAstonRootUri();

    String getAstonWsUri();

    String getAstonClientId();

    boolean isAstonLoginEnabled();

    String getSocialLinkFacebook();

    String getSocialLinkTumblr();

    String getSocialLinkTwitter();

    String getSocialLinkLinkedin();

    String getSocialLinkInstagram();

    String getSocialLinkYoutube();

    String getSocialLinkYelp();

    String getSocialLinkUrbanSpoon();

    boolean getAstonLimitRequired();

    String getAstonPackageName();

    String getAstonMerchantName();

    String getAstonMerchantId();
}

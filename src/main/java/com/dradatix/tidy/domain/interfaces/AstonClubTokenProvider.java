/*
 * Supplies the current AstonClub access token as a string.
 */
package com.dradatix.tidy.domain.interfaces;

public interface AstonClubTokenProvider {
    String getAstonClubAccessToken();
}

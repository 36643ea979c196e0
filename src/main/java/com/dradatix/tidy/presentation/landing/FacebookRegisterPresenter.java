/*
 * Declares an empty public interface in the landing package; it has no members.
 */
package com.dradatix.tidy.presentation.landing;

public interface FacebookRegisterPresenter {
}

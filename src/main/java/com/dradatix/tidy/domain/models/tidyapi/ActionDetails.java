/*
 * Abstract base with no members that types the Details payload of ActionRequest.
 */
package com.dradatix.tidy.domain.models.tidyapi;

public abstract class ActionDetails {
}

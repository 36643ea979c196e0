/*
 * Supplies a user-agent string through its single method.
 */
package com.dradatix.tidy.domain.interfaces;

public interface UserAgentProvider {

    String provideUserAgent();

}

package com.dradatix.tidy.ioc;

import com.dradatix.tidy.ioc.components.ApplicationComponent;

/**
 * Simple interface for providing access to the application component (for injection).
 */
public interface ApplicationComponentProvider {
    /**
     * Source of the application component used for injection.
     */
    ApplicationComponent getApplicationComponent();
}

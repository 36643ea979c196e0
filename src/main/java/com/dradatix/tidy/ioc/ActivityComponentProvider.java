package com.dradatix.tidy.ioc;

import com.dradatix.tidy.ioc.components.ActivityComponent;

/**
 * Simple interface for providing access to the activity component (for injection).
 */
public interface ActivityComponentProvider {
    /**
     * Source of the activity component used for injection.
     */
    ActivityComponent getActivityComponent();
}

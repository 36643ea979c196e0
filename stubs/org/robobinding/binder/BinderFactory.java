// Stand-in for RoboBinding 0.8's BinderFactory: makes view binders that know the mapped custom views.
package org.robobinding.binder;

import android.content.Context;

import org.robobinding.ViewBinder;
import org.robobinding.viewattribute.BindingAttributeMappings;

import java.util.Map;

public class BinderFactory {
    private final Map<Class<?>, BindingAttributeMappings<?>> mMappings;

    BinderFactory(Map<Class<?>, BindingAttributeMappings<?>> mappings) {
        mMappings = mappings;
    }

    public ViewBinder createViewBinder(Context context) {
        return new ViewBinder(context, mMappings);
    }
}

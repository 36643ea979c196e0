// Stand-in for RoboBinding 0.8's BinderFactoryBuilder: collects the binding attribute mappings of custom views.
package org.robobinding.binder;

import android.view.View;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public class BinderFactoryBuilder {
    private final Map<Class<?>, BindingAttributeMappings<?>> mMappings = new LinkedHashMap<>();

    public <T extends View> BinderFactoryBuilder mapView(Class<T> viewClass, ViewBinding<T> viewBinding) {
        BindingAttributeMappings<T> mappings = new BindingAttributeMappings<>();
        viewBinding.mapBindingAttributes(mappings);
        mMappings.put(viewClass, mappings);
        return this;
    }

    public BinderFactory build() {
        return new BinderFactory(new LinkedHashMap<>(mMappings));
    }
}

// Stand-in for RoboBinding 0.8's BindingAttributeMappings: maps bind: attribute names to property view attributes and binds them one way ("{property}", read by getter) to a presentation model.
package org.robobinding.viewattribute;

import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import org.robobinding.presentationmodel.AbstractPresentationModel;
import org.robobinding.viewattribute.property.PropertyViewAttribute;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class BindingAttributeMappings<T extends View> {
    private static final String BIND_NAMESPACE = "http://robobinding.org/android";

    private final Map<String, Class<? extends PropertyViewAttribute<T, ?>>> mProperties = new HashMap<>();

    public void mapProperty(Class<? extends PropertyViewAttribute<T, ?>> attributeClass, String attributeName) {
        mProperties.put(attributeName, attributeClass);
    }

    @SuppressWarnings("unchecked")
    public void bind(View view, AttributeSet attrs, Object presentationModel) {
        for (Map.Entry<String, Class<? extends PropertyViewAttribute<T, ?>>> entry : mProperties.entrySet()) {
            String value = attrs.getAttributeValue(BIND_NAMESPACE, entry.getKey());
            if (value == null) continue;
            // Only the braces are stripped, so a two-way "${name}" or a static "@string/..."
            // value, both accepted by RoboBinding, is taken here as a property name, and the
            // missing getter ends in IllegalStateException.
            String property = value.trim().replaceAll("^\\{|\\}$", "");
            try {
                PropertyViewAttribute<T, Object> attribute =
                        (PropertyViewAttribute<T, Object>) entry.getValue().getDeclaredConstructor().newInstance();
                bindProperty((T) view, attribute, presentationModel, property);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot bind " + entry.getKey() + " to " + property, e);
            }
        }
    }

    private void bindProperty(final T view, final PropertyViewAttribute<T, Object> attribute, final Object model,
                              String property) throws NoSuchMethodException {
        final Method getter = getter(model.getClass(), property);
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                try {
                    attribute.updateView(view, getter.invoke(model));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        update.run();
        if (model instanceof AbstractPresentationModel) {
            ((AbstractPresentationModel) model).addPropertyChangeListener(property, new Runnable() {
                @Override
                public void run() {
                    if (Looper.myLooper() == Looper.getMainLooper()) update.run();
                    else new Handler(Looper.getMainLooper()).post(update);
                }
            });
        }
    }

    private static Method getter(Class<?> type, String property) throws NoSuchMethodException {
        String name = Character.toUpperCase(property.charAt(0)) + property.substring(1);
        try {
            return type.getMethod("get" + name);
        } catch (NoSuchMethodException e) {
            return type.getMethod("is" + name);
        }
    }
}

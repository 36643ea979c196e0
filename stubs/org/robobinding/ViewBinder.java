// Stand-in for RoboBinding 0.8's ViewBinder: inflates a layout and binds the bind: attributes of the mapped custom views to a presentation model.
package org.robobinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import org.robobinding.viewattribute.BindingAttributeMappings;

import java.util.Map;

public class ViewBinder {
    private final Context mContext;
    private final Map<Class<?>, BindingAttributeMappings<?>> mMappings;

    public ViewBinder(Context context, Map<Class<?>, BindingAttributeMappings<?>> mappings) {
        mContext = context;
        mMappings = mappings;
    }

    public View inflateAndBind(int layoutId, final Object presentationModel) {
        final LayoutInflater inflater = LayoutInflater.from(mContext).cloneInContext(mContext);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return onCreateView(name, context, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Names without a package, such as TextView, fall back to default inflation with
                // their bind: attributes ignored, while RoboBinding binds standard views too and
                // reports bind: attributes it cannot map.
                if (name.indexOf('.') < 0) return null;
                try {
                    Class<?> type = Class.forName(name, false, context.getClassLoader());
                    for (Map.Entry<Class<?>, BindingAttributeMappings<?>> entry : mMappings.entrySet()) {
                        if (entry.getKey().isAssignableFrom(type)) {
                            View view = inflater.createView(name, null, attrs);
                            entry.getValue().bind(view, attrs, presentationModel);
                            return view;
                        }
                    }
                    return null;
                } catch (ClassNotFoundException e) {
                    throw new InflateException(e);
                }
            }
        });
        return inflater.inflate(layoutId, null);
    }
}

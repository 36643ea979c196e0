// Stand-in for RoboBinding 0.8's ViewBinding: declares the binding attributes of a custom view.
package org.robobinding.viewattribute;

import android.view.View;

public interface ViewBinding<T extends View> {
    void mapBindingAttributes(BindingAttributeMappings<T> mappings);
}

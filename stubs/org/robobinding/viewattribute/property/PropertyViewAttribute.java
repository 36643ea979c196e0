// Stand-in for RoboBinding 0.8's PropertyViewAttribute: writes a one-way bound property into the view.
package org.robobinding.viewattribute.property;

import android.view.View;

public interface PropertyViewAttribute<T extends View, PropertyType> {
    void updateView(T view, PropertyType newValue);
}

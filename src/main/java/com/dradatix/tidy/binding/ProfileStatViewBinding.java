/*
 * Connects RoboBinding layout attributes to ProfileStatView. mapBindingAttributes registers two
 * String properties, name_text and value_text, and each is handled by a nested attribute class.
 * That class's updateView pushes the bound value into the view's name setter or value setter.
 */
package com.dradatix.tidy.binding;

import com.dradatix.tidy.ui.component.ProfileStatView;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;
import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class ProfileStatViewBinding implements ViewBinding<ProfileStatView> {

	@Override
	public void mapBindingAttributes(
			BindingAttributeMappings<ProfileStatView> mappings) {
		// The attribute strings are the names used in layouts, so renaming one here breaks every
		// layout that binds it.
		mappings.mapProperty(NameTextAttribute.class, "name_text");
		mappings.mapProperty(ValueTextAttribute.class, "value_text");
	}
	
	public static class ValueTextAttribute implements PropertyViewAttribute<ProfileStatView, String> {

		@Override
		public void updateView(final ProfileStatView view,
				final String newValue) {
			view.setValueString(newValue);
		}
		
	}
	
	public static class NameTextAttribute implements PropertyViewAttribute<ProfileStatView, String> {

		@Override
		public void updateView(final ProfileStatView view,
				final String newValue) {
			view.setNameString(newValue);
		}
		
	}
	
}

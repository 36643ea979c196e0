/*
 * Registers RoboBinding property mappings so LokeMenubar views can bind Bitmap values from layout
 * attributes: "left_image" goes through ButtonBitmapAttribute to setLeftButtonImage, and
 * "left_icon" goes through ButtonIconAttribute to setLeftIconBitmap. Each attribute class only
 * forwards the new value to the menubar and keeps no state of its own.
 */
package com.dradatix.llib.binding;

import android.graphics.Bitmap;

import com.dradatix.llib.ui.LokeMenubar;

import org.robobinding.viewattribute.BindingAttributeMappings;
import org.robobinding.viewattribute.ViewBinding;
import org.robobinding.viewattribute.property.PropertyViewAttribute;

public class LokeMenubarViewBinding implements ViewBinding<LokeMenubar>
{
    @Override
    public void mapBindingAttributes(BindingAttributeMappings<LokeMenubar> mappings)
    {
        mappings.mapProperty(ButtonBitmapAttribute.class, "left_image");
        mappings.mapProperty(ButtonIconAttribute.class, "left_icon");
    }

    public static class ButtonIconAttribute implements PropertyViewAttribute<LokeMenubar, Bitmap>
    {

        @Override
        public void updateView(LokeMenubar view, Bitmap newValue)
        {
            view.setLeftIconBitmap(newValue);
        }
    }

    public static class ButtonBitmapAttribute implements PropertyViewAttribute<LokeMenubar, Bitmap>
    {

        @Override
        public void updateView(LokeMenubar view, Bitmap newValue)
        {
            view.setLeftButtonImage(newValue);
        }
    }
}

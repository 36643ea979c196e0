package com.dradatix.llib.util;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the application's assets by file name, each loaded once.
 */
public class LokeFont {

    private static final Map<String, Typeface> sFonts = new HashMap<>();

    public static synchronized Typeface getFont(String assetFile) {
        Typeface font = sFonts.get(assetFile);
        if (font == null) {
            font = Typeface.createFromAsset(LokeApplication.currentApplication().getAssets(), assetFile);
            sFonts.put(assetFile, font);
        }
        return font;
    }
}

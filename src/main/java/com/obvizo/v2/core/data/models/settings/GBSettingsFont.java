/*
 * Reads one font entry of the settings JSON into final fields, using size 14 and black when those
 * keys are missing.
 */
package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;

import org.json.JSONObject;

/**
 * A font of the settings: size in sp, colour, and a typeface family where given.
 */
public class GBSettingsFont {

    public final float mSize;
    public final int mColor;
    public final String mFace;

    public GBSettingsFont(JSONObject font) {
        mSize = (float) font.optDouble("size", 14);
        // A colour string that parseColor cannot read throws instead of falling back to black.
        mColor = Color.parseColor(font.optString("color", "#000000"));
        mFace = font.optString("face", null);
    }
}

/*
 * TextView that takes its size, colour and typeface from a GBSettingsFont.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

public class GBTextView extends TextView {

    public GBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGBSettingsFont(GBSettingsFont font) {
        // Size is in scaled pixels, so it follows the user's font scale; with no face the current
        // typeface is kept.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, font.mSize);
        setTextColor(font.mColor);
        if (font.mFace != null) {
            setTypeface(Typeface.create(font.mFace, Typeface.NORMAL));
        }
    }
}

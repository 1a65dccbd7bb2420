/*
 * Text view used as a section's navbar inside SimpleNavbarFragment's layout.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The section's navbar over its list; SimpleNavbarFragment moves it for the HIDE effect.
 */
public class GBNavbar extends GBTextView {

    public GBNavbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavbarEffect(SettingsConstants.NavbarEffect effect, String sectionId) {
        // Shows the section's title read from Settings.
        setText(Settings.getGbsettingsSectionsTitle(sectionId));
    }
}

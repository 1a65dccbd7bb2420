/*
 * Gives typed access to per-section display settings held in a JSON asset, which is parsed on
 * first use and then kept in a static field for the life of the process. Every section getter goes
 * through section(), which walks from the root through "sections" to the section id. It then
 * converts the raw value: colours through Color.parseColor, fonts through GBSettingsFont, margins
 * optionally scaled from dp to pixels, and enum keys through valueOf. After the first parse,
 * repeated calls cost only map lookups.
 */
package com.obvizo.v2.data;

import android.graphics.Color;

import com.obvizo.findyourflat.FindYourFlatApplication;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The section settings, read once from assets/settings.json (see the README for its keys).
 */
public class Settings {

    /**
     * Null until root() first succeeds, then reused by every getter.
     */
    private static JSONObject sSettings;

    private static JSONObject root() {
        if (sSettings == null) {
            // try-with-resources closes the asset stream even when parsing fails.
            try (InputStream in = FindYourFlatApplication.getContext().getAssets().open("settings.json")) {
                // The \\A delimiter matches only at the start of input, so next() returns the
                // whole stream as one token.
                sSettings = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (IOException | JSONException e) {
                // Read and parse failures become an unchecked exception, so the getters declare
                // none; sSettings stays null and the next call tries again.
                throw new IllegalStateException("settings.json unreadable", e);
            }
        }
        return sSettings;
    }

    private static JSONObject section(String sectionId) {
        // A missing "sections" object or an unknown section id gives null here, and every caller
        // then dereferences it and throws NullPointerException.
        return root().optJSONObject("sections").optJSONObject(sectionId);
    }

    private static int color(String sectionId, String key) {
        // A missing key gives "", which parseColor rejects with IllegalArgumentException; values
        // must be in a form such as #RRGGBB or #AARRGGBB.
        return Color.parseColor(section(sectionId).optString(key));
    }

    private static GBSettingsFont font(String sectionId, String key) {
        // If the key is missing, optJSONObject returns null and the GBSettingsFont constructor
        // fails on it.
        return new GBSettingsFont(section(sectionId).optJSONObject(key));
    }

    private static int margin(String sectionId, String key, boolean inPixels) {
        // Margins are whole numbers, and a missing key reads as 0.
        int margin = section(sectionId).optInt(key);
        // With inPixels the value is taken as dp, scaled by screen density and rounded: 8 at
        // density 2.625 gives 21.
        return inPixels ? Math.round(margin * FindYourFlatApplication.getContext().getResources().getDisplayMetrics().density) : margin;
    }

    public static String getBookmarksSectionId() {
        // Read from the root rather than from a section, and "" when absent.
        return root().optString("bookmarksSection");
    }

    public static String getGbsettingsSectionsTitle(String sectionId) {
        return section(sectionId).optString("title");
    }

    public static String getGbsettingsSectionsEmptytext(String sectionId) {
        return section(sectionId).optString("emptyText");
    }

    /** The section's infos template, e.g. "{date} - {author}", with {date} filled in. */
    public static String getGbsettingsSectionsInfoscontenttype(String sectionId, String postedOnString) {
        // Only {date} is filled here, so {author} and {title} survive for
        // GBItem.replaceTagsInString: "{date} - {author}" with postedOn "May 2" becomes "May 2 -
        // {author}", and then "May 2 - Ann".
        return section(sectionId).optString("infosContentType").replace("{date}", postedOnString);
    }

    public static boolean getGbsettingsSectionsShowinfos(String sectionId) {
        // The boolean flags read as false when their key is missing.
        return section(sectionId).optBoolean("showInfos");
    }

    public static boolean getGbsettingsSectionsShowauthor(String sectionId) {
        return section(sectionId).optBoolean("showAuthor");
    }

    public static boolean getGbsettingsSectionsShowthumb(String sectionId) {
        return section(sectionId).optBoolean("showThumb");
    }

    public static boolean getGbsettingsSectionsRtl(String sectionId) {
        return section(sectionId).optBoolean("rtl");
    }

    public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean inPixels) {
        return margin(sectionId, "marginLeft", inPixels);
    }

    public static int getGbsettingsSectionsMarginTop(String sectionId, boolean inPixels) {
        return margin(sectionId, "marginTop", inPixels);
    }

    public static int getGbsettingsSectionsMarginRight(String sectionId, boolean inPixels) {
        return margin(sectionId, "marginRight", inPixels);
    }

    public static int getGbsettingsSectionsMarginBottom(String sectionId, boolean inPixels) {
        return margin(sectionId, "marginBottom", inPixels);
    }

    public static SettingsConstants.NavbarEffect getGbsettingsSectionsNavbarEffect(String sectionId) {
        // valueOf is case-sensitive and throws IllegalArgumentException for a missing key (the
        // empty string) or any name outside the enum, such as "hide" for HIDE.
        return SettingsConstants.NavbarEffect.valueOf(section(sectionId).optString("navbarEffect"));
    }

    public static SettingsConstants.ThumbPosition getGbsettingsSectionsThumbposition(String sectionId) {
        return SettingsConstants.ThumbPosition.valueOf(section(sectionId).optString("thumbPosition"));
    }

    public static SettingsConstants.ThumbFormat getGbsettingsSectionsThumbformat(String sectionId) {
        return SettingsConstants.ThumbFormat.valueOf(section(sectionId).optString("thumbFormat"));
    }

    public static SettingsConstants.DividerType getGbsettingsSectionsDividertype(String sectionId) {
        return SettingsConstants.DividerType.valueOf(section(sectionId).optString("dividerType"));
    }

    /** From 0 (transparent) to 1 (opaque). */
    public static float getGbsettingsSectionsListbackgroundopacity(String sectionId) {
        // Fully opaque when the key is absent; the value is not clamped, so callers get whatever
        // the file holds.
        return (float) section(sectionId).optDouble("listBackgroundOpacity", 1);
    }

    public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) {
        return color(sectionId, "listBackgroundColor");
    }

    public static int getGbsettingsSectionsCellbackgroundcolor(String sectionId) {
        return color(sectionId, "cellBackgroundColor");
    }

    public static int getGbsettingsSectionsBordercolor(String sectionId) {
        return color(sectionId, "borderColor");
    }

    public static int getGbsettingsSectionsDividercolor(String sectionId) {
        return color(sectionId, "dividerColor");
    }

    public static int getGbsettingsSectionsSeebuttonbackgroundcolor(String sectionId) {
        return color(sectionId, "seeButtonBackgroundColor");
    }

    public static int getGbsettingsSectionsSeebuttoniconcolor(String sectionId) {
        return color(sectionId, "seeButtonIconColor");
    }

    public static GBSettingsFont getGbsettingsSectionsTitlefont(String sectionId) {
        return font(sectionId, "titleFont");
    }

    public static GBSettingsFont getGbsettingsSectionsSubtitlefont(String sectionId) {
        return font(sectionId, "subtitleFont");
    }

    public static int getGbsettingsSectionsSubtitlefontColor(String sectionId) {
        // Parses the whole subtitle font only to return its colour, so a missing subtitleFont
        // entry fails here too.
        return getGbsettingsSectionsSubtitlefont(sectionId).mColor;
    }

    public static GBSettingsFont getGbsettingsSectionsAuthorfont(String sectionId) {
        return font(sectionId, "authorFont");
    }
}

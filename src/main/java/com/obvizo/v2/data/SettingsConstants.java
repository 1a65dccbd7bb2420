/*
 * Settings getters turn JSON strings into these values by exact, case-sensitive name.
 */
package com.obvizo.v2.data;

public class SettingsConstants {

    public enum ThumbPosition { LEFT, RIGHT }

    public enum ThumbFormat { SQUARE, WIDE }

    public enum NavbarEffect { FIXED, HIDE }

    public enum DividerType { NONE, LINE }
}

/*
 * Mutable holder of a section's list-cell appearance, filled in one pass by generateParameters
 * from Settings and then handed to cells in initUI. Subclasses such as the bookmark cell's
 * parameters call this method first and add their own fields; it returns this so the call chains.
 */
package com.obvizo.v2.core.common.cell_parameters;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * What a list cell takes from its section's settings.
 */
public class CommonListCellBaseUIParameters {

    public String mSectionId;
    public int mBorderColor;
    public SettingsConstants.DividerType mDividerType;
    public int mDividerColor;
    public int mCellBackgroundColor;
    public boolean mIsRtl;
    public SettingsConstants.ThumbPosition mThumbPosition;
    public boolean mShowThumb;
    public SettingsConstants.ThumbFormat mThumbFormat;
    public GBSettingsFont mTitleFont;
    public GBSettingsFont mSubtitleFont;

    /**
     * Reads every value from Settings on each call and keeps no link to it, so later settings
     * changes need another call.
     */
    public CommonListCellBaseUIParameters generateParameters(String sectionId) {
        mSectionId = sectionId;
        mBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);
        mDividerType = Settings.getGbsettingsSectionsDividertype(sectionId);
        mDividerColor = Settings.getGbsettingsSectionsDividercolor(sectionId);
        mCellBackgroundColor = Settings.getGbsettingsSectionsCellbackgroundcolor(sectionId);
        mIsRtl = Settings.getGbsettingsSectionsRtl(sectionId);
        mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
        mShowThumb = Settings.getGbsettingsSectionsShowthumb(sectionId);
        mThumbFormat = Settings.getGbsettingsSectionsThumbformat(sectionId);
        mTitleFont = Settings.getGbsettingsSectionsTitlefont(sectionId);
        mSubtitleFont = Settings.getGbsettingsSectionsSubtitlefont(sectionId);
        return this;
    }
}

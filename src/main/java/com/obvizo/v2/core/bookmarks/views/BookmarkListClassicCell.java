/*
 * Bookmark list row built on CommonCell2: the constructor inflates the row layout into the base
 * cell's content container, initUI applies a section's parameters to borders, divider, background,
 * padding and fonts, and the getters give binding code each subview. The nested parameters class
 * extends the common section parameters with an info flag, a placeholder bitmap and margins, all
 * read from Settings. Parameters are made by generateParameters and then passed to initUI, so they
 * must be generated first.
 */
package com.obvizo.v2.core.bookmarks.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;

/**
 * A bookmark row: thumbnail with type badge and download icon, title and infos, and over them the
 * edit-mode overlay, the delete icon and the download progress.
 */
public class BookmarkListClassicCell extends CommonCell2 {

    public BookmarkListClassicCell(Context context) {
        super(context);
        // Inflates into mContent, which the CommonCell2 constructor has already set, so the
        // getters below find the row's views.
        LayoutInflater.from(context).inflate(R.layout.bookmark_list_classic_cell, mContent, true);
    }

    public void initUI(BookmarkListClassicCellUIParams uiParams) {
        // The five-argument base initUI also sets the cell background colour after the borders and
        // divider.
        super.initUI(uiParams.mBorderColor, uiParams.mDividerType, uiParams.mDividerColor, uiParams.mSectionId, uiParams.mCellBackgroundColor);
        addCommonPadding();
        getTitleView().setGBSettingsFont(uiParams.mTitleFont);
        getSubtitleView().setGBSettingsFont(uiParams.mSubtitleFont);
    }

    /**
     * Each getter runs findViewById on every call, so callers binding often may keep the result.
     */
    public GBTextView getTitleView() {
        return findViewById(R.id.bookmark_title);
    }

    public GBTextView getSubtitleView() {
        return findViewById(R.id.bookmark_infos);
    }

    public ViewGroup getIconContainerView() {
        return findViewById(R.id.bookmark_icon_container);
    }

    public ImageView getIconView() {
        return findViewById(R.id.bookmark_icon);
    }

    public ImageView getIconMediaView() {
        return findViewById(R.id.bookmark_icon_media);
    }

    public ImageView getDownloadIconView() {
        return findViewById(R.id.bookmark_download_icon);
    }

    public View getOverlayView() {
        return findViewById(R.id.bookmark_overlay);
    }

    public ImageView getDeleteIconView() {
        return findViewById(R.id.bookmark_delete_icon);
    }

    public ViewGroup getProgressContainerView() {
        return findViewById(R.id.bookmark_progress_container);
    }

    public ProgressBar getProgressBarView() {
        return findViewById(R.id.bookmark_progress_bar);
    }

    public TextView getProgressTextView() {
        return findViewById(R.id.bookmark_progress_text);
    }

    public static class BookmarkListClassicCellUIParams extends CommonListCellBaseUIParameters {

        /**
         * initUI does not apply this flag, the bitmap or the margins; they stay in the fields for
         * whoever binds the row.
         */
        public boolean mShowInfos;
        public Bitmap mDefaultBitmap;
        public int mMarginLeft;
        public int mMarginTop;
        public int mMarginRight;
        public int mMarginBottom;

        @Override
        public BookmarkListClassicCellUIParams generateParameters(String sectionId) {
            // Fills the common fields first, because mDividerColor is read below to build the
            // placeholder.
            super.generateParameters(sectionId);
            mShowInfos = Settings.getGbsettingsSectionsShowinfos(sectionId);
            // A plain thumbnail in the divider colour until the image is loaded.
            mDefaultBitmap = Bitmap.createBitmap(new int[] { mDividerColor }, 1, 1, Bitmap.Config.ARGB_8888);
            mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionId, true);
            mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionId, true);
            mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionId, true);
            mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionId, true);
            // Returns this typed as the subclass, so callers reach the extra fields without a
            // cast.
            return this;
        }
    }
}

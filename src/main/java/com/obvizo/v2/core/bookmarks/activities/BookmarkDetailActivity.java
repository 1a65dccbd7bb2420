/*
 * Shows the title of one bookmarked item in a single text view, styled with the title font of the
 * section named by the intent's sectionIndex extra.
 */
package com.obvizo.v2.core.bookmarks.activities;

import android.app.Activity;
import android.os.Bundle;

import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;

/**
 * Shows the bookmarked item at selectedItem in items_ids, in the title font of sectionIndex.
 */
public class BookmarkDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an items_ids list in the intent; selectedItem defaults to 0.
        String itemId = getIntent().getStringArrayListExtra("items_ids").get(getIntent().getIntExtra("selectedItem", 0));
        GBTextView titleView = new GBTextView(this, null);
        titleView.setGBSettingsFont(Settings.getGbsettingsSectionsTitlefont(getIntent().getStringExtra("sectionIndex")));
        // Reads and parses the whole favourites store on each call, then scans for the id; with no
        // match the title stays empty.
        for (GBItem item : DataManager.instance().getFavorites().keySet()) {
            if (item.getId().equals(itemId)) {
                titleView.setText(item.getTitle());
            }
        }
        setContentView(titleView);
    }
}

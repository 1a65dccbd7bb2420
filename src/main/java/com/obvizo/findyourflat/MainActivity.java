/*
 * Launch activity whose whole screen is a classic bookmark list for the bookmarks section that
 * Settings names, starting at subsection 0.
 */
package com.obvizo.findyourflat;

import android.app.Activity;
import android.os.Bundle;

import com.obvizo.v2.core.bookmarks.fragments.BookmarkListClassicFragment;
import com.obvizo.v2.data.Settings;

/**
 * Launcher: shows the bookmarks section of the settings.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a second list.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(android.R.id.content, new BookmarkListClassicFragment(Settings.getBookmarksSectionId(), 0))
                    .commit();
        }
    }
}

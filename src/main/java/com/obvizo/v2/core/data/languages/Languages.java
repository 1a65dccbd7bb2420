/*
 * Looks up user-facing strings in the app's resources through the application context, so code
 * outside an Activity can get text for the current locale; each getter reads the resource anew on
 * every call.
 */
package com.obvizo.v2.core.data.languages;

import com.obvizo.findyourflat.FindYourFlatApplication;
import com.obvizo.findyourflat.R;

public class Languages {

    private static String string(int id) {
        return FindYourFlatApplication.getContext().getString(id);
    }

    public static String getRemoveFileOrFavorite() {
        return string(R.string.remove_file_or_favorite);
    }

    public static String getFavorites() {
        return string(R.string.favorites);
    }

    public static String getFileInCache() {
        return string(R.string.file_in_cache);
    }
}

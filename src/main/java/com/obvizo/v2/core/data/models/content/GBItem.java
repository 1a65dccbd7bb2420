/*
 * Holds the fields every content item shares, copied once from JSON in the constructor and
 * read-only afterwards. Subclasses only pass their JSON up, and all item types share one set of
 * keys.
 */
package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

/**
 * A content item, read from its stored JSON (see the README for the keys).
 */
public abstract class GBItem {

    private final String mId;
    private final String mTitle;
    private final String mAuthor;
    private final String mPostedOn;
    private final String mThumbnail;
    private final String mUrl;
    private final long mFavoriteDate;

    protected GBItem(JSONObject json) {
        // optString without a fallback gives "" for a missing key, so id, title, author and
        // postedOn are never null.
        mId = json.optString("id");
        mTitle = json.optString("title");
        mAuthor = json.optString("author");
        mPostedOn = json.optString("postedOn");
        // Thumbnail and url fall back to null when the key is absent, so callers must check for
        // null.
        mThumbnail = json.optString("thumbnail", null);
        mUrl = json.optString("url", null);
        // A missing favoriteDate reads as 0, which the bookmarks list treats as undated.
        mFavoriteDate = json.optLong("favoriteDate");
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getPostedOnString() {
        return mPostedOn;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    /** The item's media: the file a video or sound downloads, a photo's image. */
    public String getUrl() {
        return mUrl;
    }

    public long getFavoriteDate() {
        return mFavoriteDate;
    }

    /** Fills the item's own tags, {title} and {author}. */
    public String replaceTagsInString(String text) {
        // Title and author are never null here, so a missing author just erases its tag: "by
        // {author}" becomes "by ".
        return text.replace("{title}", mTitle).replace("{author}", mAuthor);
    }
}

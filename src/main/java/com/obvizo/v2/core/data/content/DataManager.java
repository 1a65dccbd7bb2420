/*
 * Lazily created singleton that reads and edits the favourites kept in shared preferences and
 * loads item images. getFavorites rebuilds item objects from every stored entry on each call,
 * choosing the model class by the JSON type field, and deleteFavorite removes an entry by item id.
 * loadItemImage shows a placeholder at once and fetches the image on a shared thread pool, posting
 * the result back to the view's thread. The store is reached through the application context, so
 * FindYourFlatApplication must have been created first.
 */
package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.obvizo.findyourflat.FindYourFlatApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBVideo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The favourites store: the shared preferences "favorites", one entry an item, its id as key and
 * its JSON as value.
 */
public class DataManager {

    private static final String TAG = DataManager.class.getSimpleName();

    private static DataManager sInstance;

    private final ExecutorService mImageLoader = Executors.newCachedThreadPool();

    public static DataManager instance() {
        if (sInstance == null) {
            // Created on the first call and reused after.
            sInstance = new DataManager();
        }
        return sInstance;
    }

    private SharedPreferences favoritesStore() {
        return FindYourFlatApplication.getContext().getSharedPreferences("favorites", Context.MODE_PRIVATE);
    }

    /** Each stored item with its stored text. */
    public Map<GBItem, String> getFavorites() {
        Map<GBItem, String> favorites = new HashMap<>();
        // Values are cast to String, so every entry in this store must be a string.
        for (Map.Entry<String, ?> entry : favoritesStore().getAll().entrySet()) {
            try {
                // The key is written into the JSON as id, so the item's id always equals its key,
                // whatever id the stored JSON held.
                JSONObject json = new JSONObject((String) entry.getValue()).put("id", entry.getKey());
                // Maps each item to its raw stored text; entries with unreadable JSON are logged
                // and left out.
                favorites.put(createItem(json), (String) entry.getValue());
            } catch (JSONException e) {
                GBLog.w(TAG, "unreadable favourite " + entry.getKey());
            }
        }
        return favorites;
    }

    private static GBItem createItem(JSONObject json) {
        switch (json.optString("type")) {
            case "photo":
                return new GBPhoto(json);
            case "video":
                return new GBVideo(json);
            case "sound":
                return new GBSound(json);
            case "event":
                return new GBEvent(json);
            case "map":
                return new GBMaps(json);
            default:
                // A missing or unknown type falls back to an article.
                return new GBArticle(json);
        }
    }

    public void deleteFavorite(GBItem item) {
        // commit writes synchronously; an id not in the store changes nothing.
        favoritesStore().edit().remove(item.getId()).commit();
    }

    /** Shows the default bitmap, then the image at the URL once loaded off the UI thread. */
    public void loadItemImage(final String url, final ImageView imageView, Bitmap defaultBitmap) {
        // The placeholder replaces any current image at once; a null URL leaves it there.
        imageView.setImageBitmap(defaultBitmap);
        if (url == null) {
            return;
        }
        mImageLoader.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // Decoding runs on the pool thread; post hands the bitmap to the view's thread,
                // and a failed decode sets null there.
                imageView.post(() -> imageView.setImageBitmap(bitmap));
            } catch (IOException e) {
                GBLog.w(TAG, "image not loaded: " + url);
            }
        });
    }
}

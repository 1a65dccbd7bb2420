/*
 * Robolectric tests of the bookmarks screen that MainActivity opens. Favourites are written as
 * JSON strings into the "favorites" shared preferences before the activity starts; each test then
 * drives the list, edit button, delete icons, download progress, navigation, navbar scrolling and
 * ad slot through real views. Rows are reached through the RecyclerView's view holders, shifted by
 * one because adapter position 0 is not a favourite. Work posted to the main looper by clicks and
 * timers runs only when idle() drains it, so most actions are followed by idle() before asserting.
 */
package com.obvizo.findyourflat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.core.bookmarks.activities.BookmarkDetailActivity;
import com.obvizo.v2.core.bookmarks.fragments.BookmarkListClassicFragment;
import com.obvizo.v2.core.bookmarks.views.BookmarkListClassicCell;
import com.obvizo.v2.core.data.downloads.GBDownloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class BookmarksScreenTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void store(String id, String type, String title, long favoriteDate) {
        // Builds the JSON by concatenation, so titles must not contain quotes; author and postedOn
        // are fixed, and the url ends with the id, which the download tests reuse when they
        // enqueue requests. commit() writes synchronously, so the activity started next sees the
        // entry.
        app().getSharedPreferences("favorites", 0).edit().putString(id, "{\"type\":\"" + type + "\",\"title\":\"" + title
                + "\",\"author\":\"Ann\",\"postedOn\":\"May 2\",\"url\":\"http://localhost/" + id + "\",\"favoriteDate\":" + favoriteDate + "}").commit();
    }

    private static Activity start() {
        // setup() creates, starts, resumes and shows the activity, so the fragment's views exist
        // when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static BookmarkListClassicCell row(Activity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.boorkmarks_list);
        // Adapter position index + 1 skips the item at position 0;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so tests
        // only address rows on screen.
        return (BookmarkListClassicCell) list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static int rowCount(Activity activity) {
        // The item count minus the one item that is not a favourite.
        return ((RecyclerView) activity.findViewById(R.id.boorkmarks_list)).getAdapter().getItemCount() - 1;
    }

    private static int color(View view) {
        // Expects a plain colour background; any other drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void startShowsTheBookmarksSection() {
        Activity activity = start();
        // On launch, the bookmarks fragment fills the content frame and the navbar shows its
        // section's title.
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof BookmarkListClassicFragment);
        assertEquals("Favourites", ((TextView) activity.findViewById(R.id.navbar)).getText().toString());
    }

    @Test
    public void emptyStoreShowsTheEmptyState() {
        Activity activity = start();
        // With no favourites the list is hidden but keeps its space (INVISIBLE), while the edit
        // button is removed from layout entirely (GONE).
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.boorkmarks_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookmarks_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.edit_button).getVisibility());
        assertEquals("No favourites yet", ((TextView) activity.findViewById(R.id.bookmark_nocontent_text)).getText().toString());
        // #ECEFF1 at opacity 0.8, and a border colour only on the sides with a margin
        assertEquals(0xCCECEFF1, color(activity.findViewById(R.id.bookmarks_empty)));
        assertEquals(0xFFB0BEC5, color(activity.findViewById(R.id.cell_border_top)));
        assertEquals(0xFFB0BEC5, color(activity.findViewById(R.id.cell_border_bottom)));
    }

    @Test
    public void favouritesShowNewestFirst() {
        // The storing order differs from the date order, so the list must sort by favoriteDate,
        // newest first, with date 0 placed last.
        store("a", "article", "Old", 100);
        store("p", "photo", "New", 300);
        store("s", "sound", "Undated", 0);
        store("v", "video", "Middle", 200);
        Activity activity = start();
        String[] titles = { "New", "Middle", "Old", "Undated" };
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], row(activity, i).getTitleView().getText().toString());
        }
        // The subtitle is the section's infos template filled with "May 2" and "Ann" from store().
        assertEquals("May 2 - Ann", row(activity, 0).getSubtitleView().getText().toString());
        // The icon is identified by the resource it was created from: the photo type icon for a
        // photo favourite.
        assertEquals(R.drawable.bookmarks_type_photo, shadowOf(row(activity, 0).getIconMediaView().getDrawable()).getCreatedFromResId());
        // The top border shows only on the first row, the divider on every row but the last, and
        // the bottom border only on the last.
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.cell_border_top).getVisibility());
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.cell_border_top).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.cell_divider).getVisibility());
        assertEquals(View.GONE, row(activity, 3).findViewById(R.id.cell_divider).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 3).findViewById(R.id.cell_border_bottom).getVisibility());
    }

    @Test
    public void manyUndatedFavouritesSortAfterTheDated() {
        for (int i = 0; i < 100; i++) {
            // i % 2 * (i + 1) is 0 for even i and i + 1 for odd i, so fifty items are undated and
            // A99, dated 100, must come first.
            store("a" + i, "article", "A" + i, i % 2 * (i + 1));
        }
        assertEquals("A99", row(start(), 0).getTitleView().getText().toString());
    }

    /**
     * Native graphics mode measures text for real, so the line counts below mean something.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longTitleAndInfosShareFourLines() {
        // Replacing each NUL of a 60-char array gives 60 copies of "word ", 300 characters.
        String words = new String(new char[60]).replace("\0", "word ");
        // This favourite has no type, date or postedOn, so the row must cope with missing keys.
        app().getSharedPreferences("favorites", 0).edit().putString("a", "{\"title\":\"" + words + "\",\"author\":\"" + words + "\"}").commit();
        Activity activity = start();
        idle();
        // Title and infos share four lines between them: three for the title and one for the
        // infos, however long both are.
        assertEquals(3, row(activity, 0).getTitleView().getLineCount());
        assertEquals(1, row(activity, 0).getSubtitleView().getLineCount());
    }

    @Test
    public void editButtonTogglesEditModeWhichResetsOnReturn() {
        store("a", "article", "A", 1);
        Activity activity = start();
        View edit = activity.findViewById(R.id.edit_button);
        // The first click selects the button and shows delete icons and overlays; the second click
        // hides the delete icons again.
        edit.performClick();
        idle();
        assertTrue(edit.isSelected());
        assertEquals(View.VISIBLE, row(activity, 0).getDeleteIconView().getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).getOverlayView().getVisibility());
        edit.performClick();
        idle();
        assertFalse(edit.isSelected());
        assertEquals(View.INVISIBLE, row(activity, 0).getDeleteIconView().getVisibility());

        // Edit mode is switched on again before detaching and reattaching the fragment, which must
        // reset it to off.
        edit.performClick();
        android.app.Fragment fragment = activity.getFragmentManager().findFragmentById(android.R.id.content);
        // commitNow runs each transaction at once, so the view is torn down and rebuilt before
        // idle().
        activity.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
        assertFalse(edit.isSelected());
        assertEquals(View.INVISIBLE, row(activity, 0).getOverlayView().getVisibility());
    }

    @Test
    public void deletingBookmarksEmptiesTheList() {
        store("a", "article", "A", 2);
        store("b", "event", "B", 1);
        Activity activity = start();
        activity.findViewById(R.id.edit_button).performClick();
        idle();
        // Removes the first row and its preferences key; the remaining row becomes the last one
        // and loses its divider.
        row(activity, 0).getDeleteIconView().performClick();
        idle();
        assertEquals(1, rowCount(activity));
        assertFalse(app().getSharedPreferences("favorites", 0).contains("a"));
        assertEquals("B", row(activity, 0).getTitleView().getText().toString());
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.cell_divider).getVisibility());
        row(activity, 0).getDeleteIconView().performClick();
        idle();
        // Deleting the last favourite empties the preferences and brings back the empty state.
        assertTrue(app().getSharedPreferences("favorites", 0).getAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bookmarks_empty).getVisibility());
    }

    @Test
    public void deletingADownloadedBookmarkAsks() throws Exception {
        // The file is named after the favourite's id in the app's external Downloads folder;
        // createNewFile must return true, so every round starts with no file.
        File file = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "v");
        // Each dialog button gets a full round: store, create the file, start, delete, choose.
        for (int button : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE }) {
            store("v", "video", "V", 1);
            assertTrue(file.createNewFile());
            Activity activity = start();
            // Deleting a favourite whose file exists opens a dialog instead of deleting at once.
            row(activity, 0).getDeleteIconView().performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle();
            // Either choice deletes the file.
            assertFalse(file.exists());
            // "file in cache" keeps the favourite, "favourite" removes it
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, app().getSharedPreferences("favorites", 0).contains("v"));
            // The row count follows whether the favourite was kept.
            assertEquals(button == AlertDialog.BUTTON_POSITIVE ? 1 : 0, rowCount(activity));
        }
    }

    @Test
    public void downloadProgressShowsOnMediaRows() throws Exception {
        store("v", "video", "V", 4);
        store("s", "sound", "S", 3);
        store("w", "video", "W", 2);
        store("a", "article", "A", 1);
        // Robolectric's shadow lets the test set each request's status and byte counts directly.
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request video = new DownloadManager.Request(Uri.parse("http://localhost/v"));
        DownloadManager.Request sound = new DownloadManager.Request(Uri.parse("http://localhost/s"));
        DownloadManager.Request failing = new DownloadManager.Request(Uri.parse("http://localhost/w"));
        // The three media favourites each download 42 of 100 bytes; the article has no download.
        for (DownloadManager.Request request : new DownloadManager.Request[] { video, sound, failing }) {
            downloads.enqueue(request);
            shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING);
            shadowOf(request).setTotalSize(100);
            shadowOf(request).setBytesSoFar(42);
        }
        Activity activity = start();
        activity.findViewById(R.id.edit_button).performClick();
        idle();
        // 42 of 100 bytes shows as "42%" on the newest row, the video "v".
        assertEquals("42%", row(activity, 0).getProgressTextView().getText().toString());
        assertEquals(View.VISIBLE, row(activity, 0).getProgressContainerView().getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).getDownloadIconView().getVisibility());
        // Row 3 is the article, which never shows progress or the download icon.
        assertEquals(View.INVISIBLE, row(activity, 3).getProgressContainerView().getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 3).getDownloadIconView().getVisibility());

        // the video's cell recycled for the article while the video still downloads
        RecyclerView list = activity.findViewById(R.id.boorkmarks_list);
        // Binding the article (adapter position 4) into the holder at position 1 mimics recycling;
        // from then on, the video's updates must not reach that cell.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(1), 4);
        // The video moves on to 43%, the sound finishes and the other video fails.
        shadowOf(video).setBytesSoFar(43);
        shadowOf(sound).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(failing).setStatus(DownloadManager.STATUS_FAILED);
        // A real sleep gives the progress polling time to notice these changes before idle() runs
        // their results.
        Thread.sleep(1500);
        idle();
        // The recycled cell still reads "42%" with its progress hidden: the 43% update went
        // nowhere.
        assertEquals("42%", row(activity, 0).getProgressTextView().getText().toString());
        assertEquals(View.INVISIBLE, row(activity, 0).getProgressContainerView().getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 0).getDownloadIconView().getVisibility());
        // Rows 1 and 2, the finished sound and the failed video, drop their progress display but
        // keep the overlay.
        for (int index : new int[] { 1, 2 }) {
            assertEquals(View.INVISIBLE, row(activity, index).getProgressContainerView().getVisibility());
            assertEquals(View.VISIBLE, row(activity, index).getOverlayView().getVisibility());
        }
        // no polling thread outlives its download
        assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getName().equals("progress")));
    }

    @Test
    public void downloadProgressRules() {
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://localhost/v"));
        long reference = downloads.enqueue(request);
        // While pending with no total size, progress is -1, meaning unknown.
        shadowOf(request).setStatus(DownloadManager.STATUS_PENDING);
        assertEquals(-1, GBDownloadManager.instance().getDownloadProgress(reference));
        shadowOf(request).setTotalSize(200);
        shadowOf(request).setBytesSoFar(50);
        // Progress is a whole percentage: 50 of 200 bytes gives 25.
        assertEquals(25, GBDownloadManager.instance().getDownloadProgress(reference));
        // An id that was never enqueued also gives -1.
        assertEquals(-1, GBDownloadManager.instance().getDownloadProgress(reference + 1));
    }

    @Test
    public void tappingARowOpensThatItem() {
        store("a", "article", "Old", 100);
        store("p", "photo", "New", 300);
        store("v", "video", "Middle", 200);
        Activity activity = start();
        // After sorting by date, rows 0 and 2 are "New" (a photo) and "Old" (an article).
        for (int index : new int[] { 0, 2 }) {
            row(activity, index).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // Opening an item must also set the forward transition animation.
            assertEquals(R.anim.activity_forward_enter_lateral_animation, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
            // The started intent is passed to a new detail activity, whose first content child
            // shows the tapped item's title.
            Activity detail = Robolectric.buildActivity(BookmarkDetailActivity.class, intent).setup().get();
            assertEquals(index == 0 ? "New" : "Old", ((TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void navbarHidesAsTheListScrollsOnlyWithTheHideEffect() {
        // Twelve favourites make the list long enough to scroll.
        for (int i = 0; i < 12; i++) {
            store("a" + i, "article", "A" + i, i + 1);
        }
        Activity activity = start();
        RecyclerView list = activity.findViewById(R.id.boorkmarks_list);
        View navbar = activity.findViewById(R.id.navbar);
        // With the HIDE effect, the navbar moves up by exactly the distance scrolled.
        list.scrollBy(0, 30);
        assertEquals(-30, navbar.getTranslationY(), 0);
        list.scrollBy(0, 600);
        // 30 + 600 exceeds the navbar height, so the translation stops at minus that height.
        assertEquals(-activity.getResources().getDimensionPixelSize(R.dimen.navbar_height), navbar.getTranslationY(), 0);
        list.scrollBy(0, -2000);
        // Scrolling back past the top brings the navbar fully back.
        assertEquals(0, navbar.getTranslationY(), 0);

        // A fragment built directly for the "news" section, whose navbar must stay put while its
        // list scrolls.
        BookmarkListClassicFragment fixed = new BookmarkListClassicFragment("news", 0);
        activity.getFragmentManager().beginTransaction().replace(android.R.id.content, fixed).commitNow();
        idle();
        ((RecyclerView) fixed.getView().findViewById(R.id.boorkmarks_list)).scrollBy(0, 30);
        assertEquals(0, fixed.getView().findViewById(R.id.navbar).getTranslationY(), 0);
    }

    @Test
    public void adSlotShowsTheBannerAlone() {
        Activity activity = start();
        BookmarkListClassicFragment fragment = (BookmarkListClassicFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        ViewGroup adView = activity.findViewById(R.id.ad_view);
        View banner = new View(activity);
        // A second banner replaces the first instead of stacking, so the slot holds only the
        // latest view.
        fragment.onAdExists(new View(activity));
        fragment.onAdExists(banner);
        assertEquals(1, adView.getChildCount());
        assertEquals(banner, adView.getChildAt(0));
        assertEquals(View.VISIBLE, adView.getVisibility());
        // A failed ad hides the whole slot.
        fragment.onAdFailed();
        assertEquals(View.GONE, adView.getVisibility());
    }
}

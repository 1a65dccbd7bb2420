/*
 * A base fragment for bookmark screens that reloads favorites from DataManager on every resume,
 * sorts them newest first, and replaces the adapter's data. Subclasses supply the adapter, the
 * cell-click handling and the layout refresh. When removing a bookmark whose item is downloaded or
 * still downloading, it asks whether to drop the favorite and the file, or only the file, and
 * rebuilds the list when the dialog closes. Other bookmarks are deleted at once and their row is
 * removed by index.
 */
package com.obvizo.v2.core.bookmarks.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.GBRecyclerView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.downloads.GBDownloadManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public abstract class BookmarkBaseListFragment extends SimpleNavbarFragment implements GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener{
    
    private static final String TAG = BookmarkBaseListFragment.class.getSimpleName();
    
    /**
     * Keys are the bookmarked items; this class reads only the key set, never the string values.
     */
    protected Map<GBItem, String> mFavoritesMap;
    
    protected GBBaseRecyclerAdapter mRecyclerAdapter;
    
    protected GBRecyclerView mRecyclerView;
    
    /**
     * Positive favorite dates sort newest first, and dates of zero or below sort after them, tied
     * with each other. For example, dates 5, 0 and 9 come out as 9, 5, 0.
     */
    private static final Comparator<GBItem> SORT_ITEMS_BY_DATE = new Comparator<GBItem>() {  
        @Override
        public int compare(final GBItem o1, final GBItem o2) {
            if (o1.getFavoriteDate() <= 0) {
                return o2.getFavoriteDate() <= 0 ? 0 : 1;
            } else if (o2.getFavoriteDate() <= 0) {
                return -1;
            } else {
                // The arguments are swapped so that larger, more recent dates come first.
                return Long.compare(o2.getFavoriteDate(), o1.getFavoriteDate());
            }
        }
    };
    
    public BookmarkBaseListFragment() {
        super();
    }
    
    public BookmarkBaseListFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so favorites changed on other screens show up when the user
        // returns.
        refreshScreen();
    }

    protected void refreshScreen() {
        mFavoritesMap = DataManager.instance().getFavorites();
        // A raw List lets the GBItem list be passed to onUpdateAdapterData, which takes
        // List<Object>.
        List listFavorites = new ArrayList<GBItem>(mFavoritesMap.keySet());
        Collections.sort(listFavorites, SORT_ITEMS_BY_DATE);
        onUpdateAdapterData(listFavorites);
        refreshLayoutComponents();
    }
    
    /**
     * faveIndex must be the row's position in the adapter. If no adapter exists yet, the whole
     * list is rebuilt instead.
     */
    private void deleteFaveFromScreen(int faveIndex) {
        if (mRecyclerAdapter != null) {
            mRecyclerAdapter.removeListIndicatorsAtIndex(faveIndex, true);
            // Re-reads the map after the row is removed so it matches the stored favorites.
            mFavoritesMap = DataManager.instance().getFavorites();
            refreshLayoutComponents();
        } else {
            refreshScreen();
        }
    }
    
    protected void setTemplateMargins(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // Requires the subclass to have set mRecyclerView; otherwise this throws
        // NullPointerException.
        this.getRecyclerView().setPadding(marginLeft, marginTop, marginRight, marginBottom);
    }
    
    public GBRecyclerView getRecyclerView() {
        return mRecyclerView;
    }
    
    protected void deleteBookmark(final GBItem itemToUnbookmark, final int gbListPosition) {
        // Items with a download need the user's choice first; the favorite is not deleted in this
        // branch until a dialog button is pressed.
        if (GBDownloadManager.instance().isItemDownloadedOrDownloading(itemToUnbookmark)) {
            AlertDialog alert = buildAlertDialogToRemovePodcast(getActivity(), itemToUnbookmark).create();
            alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs after either button (each calls dismiss) or a cancel, and rebuilds the
                    // list from stored favorites so a removed bookmark disappears.
                    refreshScreen();
                }
            });
            alert.show();
        } else {
            DataManager.instance().deleteFavorite(itemToUnbookmark);
            deleteFaveFromScreen(gbListPosition);
        }
    }
    
    private AlertDialog.Builder buildAlertDialogToRemovePodcast(Context c, final GBItem itemToUnbookmark) {
        AlertDialog.Builder adb = new AlertDialog.Builder(c);
        adb.setCancelable(true);
        adb.setMessage(Languages.getRemoveFileOrFavorite());
        // The negative button removes both the favorite and the downloaded file.
        adb.setNegativeButton(Languages.getFavorites(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                DataManager.instance().deleteFavorite(itemToUnbookmark);
                GBDownloadManager.instance().deleteItemFromDownloadsDirectory(itemToUnbookmark);
                refreshLayoutComponents();
                dialog.dismiss();
            }
        });
        // The positive button deletes only the file and keeps the bookmark.
        adb.setPositiveButton(Languages.getFileInCache(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GBDownloadManager.instance().deleteItemFromDownloadsDirectory(itemToUnbookmark);
                dialog.dismiss();
            }
        });
        return adb;
    }
    
    @Override
    public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition) {
        processOnCellClick(view, viewIndicator, listIndicatorPosition);
    }
    
    public GBBaseRecyclerAdapter getRecyclerAdapter(){
        // Lazily builds the adapter for this section on first access; later calls return the same
        // instance.
        if(mRecyclerAdapter == null){
            mRecyclerAdapter = generateAdapter(mSectionId);
        }
        return mRecyclerAdapter;
    }
    
    protected void onUpdateAdapterData(List<Object> listData) {
        // Passing true clears the current rows, so each refresh replaces the list instead of
        // appending to it.
        getRecyclerAdapter().addListData(listData, true);
    }
    
    /*************************************************************************************
     **** ABSTRACT METHODS ***************************************************************
     *************************************************************************************/
    
    protected abstract GBBaseRecyclerAdapter generateAdapter(String section);

    protected abstract void processOnCellClick(View view,GBRecyclerViewIndicator viewIndicator,int listIndicatorPosition);

	protected abstract void refreshLayoutComponents();
    
}

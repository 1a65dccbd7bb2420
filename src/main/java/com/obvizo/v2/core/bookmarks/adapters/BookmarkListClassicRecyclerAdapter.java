/*
 * A single-column, linear recycler adapter for bookmarks. Each incoming item is wrapped in a
 * BookmarkListClassicIndicator that carries the delete listener and the current edit mode.
 * toggleMode flips the shared edit flag and pushes the new value to every bookmark indicator
 * already in the list. Indicators created later by addListData pick up the flag when they are
 * built.
 */
package com.obvizo.v2.core.bookmarks.adapters;

import android.content.Context;

import com.obvizo.v2.core.bookmarks.indicators.BookmarkListClassicIndicator;
import com.obvizo.v2.core.common.adapters.GBBaseAdapterConfigs;
import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;

public class BookmarkListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

	/**
	 * Edit mode is shared by all rows; a new indicator copies it when created.
	 */
	private boolean mIsEditMode = false;
	private BookmarkRemoveItemListener mDeleteTapListener;
	
	public BookmarkListClassicRecyclerAdapter(Context pContext,GBBaseAdapterConfigs pGbBaseAdapterConfigs,String pSectionId, BookmarkRemoveItemListener listener) {
		super(pContext, pGbBaseAdapterConfigs, pSectionId);
		
		this.mDeleteTapListener = listener;
	}

	@Override
	public void addListData(List<Object> pList, boolean pCleanCurrentListBefore) {
	    final List<GBRecyclerViewIndicator> listIndicators= new ArrayList<GBRecyclerViewIndicator>();
		for(Object model:pList){
			// Every element must be a GBItem, or the cast throws ClassCastException; an empty list
			// just passes an empty indicator list on.
			BookmarkListClassicIndicator lIndicator = new BookmarkListClassicIndicator((GBItem) model, mDeleteTapListener);
			lIndicator.setEditMode(mIsEditMode);
			listIndicators.add(lIndicator);
		}
		this.addGBListIndicators(listIndicators, pCleanCurrentListBefore);
	}

	public void toggleMode() {
        mIsEditMode = !mIsEditMode;
        refreshIndicatorsMode();
    }
	
	/**
	 * Only clears the flag; indicators already built keep their mode until toggleMode or the next
	 * addListData rebuilds them.
	 */
	public void resetEditMode() {
        mIsEditMode = false;
    }

    private void refreshIndicatorsMode() {
        for(GBRecyclerViewIndicator gbRecyclerViewIndicator : getGBListRecyclerViewIndicators()){
            // Indicators of other types are skipped and keep their state.
            if(gbRecyclerViewIndicator instanceof BookmarkListClassicIndicator ){
            	((BookmarkListClassicIndicator) gbRecyclerViewIndicator).setEditMode(mIsEditMode);
            }
        }
    }
        
	@Override
	public int getGBColumnsCount() {
		return 1;
	}
	
	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}
    
	public interface BookmarkRemoveItemListener
	{
    	/**
    	 * Receives the tapped item and its indicator position, which the caller can use to remove
    	 * that row.
    	 */
    	public void onDeleteTap(GBItem item, int indicatorPosition);
	}
	
	public boolean isEditMode() {
        return mIsEditMode;
    }
}

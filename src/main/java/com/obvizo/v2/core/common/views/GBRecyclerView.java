/*
 * RecyclerView that picks its layout manager from the adapter it is given.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;

public class GBRecyclerView extends RecyclerView {

    public GBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Use this instead of setAdapter so the layout manager matches the adapter: linear, or grid
     * with the adapter's column count, both in the configured orientation and not reversed; each
     * call replaces the layout manager.
     */
    public void setGBAdapter(GBBaseRecyclerAdapter adapter) {
        int orientation = adapter.mConfigs.mLayoutManagerOrientation;
        setLayoutManager(adapter.getLayoutManagerType() == GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType.LINEAR_LAYOUT
                ? new LinearLayoutManager(getContext(), orientation, false)
                : new GridLayoutManager(getContext(), adapter.getGBColumnsCount(), orientation, false));
        setAdapter(adapter);
    }
}

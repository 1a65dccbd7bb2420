/*
 * Per-row contract of GBBaseRecyclerAdapter: the adapter calls getUIParameters once per indicator
 * class, getViewCell and initCell once per created holder, and refreshCell on every bind.
 */
package com.obvizo.v2.core.common.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;

/**
 * One row of a GBBaseRecyclerAdapter: its data, and how to create, initialise and bind its cell V
 * with the section's UI parameters P.
 */
public abstract class GBRecyclerViewIndicator<V extends View, T, P> {

    /**
     * Set once at construction; the indicator keeps the same row data for its lifetime.
     */
    private final T mObjectData;

    public GBRecyclerViewIndicator(T objectData) {
        mObjectData = objectData;
    }

    public T getObjectData() {
        return mObjectData;
    }

    public abstract V getViewCell(Context context, ViewGroup parent);

    public abstract void initCell(GBRecyclerViewHolder<V> holder, P uiParameters);

    public abstract void refreshCell(GBRecyclerViewHolder<V> holder, GBBaseRecyclerAdapter recyclerAdapter, P uiParameters, int gbListPosition, int dataListPosition);

    public abstract P getUIParameters(String sectionId);
}

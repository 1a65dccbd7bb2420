/*
 * RecyclerView holder that returns its item view typed as V, so indicators reach their cell's
 * getters without casting.
 */
package com.obvizo.v2.core.common.indicators;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GBRecyclerViewHolder<V extends View> extends RecyclerView.ViewHolder {

    public GBRecyclerViewHolder(V view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) itemView;
    }
}

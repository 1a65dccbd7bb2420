/*
 * Base RecyclerView adapter where each row is a GBRecyclerViewIndicator that creates, sets up and
 * binds its own cell, with an optional navbar-height spacer at position 0. View types are found
 * lazily in getItemViewType: the first indicator of each class becomes that type's template and
 * supplies its UI parameters, which onCreateViewHolder and onBindViewHolder reuse. Adapter
 * positions are shifted by firstCellCount everywhere, so with the spacer they are one more than
 * indicator indices. Subclasses supply data conversion, column count and layout type.
 */
package com.obvizo.v2.core.common.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row an indicator, after an optional first cell. Each indicator creates, initialises
 * and binds its own cells; row indices count the indicators only.
 */
public abstract class GBBaseRecyclerAdapter<T> extends RecyclerView.Adapter<GBRecyclerViewHolder> {

    /**
     * Negative so it cannot clash with the type indices from 0 up that getItemViewType hands out.
     */
    private static final int FIRST_CELL_TYPE = -1;

    public enum GBRecyclerLayoutManagerType { LINEAR_LAYOUT, GRID_LAYOUT }

    public interface OnClickRecyclerAdapterViewListener {
        void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition);
    }

    protected final Context mContext;
    public final GBBaseAdapterConfigs mConfigs;
    protected final String mSectionId;
    private final List<GBRecyclerViewIndicator> mIndicators = new ArrayList<>();
    // One indicator and its UI parameters a row type; the index is the view type.
    private final List<GBRecyclerViewIndicator> mTypeIndicators = new ArrayList<>();
    private final List<Object> mTypeUIParameters = new ArrayList<>();
    private GBRecyclerViewHolder mFirstCellViewHolder;
    private OnClickRecyclerAdapterViewListener mOnClickListener;

    public GBBaseRecyclerAdapter(Context pContext, GBBaseAdapterConfigs pGbBaseAdapterConfigs, String pSectionId) {
        mContext = pContext;
        mConfigs = pGbBaseAdapterConfigs;
        mSectionId = pSectionId;
        if (mConfigs.mUseFirstCell) {
            // A spacer of navbar height, so the first row starts under the navbar.
            View spacer = new View(pContext);
            spacer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pContext.getResources().getDimensionPixelSize(R.dimen.navbar_height)));
            // Made once here and returned for every request of the first-cell type.
            mFirstCellViewHolder = new GBRecyclerViewHolder<>(spacer);
        }
    }

    public abstract void addListData(List<T> pList, boolean pCleanCurrentListBefore);

    public abstract int getGBColumnsCount();

    public abstract GBRecyclerLayoutManagerType getLayoutManagerType();

    public void addGBListIndicators(List<GBRecyclerViewIndicator> pListIndicators, boolean pCleanCurrentListBefore) {
        if (pCleanCurrentListBefore) {
            mIndicators.clear();
        }
        mIndicators.addAll(pListIndicators);
        // Notifies a full change even when only appending, so every visible row is bound again.
        notifyDataSetChanged();
    }

    public List<GBRecyclerViewIndicator> getGBListRecyclerViewIndicators() {
        return mIndicators;
    }

    public int getGBItemsCount() {
        return mIndicators.size();
    }

    /** Removes a row; with pNotify the list is told, and the rows left are bound again. */
    public void removeListIndicatorsAtIndex(int index, boolean pNotify) {
        mIndicators.remove(index);
        if (pNotify) {
            // Example: with the spacer, removing row 2 notifies adapter position 3, then rebinds
            // positions 1 onwards so each row's click listener holds its new index.
            notifyItemRemoved(index + firstCellCount());
            notifyItemRangeChanged(firstCellCount(), mIndicators.size());
        }
    }

    public GBRecyclerViewHolder getGBFirstCellViewHolder() {
        return mFirstCellViewHolder;
    }

    public void setOnClickRecyclerAdapterViewListener(OnClickRecyclerAdapterViewListener listener) {
        mOnClickListener = listener;
    }

    private int firstCellCount() {
        return mFirstCellViewHolder == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mIndicators.size() + firstCellCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < firstCellCount()) {
            return FIRST_CELL_TYPE;
        }
        // Types are keyed by indicator class; rows of classes A, B, A get types 0, 1, 0.
        GBRecyclerViewIndicator indicator = mIndicators.get(position - firstCellCount());
        for (int type = 0; type < mTypeIndicators.size(); type++) {
            if (mTypeIndicators.get(type).getClass() == indicator.getClass()) {
                return type;
            }
        }
        // The first indicator of a new class is kept as that type's factory, and its section
        // parameters are computed once and cached at the same index.
        mTypeIndicators.add(indicator);
        mTypeUIParameters.add(indicator.getUIParameters(mSectionId));
        return mTypeIndicators.size() - 1;
    }

    @Override
    public GBRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FIRST_CELL_TYPE) {
            // Always the single holder built in the constructor.
            return mFirstCellViewHolder;
        }
        GBRecyclerViewIndicator indicator = mTypeIndicators.get(viewType);
        GBRecyclerViewHolder holder = new GBRecyclerViewHolder<>(indicator.getViewCell(mContext, parent));
        // initCell runs once per created holder with its type's cached parameters; refreshCell
        // runs on every bind.
        indicator.initCell(holder, mTypeUIParameters.get(viewType));
        return holder;
    }

    @Override
    public void onBindViewHolder(GBRecyclerViewHolder holder, int position) {
        if (holder == mFirstCellViewHolder) {
            // The spacer has nothing to bind.
            return;
        }
        final int rowIndex = position - firstCellCount();
        final GBRecyclerViewIndicator indicator = mIndicators.get(rowIndex);
        // The row index is passed as both the list position and the data position.
        indicator.refreshCell(holder, this, mTypeUIParameters.get(holder.getItemViewType()), rowIndex, rowIndex);
        // Set again on every bind so a tap reports the row now bound; the lambda calls the
        // listener without a check, so it must be set before rows are tapped.
        holder.itemView.setOnClickListener(v -> mOnClickListener.onItemClick(v, indicator, rowIndex));
    }
}

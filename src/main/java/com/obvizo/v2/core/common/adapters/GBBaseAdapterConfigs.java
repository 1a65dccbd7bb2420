package com.obvizo.v2.core.common.adapters;

/**
 * Plain flags for GBBaseRecyclerAdapter, filled through the fluent Builder: mUseFirstCell adds the
 * navbar spacer row, and mLayoutManagerOrientation goes to the layout manager that GBRecyclerView
 * creates.
 */
public class GBBaseAdapterConfigs {

    public boolean mUseFirstCell;
    public boolean mSearchEnabled;
    public int mLayoutManagerOrientation;

    public static class Builder {

        /**
         * build returns this same instance, so setters called after build still change it; unset
         * flags stay false and orientation 0, which LinearLayoutManager treats as horizontal.
         */
        private final GBBaseAdapterConfigs mConfigs = new GBBaseAdapterConfigs();

        public Builder setUseFirstCell(boolean useFirstCell) {
            mConfigs.mUseFirstCell = useFirstCell;
            return this;
        }

        public Builder setSearchEnabled(boolean searchEnabled) {
            mConfigs.mSearchEnabled = searchEnabled;
            return this;
        }

        public Builder setLayoutManagerOrientation(int orientation) {
            mConfigs.mLayoutManagerOrientation = orientation;
            return this;
        }

        public GBBaseAdapterConfigs build() {
            return mConfigs;
        }
    }
}

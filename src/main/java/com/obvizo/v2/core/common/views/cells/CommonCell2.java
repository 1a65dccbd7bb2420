/*
 * Base list cell: the constructor inflates a frame with four border views, a divider and a content
 * container into itself, and subclasses inflate their own views into mContent. initUI colours the
 * borders and divider and records the divider type; showBorders and showDivider then toggle
 * visibility per row, with the divider kept hidden when the type is NONE. initUI must run before
 * showDivider for the check to use the section's setting.
 */
package com.obvizo.v2.core.common.views.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A list cell: the subclass's views in mContent, borders on its four sides and a divider under it.
 */
public class CommonCell2 extends RelativeLayout {

    protected LinearLayout mContent;
    private SettingsConstants.DividerType mDividerType;

    public CommonCell2(Context context) {
        this(context, null);
    }

    public CommonCell2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCell2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Full width and content height, so a cell made in code fills the list's width.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attached to this view, so the border, divider and content ids are found directly on the
        // cell.
        LayoutInflater.from(context).inflate(R.layout.common_cell_2, this, true);
        mContent = findViewById(R.id.cell_content);
    }

    public void initUI(int borderColor, SettingsConstants.DividerType dividerType, int dividerColor, String sectionId, int cellBackgroundColor) {
        initUI(borderColor, dividerType, dividerColor);
        setBackgroundColor(cellBackgroundColor);
    }

    public void initUI(int borderColor, SettingsConstants.DividerType dividerType, int dividerColor) {
        // Kept for showDivider, which hides the divider for NONE even when asked to show it.
        mDividerType = dividerType;
        findViewById(R.id.cell_border_left).setBackgroundColor(borderColor);
        findViewById(R.id.cell_border_top).setBackgroundColor(borderColor);
        findViewById(R.id.cell_border_right).setBackgroundColor(borderColor);
        findViewById(R.id.cell_border_bottom).setBackgroundColor(borderColor);
        findViewById(R.id.cell_divider).setBackgroundColor(dividerColor);
    }

    public void addCommonPadding() {
        // The same padding on all four sides of the content, from the cell_padding dimension.
        int padding = getResources().getDimensionPixelSize(R.dimen.cell_padding);
        mContent.setPadding(padding, padding, padding, padding);
    }

    public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
        findViewById(R.id.cell_border_left).setVisibility(left ? VISIBLE : GONE);
        findViewById(R.id.cell_border_top).setVisibility(top ? VISIBLE : GONE);
        findViewById(R.id.cell_border_right).setVisibility(right ? VISIBLE : GONE);
        findViewById(R.id.cell_border_bottom).setVisibility(bottom ? VISIBLE : GONE);
    }

    public void showDivider(boolean show) {
        // Visible only when asked and the type is not NONE; before initUI the type is null, which
        // counts as not NONE.
        findViewById(R.id.cell_divider).setVisibility(show && mDividerType != SettingsConstants.DividerType.NONE ? VISIBLE : GONE);
    }
}

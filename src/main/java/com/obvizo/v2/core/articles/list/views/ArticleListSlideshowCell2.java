/*
 * A list cell that inflates its layout into the base cell's content container, then styles it for
 * one section in initUI. initUI applies the base border, divider and background settings, adds
 * padding, right-aligns text for RTL, picks the left or right thumbnail view and sizes it, and
 * sets the fonts. The view fields stay null until initUI runs, so callers must call it before
 * using the getters to bind article data.
 */
package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.SettingsConstants;

public class ArticleListSlideshowCell2 extends CommonCell2 {
    
    /**
     * Holds whichever image view initUI picked, left or right; the other one stays as the layout
     * inflated it.
     */
    public ImageView mIcon;
	protected GBTextView mTitle;
	protected GBTextView mSubtitle;
    private GBTextView mCta;
    
    public ArticleListSlideshowCell2(Context context) {
        super(context);
        // Attaches the inflated children to mContent so the findViewById calls in initUI can reach
        // them; all three constructors do the same.
        LayoutInflater.from(context).inflate(R.layout.article_list_slideshow_cell_2, mContent, true);
    }
    
    public ArticleListSlideshowCell2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.article_list_slideshow_cell_2, mContent, true);
    }
    
    public ArticleListSlideshowCell2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_list_slideshow_cell_2, mContent, true);
    }
    
    public void initUI (ArticleListClassicCellUIParams uiParams) {
        super.initUI(uiParams.mBorderColor, uiParams.mDividerType, uiParams.mDividerColor, uiParams.mSectionId, uiParams.mCellBackgroundColor);
        addCommonPadding();
		mTitle = findViewById(R.id.article_title);
		mSubtitle = findViewById(R.id.article_infos);
		if(uiParams.mIsRtl){
			mTitle.setGravity(Gravity.RIGHT);
			mSubtitle.setGravity(Gravity.RIGHT);
		}
		// Only ThumbPosition.LEFT selects the left image; any other value falls through to the
		// right one.
		mIcon = uiParams.mThumbPosition == SettingsConstants.ThumbPosition.LEFT? findViewById(R.id.article_icon_left):findViewById(R.id.article_icon_right);
        mCta = findViewById(R.id.article_cta);
		// The layout params are read in both branches but only written back when the thumbnail is
		// shown.
		ViewGroup.LayoutParams params = mIcon.getLayoutParams();
		if (uiParams.mShowThumb) {
		    mIcon.setVisibility(View.VISIBLE);
			// Only SQUARE and WIDE change the size; any other format writes the inflated size back
			// unchanged.
			switch (uiParams.mThumbFormat) {
				case SQUARE:
					params.width = getResources().getDimensionPixelSize(R.dimen.article_slideshow_icon_square_w);
					params.height = getResources().getDimensionPixelSize(R.dimen.article_slideshow_icon_square_h);
					break;
				case WIDE:
					params.width = getResources().getDimensionPixelSize(R.dimen.article_slideshow_icon_rectangle_w);
					params.height = getResources().getDimensionPixelSize(R.dimen.article_slideshow_icon_rectangle_h);
					break;
			}
			mIcon.setLayoutParams(params);
		} else {
			// Without a thumbnail, the content still gets at least the square thumbnail height,
			// with the text centred vertically in that space.
			mContent.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.article_slideshow_icon_square_h));
			mContent.setGravity(Gravity.CENTER_VERTICAL);
		}
		mTitle.setGBSettingsFont(uiParams.mTitleFont);
		mSubtitle.setGBSettingsFont(uiParams.mSubtitleFont);

    }
    
     public GBTextView getTitleView () {
        return mTitle;
    }
    
     public GBTextView getSubtitleView () {
        return mSubtitle;
    }
     
     public ImageView  getIconView(){
    	 return mIcon;
     }
     
     public GBTextView getCtaView(){
    	 return mCta;
     }
     
     /**
      * Adds no fields; generateParameters is overridden so the base result comes back typed as
      * this subclass for chaining.
      */
     public static class ArticleListClassicCellUIParams extends CommonListCellBaseUIParameters {
        @Override
        public ArticleListClassicCellUIParams generateParameters (String sectionId) {
            super.generateParameters(sectionId);
            
            return this;
        }
    }
}

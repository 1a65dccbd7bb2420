/*
 * A cell for the visual article layout: title, subtitle, summary, thumbnail, an author line with
 * avatar, and a call-to-action view, inflated into the base content container. initUI looks up
 * every view, paints the info container with the section's cell background colour, applies fonts,
 * and right-aligns text and the author row for RTL. The nested parameter class adds an author font
 * and a show-author flag, read from Settings per section. The views stay null until initUI runs,
 * so the getters are valid only after it.
 */
package com.obvizo.v2.core.articles.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.ads.GBNativeAd;

public class ArticleListVisuelsCell extends CommonCell2 {
    
	protected GBTextView mTitle;
	protected GBTextView mSubtitle;
	protected GBTextView mSummary;
	
    private ImageView mIcon;
    private GBTextView mCta;
    private GBNativeAd mAd;
    
    protected GBTextView mAuthorText;
    protected AuthorDefaultAvatarView mAuthorAvatar;    
    protected ViewGroup mInfosContainer;
    protected LinearLayout mAuthorContainer;
    
    public ArticleListVisuelsCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.article_list_visuels_cell, mContent, true);
    }
    
    public ArticleListVisuelsCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.article_list_visuels_cell, mContent, true);
    }
    
    public ArticleListVisuelsCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_list_visuels_cell, mContent, true);
    }
    
    public void initUI (ArticleListVisuelsCellUIParams uiParams) {
        // Uses the three-argument base initUI, so the cell background colour is not passed to the
        // base; it goes on the info container a few lines below instead.
        super.initUI(uiParams.mBorderColor, uiParams.mDividerType, uiParams.mDividerColor);
		mTitle = findViewById(R.id.article_title);
		mSubtitle = findViewById(R.id.article_subtitle);
		mSummary = findViewById(R.id.article_summary);
		
		mIcon = findViewById(R.id.article_icon);
		
		mAuthorText = findViewById(R.id.cell_text_infos);
        mAuthorAvatar = findViewById(R.id.cell_author_avatar);
        mAuthorContainer = findViewById(R.id.cell_author_container);
        mInfosContainer = findViewById(R.id.cell_infos_container);
        
        mCta = findViewById(R.id.article_cta);
        
        // Colours only the info container, not the whole cell.
        mInfosContainer.setBackgroundColor(uiParams.mCellBackgroundColor);
		
		mTitle.setGBSettingsFont(uiParams.mTitleFont);
		mSubtitle.setGBSettingsFont(uiParams.mSubtitleFont);
		// The summary has no font of its own and reuses the subtitle font.
		mSummary.setGBSettingsFont(uiParams.mSubtitleFont);
		mAuthorText.setGBSettingsFont(uiParams.mAuthorFont);
		
		// The avatar text size is fixed here and does not come from the section parameters.
		mAuthorAvatar.setTextSize(17);
		
		// RTL combines right alignment with vertical centring, and also applies it to the author
		// container so the avatar and name move to the right edge.
		if(uiParams.mIsRtl){
			mTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL );
			mSubtitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL );
			mSummary.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL );
			mAuthorContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL );
		}
		
    }
    
    public GBTextView getAuthorText (){
        return mAuthorText;
    }
    
    public AuthorDefaultAvatarView getAuthorAvatar (){
        return mAuthorAvatar;
    }
    
    public ViewGroup getAuthorContainer (){
        return mAuthorContainer;
    }
	
    public GBTextView getTitleView () {
	    return mTitle;
	}
	
    public GBTextView getSubtitleView () {
	    return mSubtitle;
	}
    
    public GBTextView getSummaryView () {
	    return mSummary;
	}
    
    public ImageView  getIconView(){
        return mIcon;
    }
	
    public GBTextView getCtaView(){
        return mCta;
    }
    
    public GBNativeAd getAd() {
		return mAd;
	}
	
	public static class ArticleListVisuelsCellUIParams extends CommonListCellBaseUIParameters {
		/**
		 * Both fields are filled from Settings for the given section, after the base parameters
		 * are generated.
		 */
		public boolean mShowAuthor;
		public GBSettingsFont mAuthorFont;
		
		@Override
		public ArticleListVisuelsCellUIParams generateParameters (String sectionId) {
			super.generateParameters(sectionId);
			
			mAuthorFont = Settings.getGbsettingsSectionsAuthorfont(sectionId);
			mShowAuthor = Settings.getGbsettingsSectionsShowauthor(sectionId);
			
			return this;
		}
	}
}

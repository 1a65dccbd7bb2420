/*
 * Shows one section's bookmarks as a vertical list, with an empty-state panel and a round edit
 * button. All views are built on the first onCreateView, and the root is kept and returned on
 * later calls. Section settings supply the margins, border colours, empty-state text, font and
 * colours, and the button colours. The edit button toggles the adapter's edit mode, then
 * refreshLayoutComponents matches the visibility of the list, empty panel and button to
 * mFavoritesMap. Row taps open BookmarkDetailActivity, delete taps come back through onDeleteTap,
 * and a banner manager fills or hides mAdView through the ad listener callbacks.
 */
package com.obvizo.v2.core.bookmarks.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.core.bookmarks.activities.BookmarkDetailActivity;
import com.obvizo.v2.core.bookmarks.adapters.BookmarkListClassicRecyclerAdapter;
import com.obvizo.v2.core.common.adapters.GBBaseAdapterConfigs;
import com.obvizo.v2.core.common.adapters.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.indicators.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.data.ads.AdsBannerManager;
import com.obvizo.v2.data.ads.AdsManagerListener;
import com.obvizo.v2.data.ads.GBNativeAd;

import java.util.ArrayList;

/**
 *
 *         BookmarkListClassicFragment class is the fragment that will contain the
 *         display of the list of bookmarks.
 *
 */
public class BookmarkListClassicFragment extends BookmarkBaseListFragment implements BookmarkListClassicRecyclerAdapter.BookmarkRemoveItemListener, AdsManagerListener {

    private final static String TAG = BookmarkListClassicFragment.class.getSimpleName();

    /**
     * Shown in place of the list whenever mFavoritesMap is empty.
     */
    protected ViewGroup mEmptyContainer;
    protected ImageButton mEditButton;

    /**
     * Stays null until the first onResume, so it is created on the first resume and only refreshed
     * on later ones.
     */
    private AdsBannerManager bannerManager;
    /**
     * Cached root view: once non-null, onCreateView skips all view setup and returns this same
     * instance.
     */
    protected View mMainContainer;

    public BookmarkListClassicFragment() {
        super();
    }

    public BookmarkListClassicFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup runs once per fragment instance, but the edit-mode reset and refreshScreen below
        // run on every call.
        if (mMainContainer == null) {

            // The base class builds the outer frame, and the bookmark layout is then inflated into
            // its content view with attachToRoot true.
            mMainContainer = super.onCreateView(inflater, container, savedInstanceState);
            inflater.inflate(R.layout.bookmark_base_fragment, getContentView(), true);

            // A zero margin on a side also means that side's border view keeps its default
            // background below.
            int marginLeft = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
            int marginTop = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
            int marginRight = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
            int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);

            mRecyclerView = mMainContainer.findViewById(R.id.boorkmarks_list);
            mRecyclerAdapter = getRecyclerAdapter();
            // This fragment receives the adapter's row clicks, which end in processOnCellClick.
            mRecyclerAdapter.setOnClickRecyclerAdapterViewListener(this);
            mRecyclerView.setGBAdapter(mRecyclerAdapter);
            mRecyclerView.addOnScrollListener(getOnScrollListener());

            mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // Reinit de la recyclerview
            UiUtils.reinitRecyclerView(mRecyclerView);

            // Récupération de la retro de la view associé à la cellule pour le positionnement de la navbar
            mUnderNavBarRef = mRecyclerAdapter.getGBFirstCellViewHolder().itemView;

            mNavBarEffect = Settings.getGbsettingsSectionsNavbarEffect(mSectionId);
            mNavbar.setNavbarEffect(mNavBarEffect, mSectionId);
            mNavbarHeight = getResources().getDimensionPixelOffset(R.dimen.navbar_height);
            // Only the HIDE navbar effect sets the disappearing flag.
            mNavbarDisparition = (mNavBarEffect == SettingsConstants.NavbarEffect.HIDE);


            mEmptyContainer = mMainContainer.findViewById(R.id.bookmarks_empty);
            float opacity = Settings.getGbsettingsSectionsListbackgroundopacity(mSectionId);
            // The section's list background colour, with the section opacity applied, keeps the
            // empty panel styled like the list.
            mEmptyContainer.setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId), opacity));

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

            // The navbar height is added to the top margin so the empty message starts below the
            // navbar, e.g. a 56 px navbar with marginTop 8 gives a top margin of 64.
            lp.setMargins(marginLeft, mNavbarHeight + marginTop, marginRight, marginBottom);

            mEmptyContainer.setLayoutParams(lp);

            GBTextView textView = mEmptyContainer.findViewById(R.id.bookmark_nocontent_text);
            textView.setGBSettingsFont(Settings.getGbsettingsSectionsSubtitlefont(mSectionId));
            textView.setText(Settings.getGbsettingsSectionsEmptytext(mSectionId));

            ImageView imageView = mEmptyContainer.findViewById(R.id.bookmark_nocontent_icon);
            imageView.setColorFilter(Settings.getGbsettingsSectionsSubtitlefontColor(mSectionId));

            int bordercolor = Settings.getGbsettingsSectionsBordercolor(mSectionId);

            // A side's border view is coloured only when that side's margin is non-zero.
            if (marginTop != 0) mMainContainer.findViewById(R.id.cell_border_top).setBackgroundColor(bordercolor);
            if (marginLeft != 0) mMainContainer.findViewById(R.id.cell_border_left).setBackgroundColor(bordercolor);
            if (marginRight != 0) mMainContainer.findViewById(R.id.cell_border_right).setBackgroundColor(bordercolor);
            if (marginBottom != 0) mMainContainer.findViewById(R.id.cell_border_bottom).setBackgroundColor(bordercolor);

            mEditButton = mMainContainer.findViewById(R.id.edit_button);
            customizeFloatingButton();
            // The bottom value passed is the floating-button padding dimension, not the section's
            // marginBottom.
            setTemplateMargins(marginLeft, marginTop, marginRight, getResources().getDimensionPixelOffset(R.dimen.floatingbutton_list_bottom_padding));

            mEditButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ((BookmarkListClassicRecyclerAdapter) getRecyclerAdapter()).toggleMode();
                    getRecyclerAdapter().notifyDataSetChanged();
                    refreshLayoutComponents();
                }
            });

        }

        // Returning to this view always starts outside edit mode.
        if (((BookmarkListClassicRecyclerAdapter) getRecyclerAdapter()).isEditMode()) {
            ((BookmarkListClassicRecyclerAdapter) getRecyclerAdapter()).resetEditMode();
        }

        refreshScreen();

        return mMainContainer;

    }

    /**
     * Builds an oval background in the section button colour, and a state list whose icons are
     * tinted with the section icon colour.
     */
    private void customizeFloatingButton() {
        ShapeDrawable sd = new ShapeDrawable();
        sd.setShape(new OvalShape());
        sd.getPaint().setColor(Settings.getGbsettingsSectionsSeebuttonbackgroundcolor(mSectionId));
        mEditButton.setBackground(sd);

        StateListDrawable sld = new StateListDrawable();

        // StateListDrawable uses the first state that matches, so the selected cross icon must
        // come before the empty state set, which matches anything.
        sld.addState(new int[] { android.R.attr.state_selected },
                new BitmapDrawable(getResources(), UiUtils.createColoredBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.cross), Settings.getGbsettingsSectionsSeebuttoniconcolor(mSectionId))));

        sld.addState(new int[] {},
                new BitmapDrawable(getResources(), UiUtils.createColoredBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.write_button), Settings.getGbsettingsSectionsSeebuttoniconcolor(mSectionId))));
        mEditButton.setImageDrawable(sld);
    }

    /**
     * The detail screen gets every bookmark id, in the order the rows show them, plus the tapped
     * position as an index into that list.
     */
    @Override
    protected void processOnCellClick(View cellView, GBRecyclerViewIndicator viewIndicator, int position) {

        Activity currentActivity = getActivity();
        Intent intent = new Intent(currentActivity, BookmarkDetailActivity.class);

        ArrayList<String> ids = new ArrayList<String>();

        // Ids follow the adapter's indicator order, and each indicator is cast on the assumption
        // that its data is a GBItem.
        for (Object indicator : getRecyclerAdapter().getGBListRecyclerViewIndicators()) {
            ids.add(((GBItem) ((GBRecyclerViewIndicator) indicator).getObjectData()).getId());
        }

        intent.putStringArrayListExtra("items_ids", ids);
        intent.putExtra("selectedItem", position);
        intent.putExtra("sectionIndex", mSectionId);

        // Logs the launching activity's class name at warning level.
        GBLog.w(TAG, currentActivity.getClass().getName());

        currentActivity.startActivity(intent);

        // Applies the lateral forward transition to the activity just started.
        currentActivity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);

    }

    /**
     * Turns the first cell on (needed for mUnderNavBarRef), turns search off, sets a vertical
     * layout, and registers this fragment as the delete listener.
     */
    @Override
    protected GBBaseRecyclerAdapter generateAdapter(String sectionId) {

        return new BookmarkListClassicRecyclerAdapter(getActivity(),
                new GBBaseAdapterConfigs.Builder()
                        .setUseFirstCell(true)
                        .setSearchEnabled(false)
                        .setLayoutManagerOrientation(LinearLayout.VERTICAL)
                        .build(),
                sectionId,
                this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerManager == null) {
            bannerManager = new AdsBannerManager(getActivity(), this,
                    false, mSectionId);
        } else {
            bannerManager.refreshBanner(getActivity());
        }
    }

    /**
     * Removing all views first keeps exactly one banner in the container when the ad is refreshed.
     */
    @Override
    public void onAdExists(View vBanner) {
        mAdView.removeAllViews();
        mAdView.addView(vBanner);
        mAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Native ads are not shown in this list, so this callback does nothing.
     */
    @Override
    public void onAdExists(GBNativeAd nativeAd) {

    }

    @Override
    public void onAdFailed() {
        // GONE, unlike INVISIBLE, gives the ad's space back to the layout.
        mAdView.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteTap(GBItem itemToUnbookmark, int gbListPosition) {
        // The adapter's delete tap is passed on with the row position that was captured when the
        // cell was bound.
        deleteBookmark(itemToUnbookmark, gbListPosition);
    }

    @Override
    protected void refreshLayoutComponents() {
        // INVISIBLE keeps the list in the layout while the empty panel is shown over its space.
        mRecyclerView.setVisibility(mFavoritesMap.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        mEmptyContainer.setVisibility(mFavoritesMap.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        mEditButton.setVisibility(mFavoritesMap.size() <= 0 ? View.GONE : View.VISIBLE);
        // The selected state mirrors edit mode, which switches the button icon between the write
        // icon and the cross.
        mEditButton.setSelected(((BookmarkListClassicRecyclerAdapter) getRecyclerAdapter()).isEditMode());
    }

}

/*
 * Base fragment for a section screen: onCreateView inflates a layout holding the navbar, a content
 * container for the subclass's views and an ad container, and keeps references to them. Subclasses
 * fill the navbar fields and attach the listener from getOnScrollListener to their list. When
 * mNavbarDisparition is on, that listener ties the navbar's vertical offset to the position of
 * mUnderNavBarRef, so the navbar slides up out of view as the list scrolls.
 */
package com.obvizo.v2.core.common.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.findyourflat.R;
import com.obvizo.v2.core.common.views.GBNavbar;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A section screen: its content under the section's navbar, and an ad slot at the bottom.
 * Subclasses set the navbar fields; with mNavbarDisparition the navbar follows mUnderNavBarRef
 * up as the list scrolls.
 */
public class SimpleNavbarFragment extends Fragment {

    protected String mSectionId;
    protected GBNavbar mNavbar;
    protected SettingsConstants.NavbarEffect mNavBarEffect;
    protected int mNavbarHeight;
    protected boolean mNavbarDisparition;
    protected View mUnderNavBarRef;
    protected ViewGroup mAdView;
    private ViewGroup mContentView;

    public SimpleNavbarFragment() {
    }

    public SimpleNavbarFragment(String pSectionId, int pSubsectionIndex) {
        mSectionId = pSectionId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_navbar_fragment, container, false);
        mContentView = view.findViewById(R.id.navbar_content);
        mNavbar = view.findViewById(R.id.navbar);
        mAdView = view.findViewById(R.id.ad_view);
        return view;
    }

    public ViewGroup getContentView() {
        return mContentView;
    }

    protected RecyclerView.OnScrollListener getOnScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // mUnderNavBarRef and mNavbarHeight must be set before scrolling whenever this
                // flag is on.
                if (mNavbarDisparition) {
                    // A first cell out of the list has scrolled away.
                    int top = mUnderNavBarRef.getParent() == null ? -mNavbarHeight : mUnderNavBarRef.getTop() - recyclerView.getPaddingTop();
                    // Clamped to between -mNavbarHeight and 0: with height 56, a top of 20 gives
                    // 0, -30 gives -30, and -100 gives -56.
                    mNavbar.setTranslationY(Math.max(-mNavbarHeight, Math.min(0, top)));
                }
            }
        };
    }
}

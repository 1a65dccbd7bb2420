package com.obvizo.v2.data.ads;

import android.app.Activity;

/**
 * Stand-in for the ad network, which this app cannot reach: like a network with no ad to give,
 * it answers every request with onAdFailed().
 */
public class AdsBannerManager {

    private final AdsManagerListener mListener;

    public AdsBannerManager(Activity activity, AdsManagerListener listener, boolean isInterstitial, String sectionId) {
        mListener = listener;
        refreshBanner(activity);
    }

    public void refreshBanner(Activity activity) {
        mListener.onAdFailed();
    }
}

/*
 * Callbacks for ad loading: a banner view, a native ad, or failure.
 */
package com.obvizo.v2.data.ads;

import android.view.View;

public interface AdsManagerListener {

    void onAdExists(View vBanner);

    void onAdExists(GBNativeAd nativeAd);

    void onAdFailed();
}

/* Stand-in of the Google Mobile Ads SDK (not the real SDK): hears a legacy custom-event banner's events. */
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

import com.google.android.gms.ads.AdError;

public interface CustomEventBannerListener {
    void onAdLoaded(View view);

    void onAdFailedToLoad(AdError adError);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}

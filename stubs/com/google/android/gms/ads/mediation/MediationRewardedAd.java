/* Stand-in of the Google Mobile Ads SDK (not the real SDK): a loaded rewarded ad that the SDK shows. */
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationRewardedAd {
    void showAd(Context context);
}

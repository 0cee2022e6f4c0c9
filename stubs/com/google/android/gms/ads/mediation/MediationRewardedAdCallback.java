/* Stand-in of the Google Mobile Ads SDK (not the real SDK): the SDK's callback for a shown rewarded ad. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.rewarded.RewardItem;

public interface MediationRewardedAdCallback {
    void onAdOpened();

    void onVideoStart();

    void onUserEarnedReward(RewardItem rewardItem);

    void onVideoComplete();

    void onAdClosed();

    void onAdFailedToShow(AdError adError);
}

/*
 * Stand-in of the Google Mobile Ads SDK (not the real SDK): a rewarded ad. No ad server is asked: a
 * load succeeds when the unit id holds a '/', with the result posted on the main looper. A show
 * opens no screen: it reports showed, the reward (one "reward", as no server sets it), dismissed.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
    };
    private boolean shown;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.contains("/")) {
                loadCallback.onAdLoaded(new RewardedAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(1, "invalid ad unit id: " + adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void setImmersiveMode(boolean immersiveMode) {
        // No screen is opened, so there is no mode to set.
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown || activity.isFinishing()) {
            String why = shown ? "the ad has already been shown" : "the activity is finishing";
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(2, why));
            return;
        }
        shown = true;
        fullScreenContentCallback.onAdShowedFullScreenContent();
        rewardListener.onUserEarnedReward(new RewardItem("reward", 1));
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}

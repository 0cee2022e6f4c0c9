/*
 * Connects a Google Ad Manager rewarded ad to the Google Mobile Ads mediation Adapter and
 * MediationRewardedAd contract. initialize accepts only an Activity context that comes with at
 * least one rewarded-format configuration. loadRewardedAd reads the ad unit id from the
 * "parameter" server key and starts RewardedAd.load. That load's callback stores the ad and gets a
 * MediationRewardedAdCallback from the mediation load callback's onSuccess. showAd then plays the
 * stored ad and passes its show, close and reward events to that callback, so a load must succeed
 * before showAd does anything.
 */
package belvirex.water.sort.puzzle;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class LDAdmobCustomEventRewardedVideo_GAM5 extends Adapter implements MediationRewardedAd {
    private Context curContext;
    /**
     * Replaced on every loadRewardedAd call, so adLoadCallback reports to whichever callback was
     * stored last when the result arrives.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Holds the loaded ad from load until show, and null means none is ready. onAdLoaded sets it,
     * and a load failure, a failed show or a dismissal clears it.
     */
    private RewardedAd rewardedAd;
    /**
     * Comes from onSuccess and receives every show-time event in showAd. It stays null until a
     * load succeeds.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;

    @Override
    public void initialize(Context context, InitializationCompleteCallback completionHandler,
                           List<MediationConfiguration> mediationConfigurations){
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // A non-Activity context fails at once, before any configuration is read.
        if (!(context instanceof Activity)) {
            completionHandler.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration mediationConfiguration : mediationConfigurations) {
            Log.i("BSVP RewardedCE", "mediationConfigurations data："
                    + mediationConfiguration.getServerParameters()
                     .getString(SAMPLE_AD_UNIT_KEY));
            // Other formats are skipped. For example, a banner plus a rewarded configuration
            // leaves one entry, which is enough to succeed.
            if (mediationConfiguration.getFormat() != AdFormat.REWARDED)continue;
            configurationList.add(mediationConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
        }
        // Succeeds only if at least one rewarded configuration was seen. An empty list, or one
        // with no rewarded entries, fails.
        if(configurationList.isEmpty()){
            completionHandler.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }
        completionHandler.onInitializationSucceeded();
        Log.i("BSVP RewardedCE", "ACE RewardedCE init1");

    }

    public VersionInfo getVersionInfo()
    {
        return null;
    }


    public VersionInfo getSDKVersionInfo()
    {
        return null;
    }

    @Override
    public void loadRewardedAd(MediationRewardedAdConfiguration adConfiguration,
                               MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> callback) {
        mediationAdLoadCallback = callback;
        String sAdUnitId = adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP RewardedCE", "loadAd RewardedCE: " + sAdUnitId);
        // A missing or empty unit id fails the load here. No request is sent and curContext is
        // left unchanged.
        if(sAdUnitId == null || sAdUnitId.isEmpty()){
            callback.onFailure(new AdError(AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST, "invalid ad unit id: " + sAdUnitId, "belvirex.water.sort.puzzle"));
            return ;
        }
        curContext = adConfiguration.getContext();
        // Only one ad is held at a time. While one is still held, this call sends no request and
        // reports the held ad to the callback as loaded.
        if(rewardedAd == null){
            Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            RewardedAd.load(curContext, sAdUnitId,
                     adRequest, adLoadCallback);
        }else{
            Log.i("BSVP RewardedCE", "loadAd RewardedCE is not null:" + rewardedAd);
            mediationRewardedAdCallback = callback.onSuccess(this);
        }
    }

    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            // The ad is stored for showAd, and the callback returned by onSuccess is kept so that
            // showAd's full-screen and reward events reach the mediation layer.
            rewardedAd = ad;
            mediationRewardedAdCallback =
                    mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_GAM5.this);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.e("BSVP RewardedCE fail", loadAdError.getMessage());
            // Clearing the reference lets the next loadRewardedAd send a fresh request.
            rewardedAd = null;
            mediationAdLoadCallback.onFailure(loadAdError);
        }
    };

    @Override
    public void showAd(Context context) {
        // Replaces the load-time context. It must be an Activity, because show casts it below and
        // the cast throws ClassCastException otherwise.
        curContext = context;
        // With no loaded ad, the method returns silently and reports no event.
        if(rewardedAd != null){
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    mediationRewardedAdCallback.onAdOpened();
                    mediationRewardedAdCallback.onVideoStart();
                    Log.d("BSVP RewardedCE", "onAdShowedFullScreenContent");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e("BSVP RewardedCE", "onAdFailedToShowFullScreenContent");
                    // The failed ad is dropped, so the next loadRewardedAd requests a new one.
                    rewardedAd = null;
                    mediationRewardedAdCallback.onAdFailedToShow(adError);
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    rewardedAd = null;
                    // With the reference already cleared, the next loadRewardedAd starts a new
                    // request before the close is reported.
                    mediationRewardedAdCallback.onAdClosed();
                    Log.d("BSVP RewardedCE", "onAdDismissedFullScreenContent");
                }
            });
            // Immersive mode is set before show so that it applies to this showing.
            rewardedAd.setImmersiveMode(true);
            rewardedAd.show((Activity) curContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // The reward is passed on first, then the video is reported complete. Both
                    // happen only when the SDK reports an earned reward.
                    mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
                    mediationRewardedAdCallback.onVideoComplete();
                }
            });

        }
    }
}

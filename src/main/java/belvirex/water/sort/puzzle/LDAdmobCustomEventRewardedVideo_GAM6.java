/*
 * Wraps a Google Ad Manager rewarded ad as a mediation Adapter that is also a MediationRewardedAd.
 * initialize requires an Activity context and at least one configuration whose format is rewarded.
 * loadRewardedAd takes the unit id from the "parameter" server key and calls RewardedAd.load. On
 * success, adLoadCallback keeps the ad and the MediationRewardedAdCallback returned by onSuccess.
 * showAd then shows that ad and relays its lifecycle and reward events through the kept callback,
 * so the call order is load, success, then show.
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

public class LDAdmobCustomEventRewardedVideo_GAM6 extends Adapter implements MediationRewardedAd {
    private Context curContext;
    /**
     * Overwritten by each loadRewardedAd, and adLoadCallback answers whichever callback is stored
     * when the load finishes.
     */
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback;
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * The ready-to-show ad, or null. It is set on load success and cleared on load failure, on a
     * failed show or after dismissal.
     */
    private RewardedAd rewardedAd;
    /**
     * Null until a load succeeds. Every event inside showAd goes through it.
     */
    private MediationRewardedAdCallback mediationRewardedAdCallback;

    @Override
    public void initialize(Context context, InitializationCompleteCallback completionHandler,
                           List<MediationConfiguration> mediationConfigurations){
        Log.i("BSVP RewardedCE", "ACE RewardedCE init0");
        // Rejects a non-Activity context before looking at any configuration.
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
            // Non-rewarded formats are ignored. For example, two interstitial configurations and
            // one rewarded configuration give a list of size one.
            if (mediationConfiguration.getFormat() != AdFormat.REWARDED)continue;
            configurationList.add(mediationConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
        }
        // Initialization succeeds only when the filtered list holds at least one entry.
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
        // A missing or empty unit id fails the load here, with no request sent.
        if(sAdUnitId == null || sAdUnitId.isEmpty()){
            callback.onFailure(new AdError(AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST, "invalid ad unit id: " + sAdUnitId, "belvirex.water.sort.puzzle"));
            return ;
        }
        curContext = adConfiguration.getContext();
        // A still-held ad blocks a new request, and the callback is told that ad is loaded.
        if(rewardedAd == null){
            Log.i("BSVP RewardedCE", "loadAd RewardedCE is null and load a new Rewarded.");
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            RewardedAd.load(curContext, sAdUnitId, adRequest, adLoadCallback);
        }else{
            Log.i("BSVP RewardedCE", "loadAd RewardedCE is not null:" + rewardedAd);
            mediationRewardedAdCallback = callback.onSuccess(this);
        }
    }

    public RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd ad) {
            // Keeps the ad for showAd and stores the callback that onSuccess hands back, which
            // showAd's listeners then use.
            rewardedAd = ad;
            mediationRewardedAdCallback =
                    mediationAdLoadCallback.onSuccess(LDAdmobCustomEventRewardedVideo_GAM6.this);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.e("BSVP RewardedCE fail", loadAdError.getMessage());
            // Dropping the reference means the next loadRewardedAd will request again.
            rewardedAd = null;
            mediationAdLoadCallback.onFailure(loadAdError);
        }
    };

    @Override
    public void showAd(Context context) {
        // The context given here replaces the load context. The show call casts it to Activity, so
        // any other context throws ClassCastException.
        curContext = context;
        // Nothing happens, and nothing is reported, when no ad has been loaded.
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
                    // The cleared reference means the next loadRewardedAd requests a new ad, and
                    // only then is the close relayed.
                    mediationRewardedAdCallback.onAdClosed();
                    Log.d("BSVP RewardedCE", "onAdDismissedFullScreenContent");
                }
            });
            // Immersive mode must be set before show to take effect for this showing.
            rewardedAd.setImmersiveMode(true);
            rewardedAd.show((Activity) curContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    // Relays the reward and then marks the video complete, both only when a reward
                    // is earned.
                    mediationRewardedAdCallback.onUserEarnedReward(rewardItem);
                    mediationRewardedAdCallback.onVideoComplete();
                }
            });

        }
    }
}

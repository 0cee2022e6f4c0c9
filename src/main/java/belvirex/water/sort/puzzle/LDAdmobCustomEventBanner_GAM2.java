/*
 * Acts as a mediation adapter that shows a banner through an Ad Manager AdManagerAdView, with the
 * ad unit id taken from the parameter server value. Calls must come in order: initialize checks
 * for an Activity context and at least one banner configuration, and loadBannerAd then stores the
 * callback and context, creates the view if none exists and issues an AdManagerAdRequest. The
 * listener made by GetAdListener finishes each load by calling onSuccess with this object or
 * onFailure with the error. The view persists in a field between loads until onDestroy clears it.
 */
package belvirex.water.sort.puzzle;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Returned to the SDK as the loaded banner itself, so the view handed out by getView is the one
 * this adapter loads into.
 */
public class LDAdmobCustomEventBanner_GAM2 extends Adapter implements MediationBannerAd {
    /** Key value for accessing sample SDK's ad unit name in ad request custom event parameters. */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    // A handler for the SDK's banner ad.
    private AdManagerAdView bannerView;

    // A callback for when ads are loaded or have failed to load.
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
            curCallBack;

    // The parameters used to load the ad.
    private String adUnitId;


    /**
     * Replaced on every load and read by getAdSize, which needs it before the first view is sized.
     */
    private Context curContext;

    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    public VersionInfo getVersionInfo() {
        return null;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration>  mediationConfigurations) {
        Log.i("BSVP BannerCE", "BannerCE init0");
        // Initialization is reported as failed when the context is anything other than an
        // Activity.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }


        // Records parameter values for banner-format entries. Only whether any were found matters,
        // so one suffices.
        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            Log.i("BSVP BannerCE", "mediationConfigurations data" + configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            if (configuration.getFormat() == AdFormat.BANNER) {
                configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        if (configurationList.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        // 初始化完成
        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP BannerCE", "BannerCE init1");
    }


    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // Set before the id is validated. Listeners read this field when they fire, so every
        // outcome, even one from an older request, goes to the current callback.
        curCallBack = mediationAdLoadCallback;
        String curId = mediationBannerAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP BannerCE", "loadAd BannerCE id: " + curId);
        // Fails the load on a missing or empty id, before a view or request exists; otherwise the
        // id is accepted unchecked.
        if(curId == null || curId.isEmpty()) {
            curCallBack.onFailure(new AdError(AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST, "invalid ad unit id: " + curId, "belvirex.water.sort.puzzle"));
            return;
        }

        adUnitId = curId;
        curContext = mediationBannerAdConfiguration.getContext();
        // Creation and configuration happen on the first load only. Subsequent loads keep the
        // first unit id and size and swap in a new listener and request.
        if(bannerView == null)
        {
            Log.i("BSVP BannerCE", "loadAd BannerCE is null and load a new BannerCE.");
            bannerView = new AdManagerAdView(curContext);
            bannerView.setAdUnitId(adUnitId);
            bannerView.setAdSize(getAdSize());
        }
        else
        {
            Log.i("BSVP BannerCE", "loadAd BannerCE is not null:" + bannerView);
        }
        // Empties the view of an earlier ad's children before requesting again.
        bannerView.removeAllViews();
        bannerView.setAdListener(GetAdListener());
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager)curContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Truncating division to dp: 1200 px at density 1.5 is exactly 800 dp.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                curContext, adWidth);
    }

    @Override
    public @NonNull View getView() {
        return bannerView;
    }

    private AdListener GetAdListener() {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BSVP BannerCE", "BannerCE load success");
                // Passes this adapter as the loaded ad, so the SDK next asks getView for the
                // banner.
                curCallBack.onSuccess(LDAdmobCustomEventBanner_GAM2.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Forward the error to the Google Mobile Ads SDK.
                Log.e("BSVP BannerCE fail", adError.getMessage());
                curCallBack.onFailure(adError);
            }

            // Open and close events are logged and nothing more; no callback is invoked.
            @Override
            public void onAdOpened() {
                Log.e("BSVP BannerCE", "BannerCE onAdOpened");
            }
            @Override
            public void onAdClosed() {
                Log.e("BSVP BannerCE", "onAdClosed");
            }
        };
    }

    /**
     * Releases the view and resets the field so the next load creates it afresh.
     */
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

}

/*
 * Mediates a banner load by wrapping an Ad Manager AdManagerAdView, with the ad unit id read from
 * the parameter entry of the server parameters. The SDK first calls initialize, which passes only
 * for an Activity context and at least one banner configuration. Each loadBannerAd records the
 * callback and context, lazily builds the view with an adaptive anchored size, attaches a new
 * listener and sends an AdManagerAdRequest. That listener completes the load through the recorded
 * callback with this object or the load error. onDestroy releases the view so the next load builds
 * another.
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
 * One instance plays both roles, adapter and loaded banner, so onSuccess passes this object and
 * getView returns its view.
 */
public class LDAdmobCustomEventBanner_GAM1 extends Adapter implements MediationBannerAd {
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
     * Assigned on each load; getAdSize needs it to read display metrics when the view is first
     * created.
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
        // Without an Activity context, initialization reports failure and stops.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }


        // Keeps the parameter of each banner configuration. Only emptiness is tested afterwards,
        // so any one banner entry is enough.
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
        // Recorded ahead of the id check. Listeners read the field at event time, so outcomes,
        // including late ones from earlier requests, reach the latest callback.
        curCallBack = mediationAdLoadCallback;
        String curId = mediationBannerAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP BannerCE", "loadAd BannerCE id: " + curId);
        // A missing or empty id fails the load before anything is created or requested. Non-empty
        // ids are used as they are.
        if(curId == null || curId.isEmpty()) {
            curCallBack.onFailure(new AdError(AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST, "invalid ad unit id: " + curId, "belvirex.water.sort.puzzle"));
            return;
        }

        adUnitId = curId;
        curContext = mediationBannerAdConfiguration.getContext();
        // The view is made once, with the unit id and size from that first call. Later calls reuse
        // it and change only its listener and request.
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
        // Drops any child views from the prior ad before the next request.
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

        // Pixels divided by density, cut to an int: 1440 px at density 3.5 is 411.4, so 411 dp.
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
                // Reports this object as the loaded ad; the SDK then obtains the banner from
                // getView.
                curCallBack.onSuccess(LDAdmobCustomEventBanner_GAM1.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Forward the error to the Google Mobile Ads SDK.
                Log.e("BSVP BannerCE fail", adError.getMessage());
                curCallBack.onFailure(adError);
            }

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
     * Destroys the view and clears the reference, so the following load must build a new one.
     */
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

}

/*
 * Works as a mediation adapter that loads an anchored adaptive banner through the Google Mobile
 * Ads AdView, using an ad unit id taken from the server parameters. The SDK calls initialize
 * first, which only checks that the context is an Activity and that at least one banner
 * configuration is present. loadBannerAd then stores the load callback, builds the view once and
 * starts a request. The listener from GetAdListener later reports success or the error through
 * that stored callback. The view stays in a field across loads until onDestroy releases it.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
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
 * Acts both as the adapter the SDK initializes and as the banner ad handed back on success, so
 * getView returns the same view this instance loads.
 */
public class LDAdmobCustomEventBanner_Admob extends Adapter implements MediationBannerAd {
    /** Key value for accessing sample SDK's ad unit name in ad request custom event parameters. */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";

    // A handler for the SDK's banner ad.
    private AdView bannerView;

    // A callback for when ads are loaded or have failed to load.
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
            curCallBack;

    // The parameters used to load the ad.
    private String adUnitId;


    /**
     * Set from the latest load configuration; getAdSize reads the display through it, so it must
     * be assigned before the view is first built.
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
        // A non-Activity context marks initialization as failed before any configuration is read.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }


        // Collects the parameter value of each banner-format configuration, but only whether the
        // list ends up empty is used, so one banner entry is enough to succeed.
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
        // Stored before the id check. The listener reads this field when an ad event fires, so
        // events report to the most recent caller, including a late result from an earlier
        // request.
        curCallBack = mediationAdLoadCallback;
        String curId = mediationBannerAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP BannerCE", "loadAd BannerCE id: " + curId);
        // A missing or empty id, or one without the ca-app-pub prefix, fails the load here before
        // any view is built or request sent.
        if(curId == null || curId.isEmpty() || !curId.contains("ca-app-pub")) {
            curCallBack.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "invalid ad unit id: " + curId, "belvirex.water.sort.puzzle"));
            return;
        }

        adUnitId = curId;
        curContext = mediationBannerAdConfiguration.getContext();
        // The view is built only once. Later calls keep the unit id and size set when it was
        // created, so a new id stored in adUnitId is not applied to it; only the listener and the
        // request are renewed.
        if(bannerView == null)
        {
            Log.i("BSVP BannerCE", "loadAd BannerCE is null and load a new BannerCE.");
            bannerView = new AdView(curContext);
            bannerView.setAdUnitId(adUnitId);
            bannerView.setAdSize(getAdSize());
        }
        else
        {
            Log.i("BSVP BannerCE", "loadAd BannerCE is not null:" + bannerView);
        }
        // Clears child views left from an earlier ad before the new request fills the view.
        bannerView.removeAllViews();
        bannerView.setAdListener(GetAdListener());
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = ((WindowManager)curContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units and truncates: 1080 px at density 2.75
        // gives 392.7, so the banner is requested 392 dp wide.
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
                // Passes this instance as the loaded ad, which lets the SDK call getView to obtain
                // the banner.
                curCallBack.onSuccess(LDAdmobCustomEventBanner_Admob.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Forward the error to the Google Mobile Ads SDK.
                Log.e("BSVP BannerCE fail", adError.getMessage());
                curCallBack.onFailure(adError);
            }

            @Override
            public void onAdClosed() {
                // A closed ad is only logged; no mediation callback hears of it.
                Log.e("BSVP BannerCE", "onAdClosed");
            }
        };
    }

    /**
     * Destroys and drops the view, so the next loadBannerAd builds a new one with the id and size
     * current at that time.
     */
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

}

/*
 * Loads an anchored adaptive banner through an Ad Manager AdManagerAdView for the mediation SDK,
 * using the ad unit id found under the parameter key of the server parameters. initialize must run
 * first; it fails unless the context is an Activity and the configurations include at least one
 * banner entry. loadBannerAd saves the load callback and context, creates the view on first use
 * and sends an AdManagerAdRequest. The listener from GetAdListener then settles the load by
 * calling onSuccess or onFailure on the saved callback. The view is kept in a field and reused
 * until onDestroy frees it.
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
 * Serves as both the initialized adapter and the banner ad returned on success, so getView hands
 * the SDK the view this object manages.
 */
public class LDAdmobCustomEventBanner_GAM extends Adapter implements MediationBannerAd {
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
     * Context of the latest load configuration, used by getAdSize to reach the window manager and
     * by the view constructor.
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
        // Initialization fails at once when the context is not an Activity.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }


        // Gathers parameter values from banner-format configurations only. The list is checked
        // just for emptiness, so a single banner entry lets initialization succeed.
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
        // Saved before the id check. Each listener reads this field when it fires, so any load
        // outcome, even one from an older request, goes to the newest callback.
        curCallBack = mediationAdLoadCallback;
        String curId = mediationBannerAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP BannerCE", "loadAd BannerCE id: " + curId);
        // Only a missing or empty id fails the load here, before any view or request is made. Any
        // other string is taken as the unit id without checking its form.
        if(curId == null || curId.isEmpty()) {
            curCallBack.onFailure(new AdError(AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST, "invalid ad unit id: " + curId, "belvirex.water.sort.puzzle"));
            return;
        }

        adUnitId = curId;
        curContext = mediationBannerAdConfiguration.getContext();
        // Only the first load creates and configures the view. Later loads reuse it with its
        // original unit id and size and renew only the listener and the request.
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
        // Removes child views from a previous ad before loading again.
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

        // Width in dp, truncated toward zero: for example, 720 px at density 2.0 gives 360 dp.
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
                // Hands this object to the SDK as the loaded banner, so the SDK then calls
                // getView.
                curCallBack.onSuccess(LDAdmobCustomEventBanner_GAM.this);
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
     * Frees the view and clears the field, so a later load starts from a freshly built view.
     */
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

}

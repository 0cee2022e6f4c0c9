/*
 * Serves banner ads through the CustomEventBanner interface by loading an AdManagerAdView.
 * requestBannerAd creates the view once, giving it the first request's unit id and size, and
 * reuses it for later requests. Each request stores the given listener and attaches a new
 * AdListener that relays load, failure, open, close and click events to it. onPause and onResume
 * pass through to the view when it exists, and onDestroy destroys it so the next request builds a
 * fresh one.
 */
package belvirex.water.sort.puzzle;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class OldLDAdmobCustomEventBanner_GAM implements CustomEventBanner {
    /**
     * Created lazily by the first valid request, and set back to null only by onDestroy.
     */
    private AdManagerAdView bannerView;
    /**
     * Replaced by each accepted request. The AdListener reads this field, so its events go to the
     * latest listener.
     */
    private CustomEventBannerListener curCustomEventBannerListener;
    @Override
    public void requestBannerAd( Context context, CustomEventBannerListener curCustomEventBannerListener,
                                String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest,
                                Bundle bundle) {
        Log.e("BSVP BannerCE", "ACE request Banner: " + serverParameter);
        // Ids that are empty or lack "ca-app-pub" fail here, with no load.
        if(serverParameter.isEmpty() || !serverParameter.contains("ca-app-pub")){
            curCustomEventBannerListener.onAdFailedToLoad(new AdError(AdManagerAdRequest.ERROR_CODE_INVALID_REQUEST, "invalid ad unit id: " + serverParameter, "belvirex.water.sort.puzzle"));
            return ;
        }
        this.curCustomEventBannerListener = curCustomEventBannerListener;

        // An existing view keeps its first unit id and size, so later ids and sizes are ignored
        // until onDestroy.
        if(bannerView == null){
            Log.e("BSVP BannerCE", "bannerView is Null");
            bannerView = new AdManagerAdView(context);
            bannerView.setAdUnitId(serverParameter);
            bannerView.setAdSize(new AdSize(adSize.getWidth(), adSize.getHeight()));
        }
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // The load starts before the listener below is attached.
        bannerView.loadAd(adRequest);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BSVP BannerCE", "bannerView onAdLoaded");
                OldLDAdmobCustomEventBanner_GAM.this.curCustomEventBannerListener.onAdLoaded(bannerView);
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("BSVP BannerCE", "bannerView onAdFailedToLoad" + adError.getMessage());
                OldLDAdmobCustomEventBanner_GAM.this.curCustomEventBannerListener.onAdFailedToLoad(adError);
            }
            @Override
            public void onAdOpened() {
                OldLDAdmobCustomEventBanner_GAM.this.curCustomEventBannerListener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                OldLDAdmobCustomEventBanner_GAM.this.curCustomEventBannerListener.onAdClosed();
            }
            @Override
            public void onAdClicked() {
                OldLDAdmobCustomEventBanner_GAM.this.curCustomEventBannerListener.onAdClicked();
            }
        };
        // Replaces any listener from an earlier request on the same view.
        bannerView.setAdListener(adListener);

    }

    @Override
    public void onPause() {
        Log.i("BSVP BannerCE", "bannerView onPause");
        // Safe to call before any request or after onDestroy, because it does nothing when no view
        // exists.
        if(bannerView != null){
            bannerView.pause();
        }

    }

    @Override
    public void onResume() {
        Log.i("BSVP BannerCE", "bannerView onResume");
        if(bannerView != null){
            bannerView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if(bannerView!=null){
            bannerView.destroy();
            // Clearing the field makes the next requestBannerAd build a new view.
            bannerView = null;
        }
    }
}

/*
 * Stand-in of the Google Mobile Ads SDK (not the real SDK): a banner view. No ad server is asked: a
 * load succeeds when a size is set and the unit id holds a '/', and the ad is one plain child view
 * that shows the unit id. Results are posted on the main looper and go to the listener set then.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;
    private boolean opened;
    private boolean paused;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        // A click on a loaded ad opens it; the user comes back when the host pauses and resumes.
        setOnClickListener(view -> {
            if (loaded) {
                opened = true;
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        });
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = adSize != null && adUnitId != null && adUnitId.contains("/");
            if (!loaded) {
                String why = adSize == null ? "no ad size set" : "invalid ad unit id: " + adUnitId;
                adListener.onAdFailedToLoad(new LoadAdError(1, why));
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText(adUnitId);
            addView(ad);
            adListener.onAdLoaded();
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        if (paused && opened) {
            opened = false;
            adListener.onAdClosed();
        }
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        opened = false;
        removeAllViews();
    }
}

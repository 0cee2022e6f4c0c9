/* Stand-in of the Google Mobile Ads SDK (not the real SDK): the SDK's callback for a loaded banner; no adapter calls into it. */
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdCallback {
}

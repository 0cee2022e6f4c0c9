/* Stand-in of the Google Mobile Ads SDK (not the real SDK): hears how an adapter's initialize ended. */
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(String error);
}

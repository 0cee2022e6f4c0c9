/* Stand-in of the Google Mobile Ads SDK (not the real SDK): hears an adapter's load; onSuccess hands back the ad's callback. */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    MediationAdCallbackT onSuccess(MediationAdT mediationAd);

    void onFailure(AdError adError);
}

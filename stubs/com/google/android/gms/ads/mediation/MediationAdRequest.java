/* Stand-in of the Google Mobile Ads SDK (not the real SDK): the targeting of a legacy request, which carries nothing here. */
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}

/* Stand-in of the Google Mobile Ads SDK (not the real SDK): a loaded banner, whose view the SDK shows. */
package com.google.android.gms.ads.mediation;

import android.view.View;

public interface MediationBannerAd {
    View getView();
}

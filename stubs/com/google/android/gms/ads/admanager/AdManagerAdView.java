/* Stand-in of the Google Mobile Ads SDK (not the real SDK): the Ad Manager banner view, which loads as AdView does. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}

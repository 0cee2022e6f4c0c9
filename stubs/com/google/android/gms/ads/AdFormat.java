/* Stand-in of the Google Mobile Ads SDK (not the real SDK): the ad formats that a configuration names. */
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    REWARDED
}

/* Stand-in of the Google Mobile Ads SDK (not the real SDK): an adapter's or SDK's version. */
package com.google.android.gms.ads.mediation;

public class VersionInfo {
}

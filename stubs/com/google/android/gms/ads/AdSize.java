/* Stand-in of the Google Mobile Ads SDK (not the real SDK): a banner size in dp. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The given width, and 15% of the display's height in dp, kept between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int height = Math.round(metrics.heightPixels / metrics.density * 0.15f);
        return new AdSize(width, Math.max(50, Math.min(90, height)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

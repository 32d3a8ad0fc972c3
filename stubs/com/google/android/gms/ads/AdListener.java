/* Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): the ad callbacks used here. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}

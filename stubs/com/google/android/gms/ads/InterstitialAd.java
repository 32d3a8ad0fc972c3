/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): an interstitial that is
 * loaded once requested and, shown, closes at once through its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once without showing anything, unlike the SDK's full-screen ad.
     */
    public void show() {
        loaded = false;
        listener.onAdClosed();
    }
}

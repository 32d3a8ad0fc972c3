/* Stand-in for the StartApp ad SDK (an ad service, not rebuilt): showAd shows nothing. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
    }
}

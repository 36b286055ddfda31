// Stand-in for Google Mobile Ads' AdListener: the ad service can't be had here. It holds the
// callbacks that the stand-in InterstitialAd makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

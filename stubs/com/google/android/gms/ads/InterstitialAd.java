// Stand-in for the Google Mobile Ads interstitial, a field type only; no ad is served.
package com.google.android.gms.ads;

public class InterstitialAd {
}

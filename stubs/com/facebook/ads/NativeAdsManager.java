// Stand-in for the Facebook Audience Network native ads manager, a field type only; no ad is served.
package com.facebook.ads;

public class NativeAdsManager {
}

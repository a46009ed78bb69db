// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad: it loads at once; shown, it is displayed and then dismissed.
 */
public class InterstitialAd extends MainThreadAd<InterstitialAdListener> {
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void show() {
        mainThread.post(() -> {
            if (listener != null) listener.onInterstitialDisplayed(this);
        });
        mainThread.post(() -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
    }
}

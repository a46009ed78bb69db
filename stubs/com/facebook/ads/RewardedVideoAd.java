// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

import android.content.Context;

/**
 * A rewarded video: it loads at once; shown, it plays to the end (completed) and then closes.
 */
public class RewardedVideoAd extends MainThreadAd<RewardedVideoAdListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void show() {
        mainThread.post(() -> {
            if (listener != null) listener.onRewardedVideoCompleted();
        });
        mainThread.post(() -> {
            if (listener != null) listener.onRewardedVideoClosed();
        });
    }
}

// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the full-screen ads share: a listener, and a load that succeeds on the main thread.
 */
abstract class MainThreadAd<L extends AdListener> implements Ad {
    final Handler mainThread = new Handler(Looper.getMainLooper());
    L listener;
    boolean loaded;

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainThread.post(() -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** A destroyed ad is no longer loaded and calls nothing back. */
    public void destroy() {
        loaded = false;
        listener = null;
    }
}

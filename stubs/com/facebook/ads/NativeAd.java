// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

import android.view.View;

/**
 * A native ad: texts and images of its own; its images are the app's own assets.
 */
public class NativeAd implements Ad {
    private final int number;

    NativeAd(int number) {
        this.number = number;
    }

    public String getAdTitle() {
        return "Sponsored game " + number;
    }

    public String getAdBody() {
        return "An ad shown in place of a real one.";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return new Image("file:///android_asset/image" + number + ".png");
    }

    public Image getAdCoverImage() {
        return new Image("file:///android_asset/image" + (number + 10) + ".png");
    }

    /**
     * The real SDK makes the view open the ad when tapped; a stand-in ad has nothing to open.
     */
    public void registerViewForInteraction(View view) {
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

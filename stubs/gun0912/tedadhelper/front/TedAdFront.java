// Stand-in for the TedAdHelper ad helper, which no registry here serves: only what this app calls;
// it always picks the Audience Network ad (client type 1), from the stand-in in com.facebook.ads.
package gun0912.tedadhelper.front;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Shows a full-screen ad on entry: creates the interstitial, hands it to onFacebookAdCreated,
 * loads it and shows it once loaded.
 */
public class TedAdFront {
    private static final int FACEBOOK = 1;

    public static void showFrontAD(Activity activity, String facebookKey, String admobKey, Integer[] adPriority,
                                   final OnFrontAdListener listener) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, facebookKey);
        listener.onFacebookAdCreated(interstitialAd);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                listener.onLoaded(FACEBOOK);
                interstitialAd.show();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                listener.onDismissed(FACEBOOK);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(FACEBOOK);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}

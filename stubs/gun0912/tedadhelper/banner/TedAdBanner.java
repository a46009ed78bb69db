// Stand-in for the TedAdHelper ad helper, which no registry here serves: only what this app calls;
// it always picks the Audience Network ad (client type 1), from the stand-in in com.facebook.ads.
package gun0912.tedadhelper.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.facebook.ads.AdView;

/**
 * Puts a banner into the given container and reports it loaded.
 */
public class TedAdBanner {
    private static final int FACEBOOK = 1;

    public static void showBanner(ViewGroup bannerContainer, String facebookKey, String admobKey, int adPriority,
                                  final OnBannerAdListener listener) {
        AdView adView = new AdView(bannerContainer.getContext());
        bannerContainer.addView(adView);
        listener.onFacebookAdCreated(adView);
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoaded(FACEBOOK));
    }
}

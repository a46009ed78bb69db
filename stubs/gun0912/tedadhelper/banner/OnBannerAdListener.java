// Stand-in for the TedAdHelper ad helper, which no registry here serves: only what this app calls;
// it always picks the Audience Network ad (client type 1), from the stand-in in com.facebook.ads.
package gun0912.tedadhelper.banner;

import com.facebook.ads.AdView;

public interface OnBannerAdListener {
    void onLoaded(int adType);

    void onError(String errorMessage);

    void onFacebookAdCreated(AdView facebookAdView);

    void onAdClicked(int adType);
}

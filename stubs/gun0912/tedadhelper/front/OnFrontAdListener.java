// Stand-in for the TedAdHelper ad helper, which no registry here serves: only what this app calls;
// it always picks the Audience Network ad (client type 1), from the stand-in in com.facebook.ads.
package gun0912.tedadhelper.front;

import com.facebook.ads.InterstitialAd;

public interface OnFrontAdListener {
    void onDismissed(int clientType);

    void onError(String errMsg);

    void onLoaded(int clientType);

    void onAdClicked(int clientType);

    void onFacebookAdCreated(InterstitialAd facebookFrontAD);
}

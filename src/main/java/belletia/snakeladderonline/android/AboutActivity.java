/*
 * Shows an about screen with a license text view and, on opening, requests a full-screen front ad
 * through the TedAdFront helper. The helper reports each stage to a listener that only logs,
 * except when it hands over the Facebook interstitial it creates. The activity keeps that object
 * so onDestroy can release it. Entry and exit use paired custom transitions.
 */
package belletia.snakeladderonline.android;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

import gun0912.tedadhelper.TedAdHelper;
import gun0912.tedadhelper.front.OnFrontAdListener;
import gun0912.tedadhelper.front.TedAdFront;

public class AboutActivity extends AppCompatActivity {

    InterstitialAd facebookFrontAD;

    private TextView txtLicense;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enters with the open-translate/close-scale pair; onPause applies the reverse pair so
        // that leaving mirrors the entry.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.actvity_about);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        txtLicense = findViewById(R.id.txtLicense);

        // These test-device registrations for both ad libraries come before showFrontAD below, so
        // they are in place when the request is made.
        TedAdHelper.setFacebookTestDeviceId("f4cf1b22a40d48de0d4014d05e02e3a7");
        TedAdHelper.setFacebookTestDeviceId("6160d13c60937da5eb769a83fe2a53ff");
        TedAdHelper.setAdmobTestDeviceId("BF96AFC394D56B288A0051A053C52F86");

        AdSettings.addTestDevice("bcb1a9f023f7335a617b89e209d0264f");
        AdSettings.addTestDevice("7d32e4512936995f7ace78ab98687128");


        // The front ad request takes two ad unit ids from string resources. The callbacks below
        // only log under the tag 'tedtedted', apart from onFacebookAdCreated.
        TedAdFront.showFrontAD(this, this.getResources().getString(R.string.facebook_main_full_ad),
                this.getResources().getString(R.string.ad_full_single_one),
                new Integer[]{1, 2},
                new OnFrontAdListener() {
                    @Override
                    public void onDismissed(int clientType) {
                        Log.e("tedtedted", clientType + "  dismiss");
                    }

                    @Override
                    public void onError(String errMsg) {
                        Log.e("tedtedted", errMsg + "  error");
                    }

                    @Override
                    public void onLoaded(int clientType) {
                        Log.e("tedtedted", clientType + "  loaded");
                    }

                    @Override
                    public void onAdClicked(int clientType) {
                        Log.e("tedtedted", clientType + "  adclick");

                    }


                    @Override
                    public void onFacebookAdCreated(InterstitialAd mfacebookFrontAD) {
                        Log.e("tedtedted", mfacebookFrontAD.getPlacementId() + "  fb load");
                        // Kept so onDestroy can destroy it. The field stays null if the helper
                        // never creates a Facebook ad, which is why onDestroy checks for null
                        // first.
                        facebookFrontAD = mfacebookFrontAD;
                    }


                });



    }

    @Override
    protected void onDestroy() {
        if (facebookFrontAD != null) {
            facebookFrontAD.destroy();
        }



        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

    }



}

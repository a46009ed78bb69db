/*
 * Robolectric test that reaches the about screen through the main menu's button. It checks the
 * licence text, the keep-screen-on window flag, and that the interstitial ad is loaded while the
 * screen is shown and no longer loaded after destroy.
 */
package belletia.snakeladderonline.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsLicencesKeepsScreenOnAndReleasesItsAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnAbout).performClick();
        // Building the screen from the intent the click produced gives it the same extras the menu
        // sends.
        ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        AboutActivity about = screen.get();
        String licence = ((TextView) about.findViewById(R.id.txtLicense)).getText().toString();
        assertTrue(licence.contains("Retrofit") && licence.contains("Apache License, Version 2.0"));
        assertNotEquals(0, about.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        InterstitialAd frontAd = about.facebookFrontAD;
        assertTrue(frontAd.isAdLoaded());
        // Driving the lifecycle down to destroy is the step the last assertion relies on to see
        // the ad released.
        screen.pause().stop().destroy();
        assertFalse(frontAd.isAdLoaded());
    }
}

// Stand-in for the TedAdHelper ad helper, which no registry here serves: only what this app calls;
// it always picks the Audience Network ad (client type 1), from the stand-in in com.facebook.ads.
package gun0912.tedadhelper;

import com.facebook.ads.AdSettings;

public class TedAdHelper {

    public static void setFacebookTestDeviceId(String deviceId) {
        AdSettings.addTestDevice(deviceId);
    }

    /** Stand-in ads are never real, so test devices change nothing. */
    public static void setAdmobTestDeviceId(String deviceId) {
    }
}

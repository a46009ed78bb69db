// Stand-in for the TedAdHelper ad helper, which no registry here serves: only what this app calls;
// it always picks the Audience Network ad (client type 1), from the stand-in in com.facebook.ads.
package gun0912.tedadhelper;

import com.facebook.ads.AdSettings;

public class TedAdHelper {
    private static String admobTestDeviceId;

    public static void setFacebookTestDeviceId(String deviceId) {
        AdSettings.addTestDevice(deviceId);
    }

    public static void setAdmobTestDeviceId(String deviceId) {
        admobTestDeviceId = deviceId;
    }
}

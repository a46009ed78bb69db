// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

public class AdSettings {

    /** Stand-in ads are never real, so test devices change nothing. */
    public static void addTestDevice(String deviceIdHash) {
    }
}

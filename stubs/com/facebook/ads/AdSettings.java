// Stand-in for the Audience Network SDK, which no registry here serves: only what this app calls;
// ads load at once and run their callbacks on the main thread. No network.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}

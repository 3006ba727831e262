// Stand-in for Facebook Audience Network's AdSettings (not served here): the test devices set.
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/** Keeps the device hashes that are to get test ads. */
public class AdSettings {
    public static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}

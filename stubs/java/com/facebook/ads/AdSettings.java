// Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): test devices are
// only remembered, since every ad here is a blank one.
package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

public class AdSettings {
    private static final Set<String> testDevices = new HashSet<String>();

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }
}

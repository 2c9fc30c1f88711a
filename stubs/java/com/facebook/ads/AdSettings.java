// Stand-in for Facebook Audience Network (an ad service that is not rebuilt here): every ad here is a
// blank one, so test devices need no marking.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}

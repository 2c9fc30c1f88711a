// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): initialising needs nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}

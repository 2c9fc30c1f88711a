// Stand-in for Google Mobile Ads (an ad service that is not rebuilt here): the banner size.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}

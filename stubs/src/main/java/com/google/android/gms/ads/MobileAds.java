// Stand-in for Google's Mobile Ads SDK, which no registry here serves: there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}

// Stand-in for Google's Mobile Ads SDK, which no registry here serves: only a key for extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

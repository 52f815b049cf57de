// Stand-in for play-services-ads' entry point. An ad service is not rebuilt: nothing starts.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}

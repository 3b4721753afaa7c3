// Stand-in for Google's ads SDK, which is not served here: only what MainActivity calls. It serves no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}

// Stand-in for the ads SDK's entry point (the real SDK is not served here): nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String appId) {
	}
}

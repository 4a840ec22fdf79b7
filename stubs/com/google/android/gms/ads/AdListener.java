// Stand-in for the ads SDK's AdListener (the real SDK is not served here): only onAdClosed.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}

package com.fenronex.truthdetector.liedetector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class SplashDec extends Activity {
	public InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_dec);

		// initialize the ads SDK with the app id
		MobileAds.initialize(this, getString(R.string.appid));

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.intertial_add_id_google));
		requestNewInterstitial();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();

			}

		});

		// After a 5000 ms wait off the main thread, opens MainActivity and shows the interstitial on
		// the main thread, unless the splash was left meanwhile. Any exception, including an
		// interrupted sleep, is swallowed.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					sleep(5000);
					if (isFinishing()) {
						return;
					}
					Intent intent = new Intent(SplashDec.this,	MainActivity.class);
					startActivity(intent);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();
							}
						}
					});

				} catch (Exception e) {

				}
			}
		};
		thread.start();
	}

	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause drops the splash once MainActivity covers it, so Back does not return
		// here.
		finish();
	}
}

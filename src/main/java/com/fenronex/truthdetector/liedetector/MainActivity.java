/*
 * Runs the thumb screen. Holding the pad draws a random number and starts several effects at once:
 * a scan sound, a 5 s vibration, a moving scan icon, a blinking "Analyzing..." label and the
 * needle's analyze animation. The activity listens to its loaded animations: each start recreates
 * the chime player, and each end restores the idle look and then, by the number's parity, shows a
 * lie or truth result and swings the needle. Releasing the pad stops the sound, the vibration and
 * the icon. The mic and volume buttons open ActivitySpeak or VolumeActivity and show an
 * interstitial when one is loaded.
 */
package com.fenronex.truthdetector.liedetector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class MainActivity extends Activity implements Animation.AnimationListener {

	Context context;

	Button speak, volume;
	ImageView icnim, thumbicn, needle, music;
	RelativeLayout screnview, starticn;
	Vibrator vibrat;
	TextView tf;
	/**
	 * mp plays the scan sound during a press; mps is the chime, rebuilt by onAnimationStart.
	 */
	MediaPlayer mp, mps;
	Animation animanalyze, animlink, animlink2, animlink3, animMove;

	/**
	 * Start angles for the next lie and truth rotations; after a lie currentval1 is 70.
	 */
	float currentval1 = 0;
	float currentval2 = 0;
	public InterstitialAd mInterstitialAd;

	/**
	 * ind1 gates the result in onAnimationEnd; randno holds the press's draw, from 0 to 7.
	 */
	int ind1 = 0, ind2 = 0, i = 0, ch = 0, randno;

	boolean flag = false;
	int count = 1;

// Main Activity Funcation Started--------------------------------------------------------------------------------->>>
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.mainactivity);

// Banner Start
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

// InterstitialAd Start----------------->>>>>>>>>>>>>>>>>
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.intertial_add_id_google));
		requestNewInterstitial();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// The shown ad cannot be shown again, so each close starts a new load.
				requestNewInterstitial();

			}

		});

		tf = (TextView) findViewById(R.id.truthfalse);
		screnview = (RelativeLayout) findViewById(R.id.screenView);
		needle = (ImageView) findViewById(R.id.imageView2);
		icnim = (ImageView) findViewById(R.id.logimageabc);
		thumbicn = (ImageView) findViewById(R.id.thumbimageabc);
		starticn = (RelativeLayout) findViewById(R.id.imageView1);
		speak = (Button) findViewById(R.id.speakbt);
		volume = (Button) findViewById(R.id.volumeicn);


		Typeface face = Typeface.createFromAsset(getAssets(),
				"Digireu_.ttf");
		tf.setTypeface(face);

		speak.setBackgroundResource(R.drawable.miike_b);
		speak.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				// Returning true keeps ACTION_UP coming to this listener after ACTION_DOWN.
				switch (action) {

				case MotionEvent.ACTION_DOWN:
					speak.setBackgroundResource(R.drawable.miike_selector);
					break;
				case MotionEvent.ACTION_UP:
					speak.setBackgroundResource(R.drawable.miike_b);
					Intent i = new Intent(MainActivity.this,
							ActivitySpeak.class);
					startActivity(i);
					finish();

					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
					break;

				}
				return true;
			}
		});

		// Speak lie detector end
		// Volume lie detector started

		volume.setBackgroundResource(R.drawable.volume_preselector);
		volume.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					volume.setBackgroundResource(R.drawable.volume_selector);
					break;
				case MotionEvent.ACTION_UP:
					volume.setBackgroundResource(R.drawable.volume_preselector);
					Intent volume = new Intent(MainActivity.this,
							VolumeActivity.class);
					startActivity(volume);
					finish();

					// The ad is shown only if a load has finished by the time of release.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}

					break;

				}
				return true;
			}
		});

		// Vibrates on a press; vibrat.cancel on release or at an animation end stops it.
		vibrat = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		animMove = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move);

		animlink = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);

		animlink2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink_to);

		animlink3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink_th);

		animanalyze = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.analyze);

		// All five share this listener. The RotateAnimations made in onAnimationEnd get none, so
		// their ends do not re-enter it.
		animMove.setAnimationListener(this);
		animlink.setAnimationListener(this);

		animlink2.setAnimationListener(this);

		animlink3.setAnimationListener(this);

		animanalyze.setAnimationListener(this);

		// Starting animlink3 here sets off onAnimationStart, which creates the mps that the pad's
		// ACTION_DOWN checks.
		thumbicn.startAnimation(animlink3);

		starticn.setBackgroundResource(R.drawable.thumb_pre);

		starticn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {

				case MotionEvent.ACTION_DOWN:

					// Stops a chime still playing from an earlier result before a new analysis
					// begins.
					if (mps.isPlaying()) {
						mps.stop();
					}

					Random r = new Random();
					// Even values (0, 2, 4, 6) lead to a lie and odd ones to the truth; for
					// example 5 % 2 == 1 gives "Truth".
					randno = r.nextInt(8);

					tf.setText("Analyzing...");

					// animlink3 is the same Animation object that blinks thumbicn, which is hidden
					// next; its start and end also call the listener.
					tf.startAnimation(animlink3);
					thumbicn.setVisibility(View.GONE);
					starticn.setBackgroundResource(R.drawable.thumb_selector);
					screnview.setBackgroundResource(R.drawable.screen_selector);
					// Releasing the old scan player before creating another keeps only one scan
					// player per press.
					if (mp != null) {
						mp.release();
					}
					mp = MediaPlayer.create(MainActivity.this.getBaseContext(),
							R.raw.scan);
					mp.start();

					vibrat.vibrate(40);
					// The 5000 ms vibration runs until vibrat.cancel is called on release or at an
					// animation end.
					vibrat.vibrate(5000);
					icnim.setVisibility(View.VISIBLE);
					icnim.startAnimation(animMove);
					// Three listened animations start on this press (on tf, icnim and needle), so
					// onAnimationStart and onAnimationEnd can run once for each.
					needle.startAnimation(animanalyze);
					break;

				case MotionEvent.ACTION_UP:
					// Release undoes the press visuals. The needle is hidden here and made visible
					// again in onAnimationEnd.
					tf.clearAnimation();
					icnim.setVisibility(View.INVISIBLE);
					thumbicn.setVisibility(View.VISIBLE);
					starticn.setBackgroundResource(R.drawable.thumb_pre);
					vibrat.cancel();
					icnim.clearAnimation();
					needle.setVisibility(View.INVISIBLE);
					// mp is set on the ACTION_DOWN that comes before this ACTION_UP in the same
					// gesture.
					mp.stop();
					mps.stop();
					break;
				}

				return true;
			}
		});
	}

	// Function Main Activity end here
	private void requestNewInterstitial() {
		// Builds a new default request; isLoaded becomes true only once this asynchronous load
		// completes.
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * animMove, animlink, animlink2, animlink3 and animanalyze share this listener, so each of their
	 * starts releases mps and replaces it.
	 */
	@Override
	public void onAnimationStart(Animation anim) {

		if (mps != null) {
			mps.release();
		}
		mps = MediaPlayer.create(MainActivity.this.getBaseContext(),
				R.raw.ding2);
		// Resetting ind1 lets the next animation end show a result.
		ind1 = 0;

	}

	// Function on Animation Start end
	@Override
	public void onAnimationEnd(Animation arg0) {

		// This runs when any listened animation ends. It first restores the idle thumb UI and shows
		// the needle, then shows a result.
		tf.clearAnimation();
		vibrat.cancel();
		icnim.clearAnimation();
		starticn.setBackgroundResource(R.drawable.thumb_pre);
		icnim.setVisibility(View.INVISIBLE);
		thumbicn.setVisibility(View.VISIBLE);
		needle.setVisibility(View.VISIBLE);
		// Stops the scan sound in case the pad is still held when the animation finishes.
		mp.stop();

		if (randno % 2 == 0) {
			// ind1 is back at 0 after both branches, so each listened animation's end replays the
			// chime and the swing.
			if (ind1 == 0) {
				mps.start();
				tf.setText("lier");
				screnview.setBackgroundResource(R.drawable.screen_red);
				// Turns about the view's centre from currentval1 to 70 degrees over 1000 ms;
				// setFillAfter keeps the needle there.
				RotateAnimation anim = new RotateAnimation(currentval1, 70f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				anim.setDuration(1000);

				anim.setFillAfter(true);
				needle.startAnimation(anim);
				currentval1 = 70;
				ind1++;
				ind1 = 0;
			}
		} else {
			if (ind1 == 0) {
				mps.start();

				screnview.setBackgroundResource(R.drawable.screen_green);
				tf.setText("Truth");
				// Mirrors the lie swing: the needle turns to -70 degrees about its centre and
				// holds, and currentval2 records that angle for the next truth.
				RotateAnimation anim1 = new RotateAnimation(currentval2, -70f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				anim1.setDuration(1000);

				anim1.setFillAfter(true);
				needle.startAnimation(anim1);
				currentval2 = -70;
				ind1++;
				ind1 = 0;
			}
		}

	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

}

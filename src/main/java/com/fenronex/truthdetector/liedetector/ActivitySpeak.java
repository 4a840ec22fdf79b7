/*
 * Runs the voice screen. Releasing the mic draws a random number from 0 to 7 and launches the
 * platform speech recognizer. A successful recognition speaks a prompt and starts the needle's
 * analyze animation. The activity listens to its own animations: each start rebuilds the chime
 * player and resets the count guards, and each end uses the parity of the number to speak, label
 * and swing the needle to a lie or truth result. The other two buttons open MainActivity or
 * VolumeActivity, finish this screen and show an interstitial if one is loaded; the text-to-speech
 * engine built in onCreate is shut down in onDestroy.
 */
package com.fenronex.truthdetector.liedetector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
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

import java.util.Locale;
import java.util.Random;

public class ActivitySpeak extends Activity implements Animation.AnimationListener {

	Context context;

	Button finger_bt, volume_bt;
	RelativeLayout starticnspk, imgscreen;
	ImageView needle, music;
	TextToSpeech tts;
	TextView tvspeaka;
	public InterstitialAd mInterstitialAd;

	/**
	 * All five are loaded in onCreate with this activity as their listener. The needle rotations
	 * built in onAnimationEnd get no listener, so their ends do not re-enter it.
	 */
	Animation animanalyze, animblink, animblink2, animblink3, animMove;

	int j = 0;
	/**
	 * Start angles for the next lie and truth rotations. After the first lie currentvals1 is 70,
	 * so a later lie turns from 70 to 70.
	 */
	float currentvals1 = 0;
	float currentvals2 = 0;

	/**
	 * Chime player, recreated by onAnimationStart; it stays null until a listened animation first
	 * starts.
	 */
	MediaPlayer mps;
	/**
	 * count and count1 gate the lie and truth branches of onAnimationEnd; onAnimationStart sets
	 * both back to 0.
	 */
	int count = 0;
	int count1 = 0;
	/**
	 * randno holds the draw from the last mic release, from 0 to 7, and onAnimationEnd reads it.
	 */
	int i = 0, ch = 0, randno;
	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speak_layout);

// InterstitialAd Start----------------->>>>>>>>>>>>>>>>>
		mInterstitialAd = new InterstitialAd(this);
		// The unit id comes from string resources; requestNewInterstitial starts loading an ad so
		// a later button release can show it.
		mInterstitialAd.setAdUnitId(getString(R.string.intertial_add_id_google));
		requestNewInterstitial();

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// An interstitial has to be loaded again after it has been shown, so each close
				// starts the next load.
				requestNewInterstitial();

			}

		});

		// Banner Start
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// The engine initializes asynchronously; English is set in onInit unless the status is
		// ERROR.
		tts = new TextToSpeech(ActivitySpeak.this, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				if (status != TextToSpeech.ERROR) {
					tts.setLanguage(Locale.ENGLISH);
				}
			}
		});

		finger_bt = (Button) findViewById(R.id.Fingerbt);
		volume_bt = (Button) findViewById(R.id.volumebt);

		finger_bt.setBackgroundResource(R.drawable.fp_preselector);

		finger_bt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				// Returning true consumes ACTION_DOWN, which keeps the rest of the gesture,
				// including ACTION_UP, coming to this listener; other actions fall through the
				// switch.
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					finger_bt.setBackgroundResource(R.drawable.fp_selector);

					break;
				case MotionEvent.ACTION_UP:
					finger_bt
							.setBackgroundResource(R.drawable.fp_preselector);

					Intent finger = new Intent(ActivitySpeak.this,
							MainActivity.class);
					startActivity(finger);
					finish();

					// The ad is shown only if a load has already finished; otherwise the screen
					// switch happens with no ad.
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}

					break;

				}
				return true;
			}
		});

		volume_bt.setBackgroundResource(R.drawable.volume_preselector);
		volume_bt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					volume_bt.setBackgroundResource(R.drawable.volume_selector);
					break;
				case MotionEvent.ACTION_UP:
					volume_bt
							.setBackgroundResource(R.drawable.volume_preselector);
					// Same release flow as the finger button, but it opens VolumeActivity.
					Intent i = new Intent(ActivitySpeak.this,
							VolumeActivity.class);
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

		tvspeaka = (TextView) findViewById(R.id.valuespeak);
		imgscreen = (RelativeLayout) findViewById(R.id.imgscreen);
		needle = (ImageView) findViewById(R.id.imageView2);

		Typeface face = Typeface.createFromAsset(getAssets(),
				"Digireu_.ttf");
		tvspeaka.setTypeface(face);

		starticnspk = (RelativeLayout) findViewById(R.id.imageView1);
		animMove = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.move);
		animblink = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);

		animblink2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink_to);

		animblink3 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink_th);

		animanalyze = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.analyze);

		animMove.setAnimationListener(this);
		animblink.setAnimationListener(this);
		animblink2.setAnimationListener(this);
		animblink3.setAnimationListener(this);
		animanalyze.setAnimationListener(this);

		starticnspk.setBackgroundResource(R.drawable.micro_selector);

		starticnspk.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				int action = motionEvent.getAction();

				switch (action) {
				case MotionEvent.ACTION_DOWN:
					starticnspk
							.setBackgroundResource(R.drawable.micro_preselector);
					break;
				case MotionEvent.ACTION_UP:
					starticnspk
							.setBackgroundResource(R.drawable.micro_selector);

					// nextInt(8) yields 0 to 7. onAnimationEnd treats even values as a lie, so 0,
					// 2, 4 and 6 give a lie and 1, 3, 5 and 7 give the truth.
					Random r = new Random();
					randno = r.nextInt(8);
					// Resetting j lets the coming recognition result start the analyze animation.
					j = 0;

					Intent intent = new Intent(
							RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
							RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
					// onActivityResult checks request code 1337 to tell this result apart.
					startActivityForResult(intent, 1337);
					tvspeaka.setText("Analyzing...");

					imgscreen.setBackgroundResource(R.drawable.screen_selector);
					break;

				}
				return true;
			}

		});
	}

// Function On Activity Result Started--------------------------------------------------------------------------------->>>

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any other request code, or a result other than RESULT_OK such as a cancelled recognizer,
		// takes the else branch.
		if (requestCode == 1337 && resultCode == RESULT_OK) {
			// j is set back to 0 on each release of the mic, so the spoken prompt and analyze
			// animation run once for each recognition.
			if (j == 0) {
				// QUEUE_FLUSH drops any speech still queued, so the prompt plays at once. The
				// needle animation's start and end then produce the result through the listener
				// methods below.
				tts.speak("Analyzing please wait", TextToSpeech.QUEUE_FLUSH,
						null);
				needle.startAnimation(animanalyze);
				j++;

			}

		} else {
			tts.speak("Not Sure", TextToSpeech.QUEUE_FLUSH, null);
			// Clears the "Analyzing..." text set on mic release.
			tvspeaka.setText("");
		}

	}

// Function On Activity Result Ended--------------------------------------------------------------------------------->>>

// Function On Animation End Started--------------------------------------------------------------------------------->>>

	@Override
	public void onAnimationEnd(Animation arg0) {

		// Example: randno 6 gives 6 % 2 == 0, the lie branch; randno 3 gives 1, the truth branch.
		if (randno % 2 == 0) { // animation code started here
			tts.speak("You lie", TextToSpeech.QUEUE_FLUSH, null);

			// onAnimationStart resets count to 0, so this passes once per analyze run; here count
			// becomes 1 and count1 goes back to 0.
			if (count == 0) {
				mps.start();
				tvspeaka.setText("Lier");
				imgscreen.setBackgroundResource(R.drawable.screen_red);
				// The pivot is the view's centre (0.5 of its own width and height), and the needle
				// turns from currentvals1 to 70 degrees over 1000 ms. setFillAfter holds the
				// needle at 70 after the rotation ends.
				RotateAnimation anim = new RotateAnimation(currentvals1, 70f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				anim.setDuration(1000);

				anim.setFillAfter(true);
				needle.startAnimation(anim);
				currentvals1 = 70;
				count++;
				count1 = 0;
			}
		} else {
			if (count1 == 0) {
				tts.speak("You speak truth", TextToSpeech.QUEUE_FLUSH, null);
				// mps was created in onAnimationStart, which ran before this end.
				mps.start();
				imgscreen.setBackgroundResource(R.drawable.screen_green);
				tvspeaka.setText("Truth");
				// Mirrors the lie swing: the needle turns to -70 degrees about its centre and
				// holds there.
				RotateAnimation anim1 = new RotateAnimation(currentvals2, -70f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f,
						RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				anim1.setDuration(1000);

				anim1.setFillAfter(true);

				needle.startAnimation(anim1);
				currentvals2 = -70;
				count1++;
				count = 0;
			}
		}

	}

	private void requestNewInterstitial() {
		// Each call builds a new default request. The load finishes asynchronously, and isLoaded
		// turns true only then.
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
	}

// Function On Animation Start Started--------------------------------------------------------------------------------->>>
	
	@Override
	public void onAnimationStart(Animation arg0) {
		// The player is released and a new one created on every start of a listened animation;
		// onAnimationEnd plays this one.
		if (mps != null) {
			mps.release();
		}
		mps = MediaPlayer.create(this.getBaseContext(), R.raw.ding2);
		count = 0;
		count1 = 0;

	}

// Function On Animation Start Ended--------------------------------------------------------------------------------->>>
	@Override
	protected void onDestroy() {
		// Releases the text-to-speech engine before the activity is torn down.
		tts.shutdown();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

/*
 * Runs a mock analysis screen. Holding the rotary image starts blinking text, a vibration, a spin
 * and a needle animation. When a listened animation ends, the parity of a random number picks a
 * red "Lier" or a green "Truth" result, with a sound and a needle swing. The activity listens to
 * all four loaded animations, so onAnimationStart recreates the sound player and clears both
 * result guards, and onAnimationEnd reads the randno that the press set. Two buttons leave for
 * other screens on release, finishing this one and showing the interstitial if it is loaded; the
 * interstitial is reloaded whenever it is closed.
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

public class VolumeActivity extends Activity implements Animation.AnimationListener
{
	ImageView btnStart;
	Animation animMove, animrotate;
	/**
	 * Start angle for the next "Lier" needle swing; after one swing it is 70, so later swings in
	 * that direction start where the needle was left.
	 */
	float currentDegree = 0f;
	ImageView music;
	ImageView needle;
    RelativeLayout imgscreen;
	TextView val;

	/**
	 * Start angle for the next "Truth" swing; after one swing it is -70.
	 */
	float currentDegree1 = 0f;
	Vibrator vibrat;
	/**
	 * Guard that lets only one "Lier" result play until a "Truth" result or a new animation start
	 * clears it; count1 does the same for "Truth".
	 */
	int count = 0;
	int count1 = 0;
	int i = 0;
	Context context;
	int ch = 0;
	/**
	 * Drawn on each press; its parity chooses the result in onAnimationEnd.
	 */
	int randno;
	Animation animblink3, animanalyze;
	MediaPlayer mp2;
Button finger_bt,speak_bt;
boolean flag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.volume_layout);
		AdView adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);

		// Create an ad.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.intertial_add_id_google));
		requestNewInterstitial();
		mInterstitialAd.setAdListener(new AdListener()
		{
			// Loading again after a close lets the next isLoaded check find a new ad; show is only
			// called after isLoaded returns true.
			public void onAdClosed()
			{
				requestNewInterstitial();
			}
		});

		val = (TextView) findViewById(R.id.tv_value);
		imgscreen=(RelativeLayout)findViewById(R.id.imgscreen);				
		needle = (ImageView) findViewById(R.id.imageView2);
		btnStart = (ImageView) findViewById(R.id.rotatory);
		val.setTypeface(Typeface.createFromAsset(getAssets(), "Digireu_.ttf"));

		finger_bt = (Button) findViewById(R.id.Fingerbt);
		speak_bt = (Button) findViewById(R.id.speakbt);
		finger_bt.setBackgroundResource(R.drawable.fp_preselector);
		finger_bt.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int eventaction = event.getAction();
				switch (eventaction)
				{
				case MotionEvent.ACTION_DOWN:
					finger_bt.setBackgroundResource(R.drawable.fp_selector);
					break;
				case MotionEvent.ACTION_UP:
					finger_bt.setBackgroundResource(R.drawable.fp_preselector);
					Intent i = new Intent(VolumeActivity.this,
							MainActivity.class);
					startActivity(i);
					VolumeActivity.this.finish();
					if(mInterstitialAd.isLoaded()){
					mInterstitialAd.show();
					}
					
					break;

				default:
					break;
				}
				// Returning true for every event keeps this listener receiving the ACTION_UP that
				// follows an ACTION_DOWN.
				return true;
			}
		});
		speak_bt.setBackgroundResource(R.drawable.miike_b);
		speak_bt.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int eventaction = event.getAction();
				switch (eventaction)
				{
				case MotionEvent.ACTION_DOWN:
					speak_bt.setBackgroundResource(R.drawable.miike_selector);
					break;
				case MotionEvent.ACTION_UP:
					speak_bt.setBackgroundResource(R.drawable.miike_b);
					Intent i = new Intent(VolumeActivity.this, ActivitySpeak.class);
					startActivity(i);
					VolumeActivity.this.finish();
					if(mInterstitialAd.isLoaded()){
					mInterstitialAd.show();
					}
					break;

				default:
					break;
				}
				return true;
			}
		});

		vibrat = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		animMove = AnimationUtils.loadAnimation(getApplicationContext(), 
				R.anim.move);
		animrotate = AnimationUtils.loadAnimation(getApplicationContext(), 
				R.anim.rotate);
		animblink3 = AnimationUtils.loadAnimation(getApplicationContext(), 
				R.anim.blink_th);
		animanalyze = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.analyze);
		
		animMove.setAnimationListener(this);
		animrotate.setAnimationListener(this);
		animblink3.setAnimationListener(this);

		animanalyze.setAnimationListener(this);
		
		btnStart.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				int eventaction = event.getAction();
				switch (eventaction)
				{
				case MotionEvent.ACTION_DOWN:
					Random r = new Random();
					// nextInt(8) gives 0 to 7, so 0, 2, 4 and 6 lead to "Lier" and 1, 3, 5 and 7
					// lead to "Truth".
					randno = r.nextInt(8);
					val.setText("Analyzing...");
					val.startAnimation(animblink3);
				
					imgscreen.setBackgroundResource(R.drawable.screen_selector);
				
					vibrat.vibrate(40);
					// This vibration is cancelled on ACTION_UP or when a listened animation ends.
					vibrat.vibrate(5000);
					btnStart.startAnimation(animrotate);
					needle.startAnimation(animanalyze);
					break;

				case MotionEvent.ACTION_UP:
					val.clearAnimation();
					vibrat.cancel();
					// Releasing hides the needle; onAnimationEnd makes it visible again before
					// swinging it.
					needle.setVisibility(View.INVISIBLE);
					btnStart.clearAnimation();
					break;

				default:
					break;
				}
				return true;
			}
		});
	}
	/**
	 * Called for each listened animation that ends; the count guards let the first end show a
	 * result and make later ends do nothing until a new start resets them.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		val.clearAnimation();
		vibrat.cancel();
		needle.setVisibility(View.VISIBLE);
		
		if (randno % 2 == 0)
		{
			if (count == 0)
			{
				mp2.start();
				val.setText("Lier");
				
				imgscreen.setBackgroundResource(R.drawable.screen_red);
				
				// Rotates about the needle's center from the stored angle to 70 degrees, for
				// example 0 to 70 on the first "Lier". Fill-after keeps the needle at 70. This
				// animation has no listener, so its end does not call back here.
				RotateAnimation ra = new RotateAnimation(currentDegree, 70f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				ra.setDuration(1000);
				ra.setFillAfter(true);
				needle.startAnimation(ra);

				currentDegree = 70f;
				count++;
				// Clearing the other guard lets a following odd result play "Truth".
				count1 = 0;
			}

		}
		else
		{

			if (count1 == 0)
			{
				mp2.start();

				imgscreen.setBackgroundResource(R.drawable.screen_green);
				
				val.setText("Truth");
				// Mirrors the even branch, swinging from currentDegree1 to -70 degrees, for
				// example 0 to -70 the first time.
				RotateAnimation ra = new RotateAnimation(currentDegree1, -70f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				ra.setDuration(1000);
				ra.setFillAfter(true);
				needle.startAnimation(ra);
				currentDegree1 = -70f;
				count1++;
				count = 0;
			}

		}

	}
	@Override
	public void onAnimationRepeat(Animation arg0)
	{
	
		
	}
	/**
	 * Runs for each listened animation that starts, so the player is released and created anew
	 * and the once-per-press guards are re-armed.
	 */
	@Override
	public void onAnimationStart(Animation arg0)
	{
		// The old player is released before a new one is created, so at most one player is held by
		// this screen.
		if (mp2 != null)
		{
			mp2.release();
		}
		mp2 = MediaPlayer.create(getBaseContext(), R.raw.ding2);
		count = 0;
		count1 = 0;
		
	}
public void onBackPressed() {
	
		super.onBackPressed();

	
	}

/*Intertial*/

public InterstitialAd mInterstitialAd;

/**
 * Each call starts a new load into this screen's interstitial.
 */
private void requestNewInterstitial() {
	AdRequest adRequest = new AdRequest.Builder()
	.build();
	mInterstitialAd.loadAd(adRequest);

}
}

/*
 * Drives the app's screens under Robolectric and checks what the user sees and hears: launch
 * through the splash screen, the fingerprint, voice and dial verdicts, and the buttons that move
 * between screens. Time is moved by advancing the paused main looper, so delayed work posted by
 * the screens runs only when a test calls wait. Each verdict test repeats its gesture so that the
 * second round also checks what the first left behind. Backgrounds are compared by the drawable
 * resource they were inflated from.
 */
package com.fenronex.truthdetector.liedetector;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LieDetectorTest {

	@Before
	public void setUp() {
		// The host's part: tells Robolectric's media player how long the sounds are.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	private static void touch(View view, int action) {
		// Down and event times are both zero and the touch lands at the view's origin, since only
		// the action is read.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static void wait(int ms) {
		// Advances the paused looper's clock and runs every task due within that span; wait(5000)
		// runs whatever a press posted up to five seconds ahead.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static int background(View view) {
		// Gives the R.drawable id the background was created from, so screens are compared by
		// resource rather than by drawable instance.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static int verdictScreen(int randno) {
		// An even randno means the red screen and an odd one the green: randno 4 gives screen_red,
		// 7 gives screen_green.
		return randno % 2 == 0 ? R.drawable.screen_red : R.drawable.screen_green;
	}

	@Test
	public void launcherStartsSplashWhichOpensMainActivityAfterItsWait() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashDec.class.getName(), launch.getComponent().getClassName());

		ActivityController<SplashDec> splash = Robolectric.buildActivity(SplashDec.class, launch).setup();
		boolean[] shownOnMainThread = { false };
		splash.get().mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// InterstitialAd.show calls onAdClosed directly, so this records the thread that
				// show ran on.
				shownOnMainThread[0] = Looper.myLooper() == Looper.getMainLooper();
			}
		});
		// A second splash that the user leaves with Home before its wait is over.
		ActivityController<SplashDec> left = Robolectric.buildActivity(SplashDec.class, launch).setup().pause();
		// Nothing may be started before the splash's wait is over.
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
		// Real time passes here instead of the looper's clock; idling afterwards runs whatever was
		// posted back to the main thread in that time.
		Thread.sleep(6000);
		shadowOf(getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shownOnMainThread[0]);
		// A splash paused before its wait ended must never open the main screen.
		assertNull(shadowOf(left.get()).getNextStartedActivity());
		splash.pause();
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void fingerprintPressGivesAVerdictEachTime() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ShadowVibrator vibrator = shadowOf(main.vibrat);
		for (int press = 0; press < 2; press++) {
			wait(100);
			// Keeps the players in use before this press so that, once the press ends, the old
			// ones can be checked for release; on the first press scan may still be null.
			MediaPlayer scan = main.mp, ding = main.mps;
			touch(main.starticn, MotionEvent.ACTION_DOWN);
			assertEquals("Analyzing...", main.tf.getText().toString());
			assertTrue(main.mp.isPlaying());
			assertTrue(vibrator.isVibrating());
			assertEquals(View.VISIBLE, main.icnim.getVisibility());

			wait(5000);
			// Uses the same parity as verdictScreen: even gives "lier", odd gives "Truth".
			assertEquals(main.randno % 2 == 0 ? "lier" : "Truth", main.tf.getText().toString());
			assertEquals(verdictScreen(main.randno), background(main.screnview));
			assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(main.mps).getState());
			assertEquals(View.VISIBLE, main.needle.getVisibility());
			// The players of the last press, and the thumb's, are released, not left behind.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(ding).getState());
			// The null case covers the first press, when no earlier scan player existed.
			assertTrue(scan == null || shadowOf(scan).getState() == ShadowMediaPlayer.State.END);

			// Lifting the thumb resets the press: the scan icon hides, the thumb shows, vibration
			// ends and the ding stops.
			touch(main.starticn, MotionEvent.ACTION_UP);
			assertEquals(View.INVISIBLE, main.icnim.getVisibility());
			assertEquals(View.VISIBLE, main.thumbicn.getVisibility());
			assertFalse(vibrator.isVibrating());
			assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(main.mps).getState());
		}
	}

	@Test
	public void voiceRecognitionGivesAVerdictEachTimeAndNotSureWhenCancelled() {
		ActivitySpeak speak = Robolectric.setupActivity(ActivitySpeak.class);
		ShadowActivity screen = shadowOf(speak);
		ShadowTextToSpeech voice = shadowOf(speak.tts);
		for (int result = 0; result < 2; result++) {
			// Unlike the fingerprint, this screen starts on ACTION_UP, so no down event is sent.
			touch(speak.starticnspk, MotionEvent.ACTION_UP);
			assertEquals("Analyzing...", speak.tvspeaka.getText().toString());
			// Takes the started intent off Robolectric's queue, so each round sees only its own
			// recognizer launch.
			ShadowActivity.IntentForResult recognizer = screen.getNextStartedActivityForResult();
			assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.intent.getAction());
			assertEquals(1337, recognizer.requestCode);

			// Delivers an OK result with an empty data intent; a verdict follows even though no
			// recognised text is passed.
			screen.receiveResult(recognizer.intent, Activity.RESULT_OK, new Intent());
			assertEquals("Analyzing please wait", voice.getLastSpokenText());
			wait(5000);
			boolean lie = speak.randno % 2 == 0;
			assertEquals(lie ? "Lier" : "Truth", speak.tvspeaka.getText().toString());
			assertEquals(lie ? "You lie" : "You speak truth", voice.getLastSpokenText());
			assertEquals(verdictScreen(speak.randno), background(speak.imgscreen));
		}

		touch(speak.starticnspk, MotionEvent.ACTION_UP);
		// A cancelled result with null data must speak "Not Sure" and clear the text instead of
		// giving a verdict.
		screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("Not Sure", voice.getLastSpokenText());
		assertEquals("", speak.tvspeaka.getText().toString());
	}

	@Test
	public void dialPressGivesAVerdictEachTime() {
		VolumeActivity dial = Robolectric.setupActivity(VolumeActivity.class);
		ShadowVibrator vibrator = shadowOf(dial.vibrat);
		touch(dial.btnStart, MotionEvent.ACTION_DOWN);
		assertEquals("Analyzing...", dial.val.getText().toString());
		assertTrue(vibrator.isVibrating());
		// While analysing, the screen shows screen_selector, not a verdict colour.
		assertEquals(R.drawable.screen_selector, background(dial.imgscreen));

		wait(5000);
		assertEquals(dial.randno % 2 == 0 ? "Lier" : "Truth", dial.val.getText().toString());
		assertEquals(verdictScreen(dial.randno), background(dial.imgscreen));
		assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(dial.mp2).getState());

		touch(dial.btnStart, MotionEvent.ACTION_UP);
		assertFalse(vibrator.isVibrating());

		// Keeps the first press's ding so that, after the second press, it can be checked for
		// release.
		MediaPlayer ding = dial.mp2;
		touch(dial.btnStart, MotionEvent.ACTION_DOWN);
		wait(5000);
		assertEquals(dial.randno % 2 == 0 ? "Lier" : "Truth", dial.val.getText().toString());
		assertEquals(View.VISIBLE, dial.needle.getVisibility());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(ding).getState());
	}

	private static void navigate(Class<? extends Activity> from, int button, int unpressed, int pressed,
			Class<? extends Activity> to) throws Exception {
		Activity screen = Robolectric.setupActivity(from);
		View view = screen.findViewById(button);
		// getField finds only public fields, so each screen passed in must expose mInterstitialAd
		// publicly.
		InterstitialAd ad = (InterstitialAd) from.getField("mInterstitialAd").get(screen);
		assertTrue(ad.isLoaded());
		assertEquals(unpressed, background(view));
		// Pressing swaps the button to its pressed drawable and lifting restores it; the lift
		// alone opens the target screen and finishes this one.
		touch(view, MotionEvent.ACTION_DOWN);
		assertEquals(pressed, background(view));
		touch(view, MotionEvent.ACTION_UP);
		assertEquals(unpressed, background(view));
		assertEquals(to.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
		// Shown and closed, then loaded again by the screen's listener.
		assertTrue(ad.isLoaded());
	}

	@Test
	public void buttonsOpenTheOtherScreensAndShowTheInterstitial() throws Exception {
		navigate(MainActivity.class, R.id.speakbt, R.drawable.miike_b, R.drawable.miike_selector, ActivitySpeak.class);
		navigate(MainActivity.class, R.id.volumeicn, R.drawable.volume_preselector, R.drawable.volume_selector,
				VolumeActivity.class);
		navigate(ActivitySpeak.class, R.id.Fingerbt, R.drawable.fp_preselector, R.drawable.fp_selector,
				MainActivity.class);
		navigate(ActivitySpeak.class, R.id.volumebt, R.drawable.volume_preselector, R.drawable.volume_selector,
				VolumeActivity.class);
		navigate(VolumeActivity.class, R.id.Fingerbt, R.drawable.fp_preselector, R.drawable.fp_selector,
				MainActivity.class);
		navigate(VolumeActivity.class, R.id.speakbt, R.drawable.miike_b, R.drawable.miike_selector,
				ActivitySpeak.class);

		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		boolean[] shown = { false };
		// This replaces the screen's own listener, so the ad is not loaded again afterwards; only
		// the closing is recorded.
		main.mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				shown[0] = true;
			}
		});
		touch(main.speak, MotionEvent.ACTION_DOWN);
		touch(main.speak, MotionEvent.ACTION_UP);
		// The speak press on the main screen must show the interstitial, since show is what calls
		// onAdClosed.
		assertTrue(shown[0]);
	}
}

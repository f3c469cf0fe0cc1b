package it.elredex.read4me.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.Button;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.service.Read4MeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	AppRunner runner;
	HomeActivity home;
	TextToSpeech tts;

	@Before
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		ShadowTextToSpeech.addLanguageAvailability(Locale.ITALIAN);
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Read4MeService.running = false;
		runner = new AppRunner();
		runner.start(runner.launchIntent(), 4000);
		home = runner.last(HomeActivity.class);
		tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		EventBo events = new EventBo(home);
		for (String text : new String[] { "uno", "due", "tre" }) {
			events.createNotificationEvent(text, "com.example.chat", null);
		}
		followUntil(() -> spoken().size() >= 3 && !SoundUtility.isSpeaking());
		runner.follow(6000);
		System.out.println("XX after events spoken=" + spoken());
		home.recreate();
		runner.follow(200);
		System.out.println("XX count=" + home.listView.getCount() + " cursor=" + HomeActivity.cursorPosition);
	}

	@After
	public void stop() {
		for (Service service : runner.services) {
			service.onDestroy();
		}
	}

	private List<String> spoken() {
		return shadowOf(tts).getSpokenTextList();
	}

	private void followUntil(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
			runner.follow(100);
		}
	}

	private void click(int id) throws Exception {
		followUntil(() -> !SoundUtility.isSpeaking());
		home.findViewById(id).performClick();
		runner.follow(300);
		followUntil(() -> !SoundUtility.isSpeaking());
		System.out.println("XX clicked " + id + " cursor=" + HomeActivity.cursorPosition + " spoken=" + spoken());
	}

	private void hear(String... phrases) throws Exception {
		followUntil(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null && !shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed());
		SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
		System.out.println("XX hear " + Arrays.asList(phrases) + " recognizer=" + recognizer);
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(phrases)));
		shadowOf(recognizer).triggerOnReadyForSpeech(new Bundle());
		shadowOf(recognizer).triggerOnResults(results);
		followUntil(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != recognizer);
		runner.follow(500);
		followUntil(() -> !SoundUtility.isSpeaking());
		System.out.println("XX heard cursor=" + HomeActivity.cursorPosition + " spoken=" + spoken());
	}

	private void call(String method) throws Exception {
		Method m = HomeActivity.class.getDeclaredMethod(method);
		m.setAccessible(true);
		m.invoke(home);
	}

	@Test
	public void controls() throws Exception {
		home.listView.performItemClick(null, 1, 0);
		runner.follow(300);
		followUntil(() -> !SoundUtility.isSpeaking());
		System.out.println("XX tapped cursor=" + HomeActivity.cursorPosition + " spoken=" + spoken());
		click(ViewIds.playButton);
		click(ViewIds.backButton);
		click(ViewIds.backButton);
		click(ViewIds.playButton);
		click(ViewIds.forwardButton);
		click(ViewIds.playButton);
	}

	@Test
	public void voice() throws Exception {
		call("startListening");
		runner.follow(1500);
		hear("ascolta comando");
		hear("salta");
		hear("indietro di 2");
		hear("bla bla");
		hear("bla bla");
		hear("bla bla");
		runner.follow(3000);
		System.out.println("XX end spoken=" + spoken());
	}
}

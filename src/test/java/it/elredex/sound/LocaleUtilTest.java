/*
 * Checks that LocaleUtil.getLocalizedTexts splits text into SpeechRequests, each with its detected
 * locale, and that it collapses repeated punctuation.
 */
package it.elredex.sound;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilTest {

	@Test
	public void eachSentenceGetsItsOwnLanguage() {
		LocaleUtil.initProfiles(RuntimeEnvironment.getApplication());
		// Joining the two sentences with "####" yields two parts, Italian first and then English.
		List<SpeechRequest> parts = LocaleUtil.getLocalizedTexts(
				"Domani andiamo al mare con tutta la famiglia e poi mangiamo una pizza.####"
				+ "The weather is nice today and we will walk in the park with our friends.");
		assertEquals(2, parts.size());
		assertEquals(new Locale("it"), parts.get(0).getLocale());
		assertEquals(new Locale("en"), parts.get(1).getLocale());
	}

	@Test
	public void doubledLettersAndDigitsStayRepeatedMarksGo() {
		// The doubled letters in "mamma" and the digits in "1100" survive, while "!!!" becomes one
		// "!".
		List<SpeechRequest> parts = LocaleUtil.getLocalizedTexts("La mamma arriva alle 1100!!!");
		assertEquals("La mamma arriva alle 1100!", parts.get(0).getText());
	}
}

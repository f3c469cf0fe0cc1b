/*
 * Plain holder of one utterance's text and locale; speak copies both into a new request before
 * playback.
 */
package it.elredex.sound;

import java.util.Locale;

public class SpeechRequest {
    Locale  locale;
    String text;

    public Locale getLocale() {
        return locale;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public String getText() {
        return  text;
    }
}

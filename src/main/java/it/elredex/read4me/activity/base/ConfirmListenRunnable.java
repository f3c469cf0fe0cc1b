/*
 * Runs on its own thread to ask the user, by speech, whether an event whose rule needs
 * confirmation should be read. It stops listening, waits for speech and TTS to go quiet, speaks a
 * prompt made from the app label, sender and rule name, and waits for that prompt to end. Then it
 * sets the state to awaiting an answer and restarts listening. Every wait polls static flags on
 * SoundUtility and SpeechListener with Thread.sleep, so this must stay off the UI thread.
 */
package it.elredex.read4me.activity.base;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.SpeechListener;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.read4me.service.RecognitionState;

import java.text.MessageFormat;
import java.util.Date;

class ConfirmListenRunnable implements Runnable {
    final Read4MeEventHandler handler;
    private final EventoApplicativo event;
    private final Message message;
    private final Activity activity;

    ConfirmListenRunnable(Read4MeEventHandler handler, EventoApplicativo event,
            Message message, Activity activity) {
        this.handler = handler;
        this.event = event;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void run() {
        SoundUtility.begin(event);
        SoundUtility.setCommandWaiting(false);
        SoundUtility.setPaused(false);

        // Listening stays stopped through all the waits below and is only restarted by the last
        // line of run.
        handler.sendStopListening(message);

        // These polling loops have no upper bound; each ends only when its flag clears.
        while (SpeechListener.speaking)
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                Log.d("Read4MeEventHandler",
                        "iniziaAscoltoConferma: error " + e.getMessage());
            }
        SpeechListener.resetTentativi();

        // aspetto una determinata quantità di tempo prima di
        // restartare
        try {
            Thread.sleep(1500);
        } catch (Exception e) {
            Log.d("Read4MeEventHandler",
                    "iniziaAscoltoConferma: error " + e.getMessage());
        }

        while (SpeechListener.speaking)
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                Log.d("Read4MeEventHandler",
                        "iniziaAscoltoConferma: error " + e.getMessage());
            }

        // aspetto la fine del TTS
        while (SoundUtility.isPlayingTTS())
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                Log.d("Read4MeEventHandler",
                        "iniziaAscoltoConferma: error " + e.getMessage());
            }

        String phrase = LabelUtility.resolveLabel(
                "speech_richiesta_conferma", activity);

        String appName = AppUtil.getAppLabel(handler.activity.getApplicationContext(),
                event.getPackageApp());
        String from = "";

        // The sender is the text before the first colon, prefixed by the "speech_da" label; e.g.
        // "Team: lunch at noon" gives label + " Team". Without a colon, from stays empty.
        if (event.getDescrizione().contains(":")) {
            String fromLabel = LabelUtility.resolveLabel("speech_da",
                    handler.activity.getApplicationContext());
            int colonPos = event.getDescrizione().indexOf(":");
            from = fromLabel + " " + event.getDescrizione().substring(0, colonPos);
        }

        Regola rule = new RuleManager(handler.activity.getApplicationContext())
                .findRule(event.getPackageApp(), event.getDescrizione(),
                        RegolaBase.ComportamentoLettura.LeggiDopoConferma);
        // With no matching LeggiDopoConferma rule, the rule-name slot is filled with an empty
        // string.
        String ruleName = ((rule == null) ? "" : rule.getNome());

        // Placeholders in the prompt: {0} app label, {1} sender text, {2} rule name.
        String text = MessageFormat.format(phrase, appName, from, ruleName);

        handler.speakText(text, activity);

        // Gives TTS at most 2 s to start, polling every 250 ms, so a prompt that never plays
        // cannot stall the next loop forever.
        Date start = new Date();

        // aspetto l'inizio del TTS
        while (!SoundUtility.isPlayingTTS()
                && (new Date().getTime() - start.getTime()) < 2000)
            try {
                Thread.sleep(250);
            } catch (Exception e) {
                Log.d("Read4MeEventHandler",
                        "iniziaAscoltoConferma: error " + e.getMessage());
            }

        // aspetto la fine del TTS
        while (SoundUtility.isPlayingTTS())
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                Log.d("Read4MeEventHandler",
                        "iniziaAscoltoConferma: error " + e.getMessage());
            }

        while (SpeechListener.speaking)
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                Log.d("Read4MeEventHandler",
                        "iniziaAscoltoConferma: error " + e.getMessage());
            }

        // Command-waiting is set only once the prompt and any pending speech have ended, and
        // before the state change and the start message.
        SoundUtility.setCommandWaiting(true);
        SoundUtility.setPaused(false);

        Read4MeService.setState(RecognitionState.AttesaRisposta);

        handler.sendStartListening(message);
    }
}

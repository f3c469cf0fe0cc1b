/*
 * Plays one spoken request on its own thread. It waits until no earlier utterance is counted,
 * takes the shared lock, and uses the phone mode, preferences, Bluetooth and any wired headset to
 * decide whether to speak at all. If so, it counts the request in speechQueue, requests audio
 * focus, plays a beep, sets the language and speaks the text in pieces the engine accepts. It then
 * waits for the speech to end, plays an optional sound and releases the lock, while engine
 * callbacks into onDoneSpeaking uncount each piece.
 */
package it.elredex.sound;

import static it.elredex.sound.SoundUtilityBase.*;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class SpeakOutThread extends Thread {

    private final Context context;
    private final SpeechRequest speechItem;
    private final int beepResource;
    /**
     * Beep played instead of beepResource when the audio goes over Bluetooth hands-free.
     */
    private final int secondaryBeepResource;
    /**
     * Optional sound played after the speech; null skips it.
     */
    private final String soundUri;
    final SoundUtilityBase soundBase;
    SpeakOutThread(SoundUtilityBase base, Context context, SpeechRequest speechItem, int beepResource, int secondaryBeepResource, String soundUri) {
        this.soundBase = base;
        this.context = context;
        this.speechItem = speechItem;
        this.beepResource = beepResource;
        this.secondaryBeepResource = secondaryBeepResource;
        this.soundUri = soundUri;
    }
    public void run() {

        try{

            // Polls every 100 ms, before taking the lock, until onDoneSpeaking has uncounted every
            // earlier utterance.
            while(!speechQueue.isEmpty()) {
                Thread.sleep(100);
            }

            lock.lock();
            // Stored in the shared field so releaseAudioFocus can later abandon focus through it.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int mode =  audioManager.getMode();
            Log.d("SoundUtilityBase", "speakOut: mode=" + mode);


            boolean suoniVivavoceBluetooth =  soundBase.getPreferences().isEnabled("suoni_vivavoce_bluetooth");
            Boolean bt = soundBase.isBluetoothAvailable();
            // Speaks unless the Bluetooth hands-free preference is on and no device is available.
            // For example, with that preference on, no device, no wired headset and the
            // read-anyway preference off, this stays false and the request is dropped without
            // being counted.
            boolean playExternalOutput = !suoniVivavoceBluetooth || (suoniVivavoceBluetooth && bt);

            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Boolean isWiredHeadsetOn = am.isWiredHeadsetOn();
            // a wired headset takes the audio instead of the Bluetooth hands-free
            if (isWiredHeadsetOn) {  playExternalOutput = true; suoniVivavoceBluetooth = false;}
            Boolean leggiAncheSenzaBluetooth = soundBase.getPreferences().isEnabled("leggi_anche_senza_vivavoce_bluetooth");
            if( leggiAncheSenzaBluetooth != null &&  leggiAncheSenzaBluetooth)
                playExternalOutput = true;
            Log.d("SoundUtilityBase", "speakOut: messaggioDaleggere=" + playExternalOutput);
            // During a call or while ringing, nothing is played or counted; the lock is still
            // released in finally.
            if (
                    mode != AudioManager.MODE_IN_CALL &&
                            mode != AudioManager.MODE_RINGTONE
                            && playExternalOutput
            )

            {



                Log.d("SoundUtilityBase", "speakOut: ( mode != AudioManager.MODE_IN_CALL && mode != AudioManager.MODE_RINGTONE) = true");
                Log.d("SoundUtilityBase", "speakOut:" + speechItem.getText());

                HashMap<String, String> myHashRender;
                myHashRender = new HashMap<String, String>();

                String utteranceId = "utteranceId";
                myHashRender.put("utteranceId", utteranceId);

                // Either branch queues one Date, which onDoneSpeaking later removes (a long text
                // queues one more per further piece, below).
                // Hands-free is opened only when idle with Bluetooth available.
                if (  isBusy() == false && bt ) {

                    ttsPlaying = true;
                    speechQueue.put(new Date());
                    if (suoniVivavoceBluetooth) {

                        Log.d("SoundUtilityBase", "speakOut: isCommandWaiting=" + isCommandWaiting());
                        if (!isCommandWaiting()) {
                        }
                        // Reached only if no wired headset cleared suoniVivavoceBluetooth above;
                        // activateHandsFree checks the preference again itself.
                        soundBase.activateHandsFree(context);
                    }
                } else {
                    ttsPlaying = true;

                    speechQueue.put(new Date());
                }

                boolean playBeep = true;
                Log.d("SoundUtilityBase", "speakOut: playBeep=" + playBeep);
                if ( playBeep) {

                    // Transient focus is taken before the beep and kept until releaseAudioFocus
                    // abandons it once the queue drains.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        audioFocusRequest =
                                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                                        .build();
                        audioManager.requestAudioFocus(audioFocusRequest);
                    } else {
                        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    }

                    int soundRes = this.beepResource;
                    long duration = 0;

                    // leave the Bluetooth SCO link time to come up
                    if (suoniVivavoceBluetooth && bt) {
                        // With this set, the loop below sleeps in 100 ms steps until at least 2550
                        // ms have passed; otherwise it stops after 50 ms, which means one 100 ms
                        // sleep.
                        duration = 2500;
                        soundRes = this.secondaryBeepResource;
                    }

                    Date d = new Date();
                    while ((new Date().getTime() - d.getTime()) < (duration + 50)) {
                        Thread.sleep(100);
                    }

                    if (this.context != null ) {
                        AudioAttributes audioAttrs = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();

                        // Voice-communication usage matches the communication mode that
                        // activateHandsFree sets.
                        if( suoniVivavoceBluetooth)
                            audioAttrs = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();

                        MediaPlayer mediaPlayer = MediaPlayer.create(context, soundRes, audioAttrs,audioManager.generateAudioSessionId());
                        mediaPlayer.start();

                        Date date = new Date();
                        // Stops waiting when playback ends or after its duration plus 50 ms,
                        // whichever comes first.
                        while( mediaPlayer.isPlaying() && (new Date().getTime() - date.getTime()) < (mediaPlayer.getDuration()  + 50)) {
                            Thread.sleep(50);
                        }
                        mediaPlayer.release();

                    }
                }

                // Adds a flag asking the engine for embedded or network synthesis.
                Boolean embedded = soundBase.getPreferences().isEnabled("usa_motore_tts_embedded");

                if (embedded)
                    myHashRender.put("embeddedTts", "true");
                else
                    myHashRender.put("networkTts", "true");

                int  lang;
                lang = setTtsLanguage(speechItem.getLocale());

                // A negative code means the language could not be set. Nothing is spoken, and the
                // onDoneSpeaking call at the end removes the Date counted above.
                if( lang >= 0 ){

                    // Default used when the engine's static limit can't be read; the reflective
                    // lookup keeps this value on any exception.
                    int maxSpeechInputLength = 4000;

                    try {
                        Class<?> clazz = Class.forName("android.speech.tts.TextToSpeech");
                        Method method = clazz.getMethod("getMaxSpeechInputLength");
                        if( method != null){

                            maxSpeechInputLength = (int) method.invoke(null, null);

                        }
                    } catch ( Exception ex) {
                        Log.e("SoundUtilityBase", "durante il recupero del getMaxSpeechInputLength si \u00e8 verificato l'errore " + ex.getMessage());
                    }

                    // One below the limit, so 4000 becomes 3999 characters per piece.
                    maxSpeechInputLength --;

                    // Copies the string parameters into the Bundle form that the speak call takes.
                    Bundle params = new Bundle();
                    for (Map.Entry<String, String> entry : myHashRender.entrySet()) {
                        params.putString(entry.getKey(), entry.getValue());
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        if (suoniVivavoceBluetooth) {
                            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    .build();
                            tts.setAudioAttributes(audioAttributes);
                        } else {
                            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                                    .build();
                            tts.setAudioAttributes(audioAttributes);
                        }

                    }

                    // For example, 9000 characters at 3999 per piece gives pieces of 3999, 3999
                    // and 1002. The first piece flushes anything the engine had queued, and the
                    // loop counts two extra Dates, so three Dates match three completion
                    // callbacks.
                    String spezzoFrase = speechItem.getText();
                    int chunkLength = maxSpeechInputLength;
                    int queueMode = TextToSpeech.QUEUE_FLUSH;

                    // split the text into pieces the engine accepts
                    while( spezzoFrase.length() > chunkLength ) {
                        String tmp = spezzoFrase.substring(0,chunkLength);
                        spezzoFrase = spezzoFrase.substring(chunkLength);
                        tts.speak(tmp, queueMode, params, "1234567890");
                        // each further piece follows the previous one and is one more utterance in flight
                        queueMode = TextToSpeech.QUEUE_ADD;
                        speechQueue.put(new Date());

                    }
                    tts.speak(spezzoFrase, queueMode, params, "1234567890");
                }

                Date d = new Date();
                // Holds the lock while waiting for up to 60 seconds, so onDoneSpeaking calls from
                // engine callbacks, and any HandsFreeStopThread, block until this run releases the
                // lock in finally.
                while( tts.isSpeaking() && (new Date().getTime() - d.getTime()) < ( 60000)) {
                    try{Thread.sleep(100);} catch ( Exception e) { }
                }

                if( soundUri != null ){

                    AudioAttributes audioAttrs = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();

                    if( suoniVivavoceBluetooth)
                        audioAttrs = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();
                    MediaPlayer mediaPlayer = MediaPlayer.create(context, Uri.parse(soundUri), null, audioAttrs,audioManager.generateAudioSessionId());
                    mediaPlayer.setVolume(1.0f,1.0f);
                    mediaPlayer.start();

                    Date date = new Date();
                    // Also stops early once ttsPlaying is cleared by onDoneSpeaking or init.
                    while( mediaPlayer.isPlaying() && (new Date().getTime() - date.getTime()) < (mediaPlayer.getDuration() + 50) && ttsPlaying == true) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                        }
                    }
                    mediaPlayer.release();

                }

                // The reentrant lock lets this call take the lock that this thread already holds.
                if (lang < 0) {
                    soundBase.onDoneSpeaking(null, this.context);
                    Log.d("SoundUtilityBase", "speakOut res = " + lang + " locale=" + speechItem.getLocale());
                }
            }
        }catch (Exception ex ){
            // Any failure, including an interrupted sleep, is logged and ends the request.
            Log.e("SoundUtilityBase","speakOut fallita", ex);
        }
        finally {
            lock.unlock();
        }
    }

}

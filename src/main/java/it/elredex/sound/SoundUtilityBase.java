/*
 * Holds the speech and audio state that the playback threads and engine callbacks share: the
 * TextToSpeech engine, a queue counting utterances in flight, playing flags, audio focus and one
 * lock. speak passes each request to a new SpeakOutThread, which counts it in speechQueue and
 * speaks it. When the engine finishes, onDoneSpeaking uncounts it, releases audio focus when
 * nothing is left, and starts a HandsFreeStopThread to turn the Bluetooth or speaker route off.
 * Subclasses supply text preprocessing, preferences and Bluetooth availability.
 */
package it.elredex.sound;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class SoundUtilityBase {
    /**
     * One engine shared by every instance, since all state here is static; resetTts replaces it
     * and shutdown releases and nulls it.
     */
    protected static TextToSpeech tts;

    /**
     * Holds one Date per utterance in flight. SpeakOutThread adds one, and onDoneSpeaking removes
     * one. It stays null until init runs.
     */
    static BlockingQueue speechQueue;

    static int longDelay;
    /**
     * Pause in milliseconds that a HandsFreeStopThread waits before checking whether the route can
     * be turned off.
     */
    static int shortDelay;
    static int waitDelay;

    /**
     * Set by SpeakOutThread on API 26 and later when it asks for transient focus;
     * releaseAudioFocus abandons and clears it.
     */
    static AudioFocusRequest audioFocusRequest;
    static AudioManager audioManager;

    static boolean soundPlaying;
    /**
     * Set by SpeakOutThread before speaking, and cleared by onDoneSpeaking when the queue drains
     * and by init.
     */
    static boolean ttsPlaying;

    static int savedAudioMode;

    /**
     * While true, a HandsFreeStopThread leaves the hands-free route on.
     */
    static boolean commandWaiting;
    /**
     * Taken by SpeakOutThread, HandsFreeStopThread and onDoneSpeaking, so a spoken request and a
     * hands-free shutdown don't overlap. Because it is reentrant, SpeakOutThread can call
     * onDoneSpeaking while it already holds it.
     */
    public static Lock lock;

    /**
     * Falls back to the device default locale when the engine reports the requested one as missing
     * or unsupported (a negative code), then returns the code from setLanguage. With no engine it
     * returns LANG_AVAILABLE, which is 0, so the lang >= 0 check in SpeakOutThread still passes.
     */
    public static int setTtsLanguage(Locale locale) {
        Log.d("SoundUtilityBase", "setTtsLanguage: BEGIN");
        int r = TextToSpeech.LANG_AVAILABLE;
        if (tts != null) {
            Log.d("SoundUtilityBase", "setTtsLanguage: locale = " +locale );
            if (tts.isLanguageAvailable(locale) < 0) {
                Log.d("SoundUtilityBase", "setTtsLanguage: imposto il locale di default"  );
                locale = Locale.getDefault();
            }
            r = tts.setLanguage(locale);
            Log.d("SoundUtilityBase", "setTtsLanguage: r = " + r);
        }

        Log.d("SoundUtilityBase", "setTtsLanguage: END " );
        return r;

    }

    static {
        longDelay = 1500;
        shortDelay = 500;
        commandWaiting = false;
        lock = new ReentrantLock();
        soundPlaying = false;
        ttsPlaying = false;
        audioFocusRequest = null;
        audioManager = null;
        waitDelay = 250;
    }

    public SoundUtilityBase() {
    }

    /**
     * Subclass hook applied to each request's text in speak, before the two leading tabs are
     * added.
     */
    protected abstract String preprocessText(String text, Context context);

    private void scheduleHandsFreeStop(Context context) {
         HandsFreeStopThread handsFreeStopThread = new HandsFreeStopThread(this, context);
         handsFreeStopThread.start();

    }

    /**
     * Lets the subclass, in another package, reach the private method above.
     */
    protected final void startHandsFreeStop(Context context) {
        scheduleHandsFreeStop(context);
    }

    /**
     * Does nothing unless the Bluetooth hands-free preference is on. Then it saves the mode,
     * enters communication mode, and routes over Bluetooth SCO when a device is available, or to
     * the speakerphone otherwise. Because it is synchronized, it can't run alongside
     * deactivateHandsFree on the same object.
     */
    synchronized void activateHandsFree(Context context) {
        boolean suoniVivavoceBluetooth = getPreferences().isEnabled("suoni_vivavoce_bluetooth");
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (suoniVivavoceBluetooth) {
            SoundUtilityBase.savedAudioMode = am.getMode();
            Log.d("SoundUtilityBase", "attivaVivavoce: am.isBluetoothScoAvailableOffCall () = " + am.isBluetoothScoAvailableOffCall());
            Log.d("SoundUtilityBase", "attivaVivavoce: savedAudioMode = " + SoundUtilityBase.savedAudioMode);
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            Log.d("SoundUtilityBase", "attivaVivavoce: am.setMode(" + AudioManager.MODE_IN_COMMUNICATION + ")");
            Boolean bt = isBluetoothAvailable();
            if (suoniVivavoceBluetooth && bt) {
                am.setBluetoothScoOn(true);
                am.startBluetoothSco();
                Log.d("SoundUtilityBase", "attivaVivavoce: setBluetoothScoOn = true and  startBluetoothSco()");
            } else {
                am.setSpeakerphoneOn(true);
                Log.d("SoundUtilityBase", "attivaVivavoce: setSpeakerphoneOn = true ");
            }
        }
    }

    public static void setCommandWaiting(boolean cw) {
        commandWaiting = cw;
    }

    /**
     * Undoes activateHandsFree under the same preference check. With Bluetooth available it stops
     * SCO, turning the speakerphone on first on API 28 and later; otherwise it turns the
     * speakerphone off. It then returns to MODE_NORMAL. Any exception is logged and swallowed.
     */
    synchronized void deactivateHandsFree(Context context) {

        try {
            boolean suoniVivavoceBluetooth = getPreferences().isEnabled("suoni_vivavoce_bluetooth");
            if( suoniVivavoceBluetooth) {
                Log.d("SoundUtilityBase", "disattivaVivavoce: BEGIN");
                AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                Boolean bt =   isBluetoothAvailable();
                if (suoniVivavoceBluetooth && bt) {
                    Log.d("SoundUtilityBase", "disattivaVivavoce: suoniVivavoceBluetooth");
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 ) {
                        am.setSpeakerphoneOn(true);
                    }
                    am.setBluetoothScoOn(false);
                    am.stopBluetoothSco();
                } else {
                    Log.d("SoundUtilityBase", "disattivaVivavoce: !suoniVivavoceBluetooth");
                    am.setSpeakerphoneOn(false);
                }
                am.setMode(AudioManager.MODE_NORMAL);
                Log.d("SoundUtilityBase", "disattivaVivavoce: am.setMode(" + AudioManager.MODE_NORMAL + ")");
                Log.d("SoundUtilityBase", "disattivaVivavoce: END");
            }
        }catch(Exception ex) {
            Log.e("SoundUtilityBase", "disattivaVivavoce: si \u00e8 verificato l'errore " + ex.getMessage(), ex);

        }
    }

    public static boolean isInCall(Context context) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return am.getMode() == AudioManager.MODE_IN_CALL ;
    }

    /**
     * Replaces the queue with a new empty one and clears both playing flags; speak calls it
     * lazily, and stopTts calls it after halting the engine.
     */
    public static void init() {

        soundPlaying = false;
        ttsPlaying = false;
        speechQueue = new LinkedBlockingQueue();
        Log.d("SoundUtilityBase", "init(): isSoundPlaying=" + soundPlaying + " isTTSPlaying=" + ttsPlaying + " queueTTS.size()=" + speechQueue.size());

    }

    public static boolean isCommandWaiting() {
        return commandWaiting;
    }

    /**
     * Requires speechQueue to have been created by init.
     */
    public static boolean isBusy() {
        // Busy while any utterance is counted or a sound is flagged as playing; SpeakOutThread
        // uses it, together with Bluetooth availability, to decide whether to open hands-free.
        return speechQueue.size() > 0 || soundPlaying;
    }

    public static void stopTts() {
        Log.d("SoundUtilityBase", "stopTts: BEGIN");
        if (tts != null) {
            tts.stop();
            init();
        }
        Log.d("SoundUtilityBase", "stopTts: END");
    }

    /**
     * Stops speaking and releases the engine. The next resetTts creates a new one.
     */
    public static void shutdown() {
        Log.d("SoundUtilityBase", "shutdown: BEGIN");
        stopTts();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        Log.d("SoundUtilityBase", "shutdown: END");
    }

    public static boolean isPlayingTTS() {
        boolean ip = ttsPlaying && speechQueue.size() > 0;
        Log.d("SoundUtilityBase", "isPlayingTTS: isPlayingTTS=" + ip);
        return ip;
    }

    public  void speak(SpeechRequest speechItem, Context context, int beepResId, int customBeepResId) {
        speak(speechItem,context,beepResId,customBeepResId, null);
    }

    /**
     * Returns at once. The request is copied into a fresh SpeechRequest, with its text
     * preprocessed and prefixed by two tab characters, and played on a new SpeakOutThread.
     * Creating the queue here lets speak work before init has been called.
     */
    public  void speak(SpeechRequest speechItem, Context context, int beepResId, int customBeepResId, String uri) {
        if (speechQueue == null)
            init();
        String text = preprocessText(speechItem.getText(), context);
        SpeechRequest si = new SpeechRequest();
        si.setLocale(speechItem.getLocale());
        si.setText("\t\t"+text);
        if( si != null) {

            SpeakOutThread speakOutThread = new SpeakOutThread(this,context, si, beepResId, customBeepResId, uri);
            speakOutThread.start();


        }
    }

    /**
     * Creates a new engine only when either of the two reading preferences is enabled, stopping
     * the current one first. The listener receives the engine's init result, and setTtsListener
     * attaches the progress callbacks that call onDoneSpeaking.
     */
    public  void resetTts(Context context, TextToSpeech.OnInitListener listener) {

        Log.d("SoundUtilityBase", "resetTts: BEGIN");
        Boolean createTTS = getPreferences().isEnabled("popup_messaggi_vocali_attivo");
        createTTS =  createTTS ||  getPreferences().isEnabled("leggi_messaggi_home_attivo");

        if( createTTS)
        {
            stopTts();
            tts = new TextToSpeech(context, listener);
            setTtsListener(context);

        }
        Log.d("SoundUtilityBase", "resetTts: END");
    }

    /**
     * Runs once per finished or failed utterance, and is also called by SpeakOutThread when no
     * language could be set. It removes one Date, and poll on an empty queue returns null instead
     * of failing. A count of zero clears ttsPlaying, and whenever ttsPlaying is false, focus is
     * released, which sleeps 550 to 1050 ms while the lock is held. Every call starts a
     * HandsFreeStopThread, which blocks on the lock until this method returns.
     */
    public  void onDoneSpeaking(String uid, Context context){
        lock.lock();
        Log.d("SoundUtilityBase", "onDoneSpeaking: BEGIN");
        speechQueue.poll();
        Log.d("SoundUtilityBase", "onDoneSpeaking: queueTTS.size()=" + speechQueue.size());
        if (speechQueue.size() == 0)
            ttsPlaying = false;

        scheduleHandsFreeStop(context);

        if (!ttsPlaying) {
            releaseAudioFocus();
        }
        lock.unlock();
        Log.d("SoundUtilityBase", "onDoneSpeaking: END");
    }

    protected abstract StringFilter getPreferences();


    public  void setTtsListener(Context context){

        if (tts != null) {
            int targetSdkVersion = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
            Log.d("SoundUtilityBase", "setListenerTTS: apiVersion=" + 18);

            tts.setOnUtteranceProgressListener(new TtsListener(this, context));

        }
    }

    public abstract boolean isBluetoothAvailable();

    /**
     * The local waitDelay, not the static field, sets the pause: 500 ms, or 1000 ms with Bluetooth
     * hands-free. It is polled every 50 ms until 550 or 1050 ms have passed. audioManager must
     * already have been set by SpeakOutThread.
     */
    public   void releaseAudioFocus() {
        long waitDelay = 500;
        Boolean suoniVivavoceBluetooth = getPreferences().isEnabled("suoni_vivavoce_bluetooth");
        if (suoniVivavoceBluetooth && isBluetoothAvailable())
            waitDelay = waitDelay * 2;
        Date d = new Date();
        while ((new Date().getTime() - d.getTime()) < (waitDelay + 50)) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }

        // On API 26 and later, only a request that SpeakOutThread stored is abandoned, and
        // clearing it makes a second call do nothing. Older versions abandon focus with a null
        // listener, the same one used when requesting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (audioFocusRequest != null) {
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
                audioFocusRequest = null;
            }
        } else {
            audioManager.abandonAudioFocus(null);
        }
    }


}

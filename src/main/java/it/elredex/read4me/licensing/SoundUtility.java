/*
 * Wraps the shared sound base class in one lazily created instance and exposes it through static
 * methods. Text is turned into one or more speech requests, each spoken with a beep through the
 * inherited speak logic. Static fields hold the session state shared by every caller: active,
 * paused, the current event, and a saved copy of paused and the command-waiting flag. begin()
 * takes that copy and reset() writes it back, so the two calls bracket a reading session.
 * handlePopup uses settings and audio routing to decide whether a notification is shown or spoken,
 * and then updates the stored event.
 */
package it.elredex.read4me.licensing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.SoundIds;
import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.activity.base.Read4MeActivityBase;
import it.elredex.read4me.activity.base.TabbedActivityBase;
import it.elredex.read4me.reader.BluetoothConnectionChecker;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.service.Read4MeNotificationListenerService;
import it.elredex.sound.LocaleUtil;
import it.elredex.sound.SoundUtilityBase;
import it.elredex.sound.SpeechRequest;
import it.elredex.sound.StringFilter;

import java.util.List;
import java.util.Locale;

public class SoundUtility extends SoundUtilityBase {
    private SoundUtility() {
        super();
    }

    /**
     * Registers the listener on the shared instance, creating the instance on first use.
     */
    public static void onStart(Context ctx) {
   		getInstance().setTtsListener(ctx);
   	}

    public static void initTts(Context ctx, TextToSpeech.OnInitListener listener) {
        getInstance().resetTts(ctx, listener);
    }

    private static void speakWith(Context context, String text) {
        notifyIcon(context, text, DrawableResources.ic_launcher);
    }

    private static void notifyIcon(Context context, String text, int iconaDaVisualizzare) {
    }

    static EventoApplicativo currentEvent = null;

    // Saves the current state so that reset() can restore it
    public static void begin(EventoApplicativo contextEvent) {
        active = true;
        currentEvent =  contextEvent;
        // This snapshot is what reset() restores; calling begin() twice before reset() overwrites
        // the first snapshot.
        wasPaused = paused;
        bluetoothActive = isCommandWaiting();
    }

    public static void speakAll(String text, Context context, String filter) {
        SoundUtility soundUtility = getInstance();
        try {
            onCreate(context);
            // The text can be split into several requests, one per detected language. Each request
            // is spoken in order with its own locale and the caller's filter.
            List<SpeechRequest> requests = LocaleUtil.getLocalizedTexts(text);
            for(SpeechRequest sr : requests) {
                Log.d("Read4MeSoundUtility", "rilevato language = " + sr.getLocale() + " per il testo='" + sr.getText() + "'");
                soundUtility.speak(sr, context, SoundIds.beep, SoundIds.beep_delay, filter);
                speakWith(context, sr.getText());
            }
        }
        catch(Exception e) {
            // Any exception stops the remaining requests and is only logged, so the caller never
            // sees the error.
            Log.e("Read4MeSoundUtility", "errore: " + e.getMessage());
        }
    }

    public static void speakText(String text, Context context, Locale locale) {
        SoundUtility soundUtility = getInstance();
        try {
            onCreate(context);
            // Builds a single request with the caller's locale instead of detecting one, and
            // passes no filter.
            SpeechRequest sr = new SpeechRequest();
            sr.setLocale(locale);
            sr.setText(text);
            soundUtility.speak(sr, context, SoundIds.beep, SoundIds.beep_delay);
            speakWith(context, text);
        }
        catch(Exception e) {
            Log.e("Read4MeSoundUtility", "errore: " + e.getMessage());
        }
    }

    static boolean paused = false;

    public static void activateHandsFree(Context ctx) {
    }

    public static void deactivateHandsFree(Context ctx) {
        // Calls the overridden onDoneSpeaking with null text, so the base class runs its
        // end-of-speech handling as if speaking had just finished.
        getInstance().onDoneSpeaking(null, ctx);
        cleanup();
    }

    public static void setPaused(boolean p) {
        paused = p;
    }

    public static boolean isPaused() {
        return paused;
    }

    static boolean active = false;

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean a) {
        active = a;
    }

    public static EventoApplicativo getCurrentEvent() {
        return currentEvent;
    }

    static boolean wasPaused = false;
    static boolean bluetoothActive = false;
    static int stateId = -1;

    /**
     * Restores what begin() saved; if begin() was never called, paused and command-waiting are set
     * back to false.
     */
    public static void reset() {
        currentEvent =  null;
        active = false;
        setCommandWaiting(bluetoothActive);
        paused = wasPaused;
    }

    public static void release(Context ctx) {
    }

    public static void handlePopup(final String packageName, final String notificationText, final Activity act, final Long idEvent, final String ttsText) {
        // When this setting is off, nothing is shown or spoken and the event is not marked read.
        if(!SettingsUtil.readBooleanSetting("popup_messaggi_vocali_attivo")) {
            return;
        }
        boolean parla = false;
        boolean leggiSoloConVivavoceBluetooth = new SettingsUtil().isEnabled("suoni_vivavoce_bluetooth");
        boolean leggiAncheSenzaVivavoce = new SettingsUtil().isEnabled("leggi_anche_senza_vivavoce_bluetooth");
        // Reading is restricted to Bluetooth hands-free here. It is allowed if the adapter is on
        // and a device is connected, or if the fallback setting allows reading without hands-free.
        if(leggiSoloConVivavoceBluetooth) {
            BluetoothAdapter btA = BluetoothAdapter.getDefaultAdapter();
            if(btA != null && btA.isEnabled()) {
                if(SoundUtility.isBluetoothActive()) {
                    parla = true;
                }
                else {
                    if(leggiAncheSenzaVivavoce) {
                        parla = true;
                    }
                }
            }
            else {
                if(leggiAncheSenzaVivavoce) {
                    parla = true;
                }
            }
            // A wired headset is the last route that allows speech. For example, with
            // Bluetooth-only on, the adapter off, the fallback off and a headset plugged in, parla
            // becomes true.
            if(!parla) {
                AudioManager audioManager = (AudioManager) act.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager.isWiredHeadsetOn()) {
                    parla = true;
                }
            }
        }
        else {
            parla = true;
        }

        if(parla) {
            // Only these two activity bases receive the message. With any other activity nothing
            // is shown, but the event below is still processed.
            if(act instanceof Read4MeActivityBase) {
                ((Read4MeActivityBase) act).showMessage(notificationText, ttsText);
            }
            else if(act instanceof TabbedActivityBase) {
                ((TabbedActivityBase)act).speak(notificationText, ttsText);
            }
            if(idEvent != null) {
                EventBo mngNot = new EventBo(act);
                EventoApplicativo ev = mngNot.loadEvent(idEvent);
                RuleManager rm = new RuleManager(act);
                // The removal behaviour comes from the rules that match the event's app package
                // and the notification text.
                RegolaBase.ComportamentoRimozione comportamento = rm.getRemovalBehavior(ev.getPackageApp(), notificationText);

                if (RegolaBase.ComportamentoRimozione.RimuoviDopoLettura.equals(comportamento)) {
                    Read4MeNotificationListenerService.cancelPendingNotification(idEvent, act.getApplicationContext());
                }
                // The event is marked read whether or not its notification was cancelled.
                mngNot.markEventRead(idEvent);
            }
        }
    }

    private static void cleanup() {
    }

    private static SoundUtility instance = null;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SoundUtility getInstance() {
        if (instance == null) {
            instance = new SoundUtility();
        }
        return instance;
    }

    public static boolean isBluetoothActive() {
        return getInstance().isBluetoothAvailable();
    }

    public static void scheduleHandsFreeStop(Context ctx) {
        getInstance().startHandsFreeStop(ctx);
    }

    // Adjusts the text so that the speech engine pronounces it properly
    @Override
    protected String preprocessText(String text, Context ctx) {
        String ret = text;
        // The replacements run in this order on the running result. "/" is removed everywhere,
        // while ".0 " and ".00 " are removed only when a space follows, so "20.0" at the very end
        // of the text is kept.
        ret = ret.replaceAll("Read4Me", "RidForMi");
        ret = ret.replaceAll("/", "");
        ret = ret.replaceAll("\\.0 ", "");
        ret = ret.replaceAll("\\.00 ", "");
        // The surrounding spaces are part of the match and are replaced along with the token. The
        // resolved label is used as a regex replacement string.
        ret = ret.replaceAll(" l ", LabelUtility.resolveLabel("label_tts_l", ctx));
        ret = ret.replaceAll(" \u00b0C ", LabelUtility.resolveLabel("label_tts_gradi_centigradi", ctx));
        return ret;
    }

    @Override
    public void onDoneSpeaking(String text, Context ctx) {
        super.onDoneSpeaking(text, ctx);
        cleanup();
    }

    @Override
    protected StringFilter getPreferences() {
        // Returns a fresh settings object on each call, which serves as the base class's string
        // filter.
        return new SettingsUtil();
    }

    public static void onCreate(Context context) {
    }

    @Override
    public boolean isBluetoothAvailable() {
        // Without a connection checker the result is false, so isBluetoothActive() and handlePopup
        // treat Bluetooth as not connected.
        BluetoothConnectionChecker checker = Read4MeActivity.serviceState.getConnectionChecker();
        if(checker != null) {
            return checker.isAnyDeviceConnected();
        }
        return false;
    }
}

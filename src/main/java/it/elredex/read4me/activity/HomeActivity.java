/*
 * Runs the main screen of the app. It loads stored events into a list and keeps a shared static
 * cursor over that list. play reads the event at the cursor in a dialog and moves the cursor on,
 * and the index is saved under "ultima_posizione_visualizzata" so it survives restarts. Speech
 * recognition phrases enter through handleVoiceResult, which turns each phrase into a Command and
 * sends it to cursor navigation, to setting changes or to an EventCommand broadcast. A bound
 * service gets start, recognize and stop messages (what codes 1, 2 and 5). Receivers registered in
 * onResume are unregistered in onPause, so those two methods must stay paired.
 */
package it.elredex.read4me.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.MenuIds;
import it.elredex.read4me.StringResources;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.adapter.EventAdapter;
import it.elredex.read4me.activity.base.Read4MeActivityBase;
import it.elredex.read4me.activity.base.Read4MeEventHandler;
import it.elredex.read4me.activity.preferenze.PreferenzeActivity;
import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.DatabaseUtil;
import it.elredex.read4me.licensing.DialogUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.licensing.NotificationUtil;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.SpeechFallback;
import it.elredex.read4me.licensing.SpeechListener;
import it.elredex.read4me.licensing.TextRules;
import it.elredex.read4me.notification.Read4MeNotificationListener;
import it.elredex.read4me.receiver.Read4MeMediaButtonReceiver;
import it.elredex.read4me.receiver.Read4MeReceiver;
import it.elredex.read4me.service.Read4MeNotificationListenerService;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.read4me.service.RecognitionState;
import it.elredex.sound.AppUtils;
import it.elredex.sound.Command;
import it.elredex.sound.CommandParser;
import it.elredex.sound.InstalledApps;
import it.elredex.sound.ScreenUtil;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

public class HomeActivity extends Read4MeActivityBase {

    private static final String LOG_TAG = "HomeActivity";

    /**
     * Static, so it is shared by every instance. onCreate creates it only while it is null, and
     * onDestroy sets it back to null. postUpdate posts to it without a check, so postUpdate may
     * only be called between onCreate and onDestroy.
     */
    private static Handler messageHandler;


    /**
     * onResume adds each of these actions to the filter of bluetoothStateReceiver. HEADSET_PLUG is
     * also registered on its own for headsetPlugReceiver, so a wired plug event reaches both
     * receivers.
     */
    public static final String[] headsetActions = {
            "android.intent.action.HEADSET_PLUG",
            "android.bluetooth.headset.action.STATE_CHANGED",
            "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"
    };

    protected boolean loading = false;

    protected boolean dialogShown = false;

    /**
     * Registered in onResume for SCO audio state updates and unregistered in onPause. Android's
     * unregisterReceiver throws for a receiver that is not registered, so every onPause must
     * follow a successful onResume registration.
     */
    Read4MeMediaButtonReceiver mediaButtonReceiver = new Read4MeMediaButtonReceiver();

    /**
     * Receiver di eventi dall'interno di Read4Me
     */
    private Read4MeReceiver eventCommandReceiver = new Read4MeReceiver();

    /**
     * Messaggero per il servizio
     */
    Messenger serviceMessenger = null;

    /**
     * Indica se il servizio &egrave; collegato
     */
    boolean serviceBound;

    /**
     * Passed to bindService in onStart and to unbindService in onStop. onStop unbinds only when
     * serviceBound is true, so whatever sets that flag when the connection is made decides whether
     * the unbind happens.
     */
    private ServiceConnection serviceConnection = new HomeServiceConnection(this);

    final private BroadcastReceiver bluetoothFoundReceiver = new BluetoothFoundReceiver(this);

    /**
     * Guard shared by handleVoiceCommands and waitForVoiceCommands. Each of them starts its thread
     * only when this is false and sets it to true. Neither method resets it, so while it stays
     * true later calls start no new thread.
     */
    Boolean listeningStarted = false;
    Dialog dialog;

    /**
     * Lazily filled by getLocalizedCommands on the first voice result. It maps label keys to their
     * localized words for CommandParser.
     */
    private Map localizedCommands = null;

    /**
     * Every menu item field stays null until onCreateOptionsMenu inflates the menu.
     * updateMenuItems checks for null before touching them, so it can safely run earlier, for
     * example from onResume.
     */
    private MenuItem readingDisabledItem;
    private MenuItem readingPausedItem;
    private MenuItem readingActiveItem;
    private MenuItem disableListeningItem;
    private MenuItem enableListeningItem;
    private MenuItem readingBluetoothItem;
    private MenuItem readingHeadphonesItem;

    /**
     * Holds the upper-cased phrase of the last handled command. Ancora and HeadUp never store it.
     * Ancora replays it, and because the full phrase is kept, a navigation amount such as "3" in a
     * forward command is replayed as well.
     */
    String lastCommand = null;

    /**
     * moveForward and moveBack clear these flags, forwardPending and backPending respectively, on
     * every step.
     */
    boolean advancePending = false;

    boolean backPending = false;

    boolean forwardPending = false;

    boolean isScrolling = false;

    /**
     * onResume sets this to true when DatabaseUtil reports a backup file, just before it posts a
     * UI update.
     */
    private boolean needsRefresh = false;

    /**
     * Holds the index that play last passed to readEvent. It is -1 until the first play, and
     * closeOpenDialog logs it.
     */
    int lastReadPosition = -1;


    private Button backButton;
    private Dialog openDialog;
    /**
     * closeOpenDialog cancels this timer and sets it to null before it dismisses the dialog, so a
     * pending countdown cannot fire on a closed dialog.
     */
    private Timer closeTimer;
    /**
     * Both fields hold the same receiver type. One listens only for wired HEADSET_PLUG, and the
     * other listens for every action in headsetActions.
     */
    private HeadsetPlugReceiver headsetPlugReceiver;
    private HeadsetPlugReceiver bluetoothStateReceiver;
    private Drawable notificationIcon;
    private Drawable infoIcon;
    Button repeatButton;
    private Button playButton;
    private Button forwardButton;
    ListView listView;
    /**
     * Records whether ScreenUtil.disableStandby is in effect. setStandbyDisabled calls ScreenUtil
     * only when the requested state differs, so repeated calls with the same value do nothing.
     */
    private boolean standbyDisabled = false;
    /**
     * onResume cancels any dialog still held here and clears the field.
     */
    protected ProgressDialog progressDialog;

    /**
     * Public and static, so every instance and any other class that reads it share one value. It
     * is an adapter position in listView. moveForward, moveBack and play keep it between 0 and
     * count - 1, and loadEvents restores it from the saved setting.
     */
    public static int cursorPosition = 0;
    /**
     * When this is non-null, speakText mirrors each spoken sentence into it on the UI thread.
     */
    TextView recognizedText = null;

    /**
     * Copy of cursorPosition taken right after play moves it forward.
     */
    int savedPosition;


    /**
     * Gestisce i comandi a voce
     * @param act Attivit&agrave; dalla quale avvio il thread
     */
    private void handleVoiceCommands(Activity act) {
        // VoiceCommandRunnable starts on a new thread only when no listening thread is flagged.
        // The check and the set of the flag happen inside the same synchronized block. The act
        // parameter is not used; the runnable gets this instance twice.
        Log.d(LOG_TAG, "gestisciComandiVocali: posizioneCursore=" + cursorPosition + " listView.getCount()=" + listView.getCount());
        synchronized (listeningStarted) {
            if (!listeningStarted) {
                listeningStarted = true;
                new Thread(new VoiceCommandRunnable(this,this)).start();
            }
        }
    }


    /**
     * Legge un evento applicativo
     * @param eventoApplicativo Evento applicativo da leggere
     * @param activity Attivit&agrave; dalla quale avvio il task
     */
    final void readEvent(EventoApplicativo eventoApplicativo, Activity activity) {

        // Convenience form that always updates the list and applies the reading filters.
        readEventWithOptions(eventoApplicativo, activity, true,true);
    }

    /**
     * Legge un evento applicativo
     * @param eventoApplicativo Evento applicativo da leggere
     * @param activity Attivit&agrave; dalla quale avvio il task
     * @param applyFilters Se <code>true</code> verranno applicati i filtri impostati sull'evento, altrimenti verr&agrave; letto il testo dell'evento
     * senza filtri
     */
    final void readEventOptionally(EventoApplicativo eventoApplicativo, Activity activity, boolean applyFilters) {

        // The list is always updated. Only the filters are chosen by the caller: the SenzaRegola
        // voice command passes false so the unfiltered text is read.
        readEventWithOptions(eventoApplicativo, activity, true,applyFilters);
    }

    /**
     * Legge un evento applicativo
     * @param eventoApplicativo Evento applicativo da leggere
     * @param activity Attivit&agrave; dalla quale avvio il task
     * @param updateListView indica di aggiornare la lista degli eventi
     * @param applyFilters Se <code>true</code> verranno applicati i filtri impostati sull'evento, altrimenti verr&agrave; letto il testo dell'evento
     * senza filtri
     *
     */
    private void readEventWithOptions(EventoApplicativo eventoApplicativo, Activity activity, boolean updateListView, boolean applyFilters) {
        // Default title. It stays empty when the label lookup in the else branch throws.
        String title = "";

        String text = eventoApplicativo.getDescrizione();

        // Type 1 events take a "notification received" title filled with the label of the source
        // app. Other types take a label resolved from the type description. Reading rules apply
        // only to type 1 events that have a package, and only when applyFilters is true.
        if (eventoApplicativo.getTipoEventoApplicativoFk().longValue() == 1L) {

            if (eventoApplicativo.getTipoEventoApplicativoFk().longValue() == 1L) {
                // MessageFormat puts the app label, looked up from the event's package, into the
                // first placeholder of the resolved label.
                title = MessageFormat.format(LabelUtility.resolveLabel("label_notifica_ricevuta", activity.getApplicationContext()), AppUtil.getAppLabel(activity.getApplicationContext(), eventoApplicativo.getPackageApp()));
            }

            if (eventoApplicativo.getTipoEventoApplicativoFk().longValue() != 1L) {
                title = LabelUtility.resolveLabel(eventoApplicativo.getTipoEventoApplicativo().getDescrizioneTipoEvento(), activity.getApplicationContext());
            }

            // The filtered text goes only to SoundUtility.handlePopup below. The dialog is always
            // given the raw description.
            if (eventoApplicativo.getPackageApp() != null && applyFilters) {
                text = TextRules.applyReadingRules(text, eventoApplicativo.getPackageApp(), activity.getApplicationContext());
            }
        } else {

            // Label lookup failures are logged, and the title stays empty instead of aborting the
            // read.
            try {
                title = LabelUtility.resolveLabel(eventoApplicativo.getTipoEventoApplicativo().getDescrizioneTipoEvento(), activity);
            } catch (Exception ex) {
                Log.e(LOG_TAG, "si è verificato un errore " + ex.getMessage(), ex);
            }
        }
        try {

            // Both public wrappers pass true, so popup handling and invalidateViews run on every
            // read. invalidateViews redraws the visible rows so that changes made during handling
            // show at once.
            if (updateListView) {
                SoundUtility.handlePopup("", text, activity, eventoApplicativo.getId(), eventoApplicativo.getUriVocale());

                listView.invalidateViews();
            }

            // Apre la dialog con l'evento
            showEventDialog(eventoApplicativo, title, eventoApplicativo.getDescrizione(), eventoApplicativo.getPackageApp());
            // Saves the cursor after the dialog is shown. play has already moved it, so the saved
            // index points at the next event to read. For example, reading index 3 of 10 saves 4.
            SpeechFallback.putInteger(this, "ultima_posizione_visualizzata", cursorPosition);

        } catch (Exception ex) {
            // Failures are only logged. If the popup or the dialog throws, the position save above
            // is skipped.
            Log.d(LOG_TAG, ex.getMessage());
        }

    }

    /**
     * Invia un comando all'applicazione
     * @param comando da inviare
     */
    private void invioEventCommand(String comando) {

        // Broadcasts the command word in EXTRA_TEXT. registerEventCommands registers
        // eventCommandReceiver for this same action, so the broadcast reaches this app's receiver
        // as well as any other receiver of the action.
        Intent intent = new Intent("it.elredex.EventCommand");

        intent.putExtra(Intent.EXTRA_TEXT, comando);

        sendBroadcast(intent);

    }

    /**
     * Pronuncia un messaggio
     * @param text Testo da vocalizzare
     * @param activity Attivit&agrave; dalla quale avvio il task
     */
    final void speakText(String text, Activity activity) {
        // Speaks in the device default locale.
        SoundUtility.speakText(text, activity, Locale.getDefault());
        // runOnUiThread lets callers on any thread, such as the voice handling paths, update the
        // status view.
        if (recognizedText != null) {
            runOnUiThread(new SetStatusTextRunnable(this,text));
        }

    }

    /**
     * localizedCommands must already be non-null. getLocalizedCommands creates the map before its
     * first call here.
     */
    private void cacheCommandWord(String commandWord, Context ctx) {

        String translation = LabelUtility.resolveLabel(commandWord, ctx);
        localizedCommands.put(commandWord, translation);
    }

    /**
     * Avvia l'ascolto dei comandi vocali
     * @param act Attivit&agrave; dalla quale avviene la chiamata
     */
    final void waitForVoiceCommands(Activity act) {

        // Shares the listeningStarted guard with handleVoiceCommands, so only one of the two
        // threads starts while the flag is set. Before starting VoiceCommandEndRunnable it clears
        // SoundUtility's active flag.
        Log.d(LOG_TAG, "aspettaAttivazioneComandiVocali: posizioneCursore=" + cursorPosition + " listView.getCount()=" + listView.getCount());

        synchronized (listeningStarted) {
            if (!listeningStarted) {
                listeningStarted = true;

                SoundUtility.setActive(false);

                new Thread(new VoiceCommandEndRunnable(this)).start();
            }
        }


    }


    /**
     * Attiva o disattiva la funzione di mantenimento dello schermo sempre attivo
     * @param disattiva Se <code>true</code> lo schermo non si spegner&agrave; mai
     */
    private void setStandbyDisabled(boolean disattiva) {
        // Calls ScreenUtil only when the state actually changes. onResume and onPause can
        // therefore call it freely when the keep-screen-on setting is enabled.
        Log.d(LOG_TAG, "attivaDisattivaSchermo: disattivaStandBy=" + disattiva);
        if (disattiva) {
            if (!standbyDisabled) {
                Log.i(LOG_TAG, "attivaDisattivaSchermo: disattivo lo standby");
                ScreenUtil.disableStandby(this);
                standbyDisabled = true;
            }
        } else {
            if (standbyDisabled) {
                Log.i(LOG_TAG, "attivaDisattivaSchermo: riattivo lo standby");
                ScreenUtil.enableStandby(this);
                standbyDisabled = false;
            }
        }
    }

    /**
     * Naviga nel database
     * @param command Comando di navigazione
     * @param direction Direzione di navigazione
     * @return Vero se otteniamo successo
     */
    private boolean navigateByCommand(String command, String direction) {
        // The result is true unless a step throws, for example when the amount is not a number. A
        // false result makes handleVoiceResult treat the phrase as not handled and try the next
        // recognized candidate.
        boolean avanzamentoEseguito = true;

        // The localized words "di", "minuti" and "ore" are upper-cased so they match the
        // upper-cased phrase that handleVoiceResult passes in.
        String di = LabelUtility.resolveLabel("di", getApplicationContext());
        if (di != null) {
            di = di.toUpperCase();
        }
        String minuti = LabelUtility.resolveLabel("minuti", getApplicationContext());
        if (minuti != null) {
            minuti = minuti.toUpperCase();
        }
        String ore = LabelUtility.resolveLabel("ore", getApplicationContext());
        if (ore != null) {
            ore = ore.toUpperCase();
        }

        // Any direction other than "AVANTI" moves backward.
        int delta = -1;

        if ("AVANTI".equals(direction)) {
            delta = 1;
        }

        // Strips the direction word and the connecting word to leave the amount. For example, if
        // the labels resolve to DI and MINUTI, "AVANTI DI 10 MINUTI" leaves "10 MINUTI", and the
        // minutes branch then parses 10.
        String amount = command.replace(direction, "");
        amount = amount.replace(di, "").trim();
        try {

            // The reference time is the insertion time of the event at the cursor, or the current
            // time when no item exists at that position.
            EventoApplicativo evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);

            Date dataProgressivo = new Date();

            if (evento != null) {
                dataProgressivo = evento.getTsInserimento();
            }

            Date dataTarget = null;
            // Minutes are checked first, and hours only when the minutes word is absent. For
            // example, with the cursor event at 10:00, "INDIETRO DI 30 MINUTI" gives a target of
            // 09:30.
            if (command.contains(minuti)) {
                String minutiStr = amount.replace(minuti, "").trim();
                int numeroMinuti = Integer.parseInt(minutiStr);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(dataProgressivo);
                calendar.add(Calendar.MINUTE, delta * numeroMinuti);
                dataTarget = calendar.getTime();
                if (delta > 0) {
                    String msg = MessageFormat.format(LabelUtility.resolveLabel("speech_vado_avanti_di_n_minuti",
                        getApplicationContext()), numeroMinuti);
                    speakText(msg, this);
                } else {
                    String msg = MessageFormat.format(LabelUtility.resolveLabel("speech_vado_indietro_di_n_minuti",
                        getApplicationContext()), numeroMinuti);
                    speakText(msg, this);
                }
            }
            else if (command.contains(ore)) {

                String oreStr = amount.replace(ore, "").trim();
                int numeroOre = Integer.parseInt(oreStr);
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(dataProgressivo);
                calendar.add(Calendar.HOUR, delta * numeroOre);

                dataTarget = calendar.getTime();
                if (delta > 0) {
                    String msg = MessageFormat.format(LabelUtility.resolveLabel("speech_vado_avanti_di_n_ore",
                        getApplicationContext()), numeroOre);
                    speakText(msg, this);
                } else {
                    String msg = MessageFormat.format(LabelUtility.resolveLabel("speech_vado_indietro_di_n_ore",
                        getApplicationContext()), numeroOre);
                    speakText(msg, this);
                }

            }
            // Neither unit was found, so the amount must be a plain integer of steps. The steps
            // are taken one at a time, each clamped at the list ends. play then reads the event at
            // the new cursor and advances it. For example, cursor 5 with "AVANTI DI 2" reads index
            // 7 and leaves the cursor at 8.
            if (dataTarget == null) {
                int numeroPassi = Integer.parseInt(amount);

                if (delta > 0) {
                    String msg = MessageFormat.format(LabelUtility.resolveLabel("speech_vado_avanti_di_n_posizioni",
                        getApplicationContext()), numeroPassi);
                    speakText(msg, this);
                } else {
                    String msg = MessageFormat.format(LabelUtility.resolveLabel("speech_vado_indietro_di_n_posizioni",
                        getApplicationContext()), numeroPassi);
                    speakText(msg, this);
                }

                for(int count=0;count<numeroPassi;count++) {
                    if (delta>0) {
                        moveForward();
                    }
                    else {
                        moveBack();
                    }
                }
                play(this);
                avanzamentoEseguito = true;
            }
            else {

                evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);


                // Forward: steps on while the event is earlier than the target, stopping at the
                // last index. With events at 09:00, 09:20 and 09:40, the cursor at 09:00 and a
                // target of 09:30, it stops on 09:40, the first event not before the target.
                if (delta > 0) {
                        while(cursorPosition < (listView.getCount()-1) && evento != null && evento.getTsInserimento().before(dataTarget)) {
                            moveForward();
                            evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);

                        }

                }
                else {
                    // Backward: steps back while the event is later than the target, stopping at
                    // index 0. It lands on the first event, counting backward, that is not after
                    // the target.
                    while(cursorPosition > 0 && evento != null && evento.getTsInserimento().after(dataTarget)) {
                        moveBack();
                        evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);

                    }
                }
                play(this);
                avanzamentoEseguito = true;

            }
        } catch (Exception ex) {
            avanzamentoEseguito = false;
        }
        return avanzamentoEseguito;
    }

    private void clearVoiceState(Activity activity) {


    }


    /**
     * Carica il database
     */
    private synchronized void loadEvents(boolean moveToTail) {
        // Synchronized on the instance, so onCreate and recreate cannot rebuild the list at the
        // same time. The adapter and the click listener both get the same list instance.
        Log.i(LOG_TAG, "loadEventiApplicativi: BEGIN");

        EventBo eventBo = new EventBo(this);

        List eventoApplicativos = eventBo.searchEvents(null, null, null, null, null);

        // An empty store gets a welcome event and is searched again, so the list normally has at
        // least one row and the tail index is not negative.
        if (eventoApplicativos.size()==0) {
           eventBo.createWelcomeEvent();
            eventoApplicativos = eventBo.searchEvents(null, null, null, null, null);
        }

        // This local variable shadows the field. It looks up the same view id that onCreate stores
        // in listView.
        ListView listView = findViewById(ViewIds.ListViewId);

        listView.setAdapter(new EventAdapter(this,eventoApplicativos));

        listView.setOnItemClickListener(new ItemClickListener(this, eventoApplicativos, listView, this));


        // Restores the saved index. A value of -1 forces a jump to the last event, and any other
        // negative value becomes 0. For example, a stored -1 with 12 events gives a cursor of 11.
        cursorPosition = SpeechFallback.getInteger(this, "ultima_posizione_visualizzata");

        if (cursorPosition == -1) {
            moveToTail = true;
        }
        if (cursorPosition < 0) {
            cursorPosition = 0;
        }

        Log.d(LOG_TAG, "loadEventiApplicativi: posizioneCursore="+ cursorPosition);

        if (moveToTail) {
            cursorPosition = eventoApplicativos.size()-1;
        }

        listView.setSelection(cursorPosition);


        Log.i(LOG_TAG, "loadEventiApplicativi: END");
    }

    /**
     * Registra il receiver dei comandi applicativi
     */
    private void registerEventCommands() {
        // Called on every onResume, and paired with the unregisterReceiver call in onPause.
        // Registration failures are only logged.
        try {
            Log.d(LOG_TAG, "gestisciEventCommand");

            IntentFilter filter = new IntentFilter("it.elredex.EventCommand");
            registerReceiver(eventCommandReceiver, filter);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "gestisciEventCommand: si è verificato l'errore " + ex.getMessage());
        }
    }

    /**
     * Effettua il play dell'evento applicativo corrente
     * @param activity Attivit&agrave; dalla quale avvio il task
     */
    final void play(Activity activity) {

        // Order of steps: remember the current index, move the cursor forward unless it is on the
        // last row, save it, scroll, and only then read the remembered index. On the last row the
        // cursor stays put. For example, with count 10 and cursor 9, it reads 9 and the cursor
        // stays 9, so the next play reads 9 again.
        if (listView != null) {

            Log.d(LOG_TAG, "eseguiPlay");
            SoundUtility.onCreate(getApplicationContext());
            int playPosition = cursorPosition;
            Log.d(LOG_TAG, "eseguiPlay: p=" + playPosition);
            if (listView != null && cursorPosition < listView.getCount() -1) {
                cursorPosition += 1;
            }

            // The position is saved here and again inside readEventWithOptions.
            SpeechFallback.putInteger(this, "ultima_posizione_visualizzata", cursorPosition);


            savedPosition = cursorPosition;
            scrollToCursor();

            Log.d(LOG_TAG, "eseguiPlay: posizioneCursore=" + cursorPosition);

            EventoApplicativo applicativoPlay = (EventoApplicativo) listView.getItemAtPosition(playPosition);

            lastReadPosition = playPosition;
            readEvent(applicativoPlay, activity);

        }

    }


    /**
     * Invia al servizio di Read4Me il messaggio di avvio ascolto
     */
    final void notifyServiceStart() {
        // what=1 asks the service to start listening. The call does nothing when serviceMessenger
        // is null, that is while no messenger has been set. A RemoteException is only printed.
        if (serviceMessenger != null) {
            Message msg = Message.obtain(null, 1, 0, 0);
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Aggiorna la UI sul thread principale
     */
    final void updateUi() {
        // Posts UiUpdateRunnable so that background threads can ask for UI changes.
        runOnUiThread(new UiUpdateRunnable(this, this));

    }

    /**
     * Invia al servizio di Read4Me il messaggio di riconoscimento
     */
    private void notifyServiceRecognize() {
        // what=2 tells the service that a recognition result is being handled. handleVoiceResult
        // sends it before it parses the phrases.
        if (serviceMessenger != null) {

            Message msg = Message.obtain(null, 2, 0, 0);
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notifica al servizio di terminare l'ascolto/riconoscimento
     */
    private void notifyServiceStop() {
        // what=5 asks the service to stop listening or recognizing. exitApp and closeOpenDialog
        // (when stopping) rely on it, along with stopListening.
        if (serviceMessenger != null) {

            Message msg = Message.obtain(null, 5, 0, 0);
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Avanza nel database
     */
    final void moveForward() {
        // This is the single step path shared by the forward button and the voice commands. It
        // does nothing when listView is null. It advances at most to count - 1, then scrolls and
        // re-highlights the cursor row.
        if (listView != null) {

            try {

                forwardPending = false;

            } catch (Exception ex) {
                Log.e(LOG_TAG, "si è verificato l'errore " + ex.getMessage());
            }

            Log.d(LOG_TAG, "forwardButton.setOnClickListener");

            int lastVisiblePosition = listView.getLastVisiblePosition();

            Log.d(LOG_TAG, "forwardButton.setOnClickListener listView.getLastVisiblePosition() ="
                + lastVisiblePosition);
            Log.d(LOG_TAG, "forwardButton.setOnClickListener posizioneCursore =" + cursorPosition);

            boolean aggiornaPosizione = true;
            Log.d(LOG_TAG, "forwardButton.setOnClickListener: aggiornaPosizione=" + aggiornaPosizione);


            if (listView != null && cursorPosition < listView.getCount() - 1) {
                cursorPosition += 1;
            }

            scrollToCursor();
        }


    }

    /**
     * Torna indietro nel database
     */
    final void moveBack() {

        // Steps back at most to 0, then scrolls and re-highlights. Unlike moveForward it has no
        // null check, so listView must already be set by onCreate.
        try {

            backPending = false;

        } catch (Exception ex) {
            Log.e(LOG_TAG, "si è verificato l'errore " + ex.getMessage());
        }


        Log.d(LOG_TAG, "backButton.setOnClickListener");

        int lastVisiblePosition = listView.getLastVisiblePosition();

        Log.d(LOG_TAG, "backButton.setOnClickListener listView.getLastVisiblePosition() =" + lastVisiblePosition);
        Log.d(LOG_TAG, "backButton.setOnClickListener posizioneCursore =" + cursorPosition);

        boolean aggiornaPosizione = true;
        Log.d(LOG_TAG, "backButton.setOnClickListener: aggiornaPosizione=" + aggiornaPosizione);


        if (cursorPosition > 0) {
            cursorPosition -= 1;
        }

        Log.d(LOG_TAG, "backButton.setOnClickListener posizioneCursore =" + cursorPosition);

        scrollToCursor();

    }

    /**
     * Apre l'elenco delle notifiche
     * @return Vero se abbiamo successo
     */
    private boolean openNotificationList() {
        // Opens another instance of this activity with request code 1. The method always reports
        // success.
        startActivityForResult(new Intent(this, HomeActivity.class), 1);
        return true;
    }

    /**
     * Riapre l'attivit&agrave; corrente
     * @return Vero se con successo
     */
    private boolean restartApp() {
        // Copies the launching intent and replaces its flags with SINGLE_TOP only. When this
        // activity is already on top, Android delivers the intent to the existing instance instead
        // of creating a new one. The method always reports success.
        Intent intent = new Intent(getIntent());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        return true;
    }

    /**
     * Built once per instance. Keys are label names and values are the localized words, and
     * CommandParser matches phrases against this map. A command word that is not cached here is
     * absent from the map the parser receives.
     */
    private Map getLocalizedCommands() {
        if (localizedCommands == null) {
            localizedCommands = new HashMap<>();
            cacheCommandWord("avanti", getApplicationContext());
            cacheCommandWord("indietro", getApplicationContext());
            cacheCommandWord("ripeti", getApplicationContext());
            cacheCommandWord("salta", getApplicationContext());
            cacheCommandWord("precedente_email", getApplicationContext());
            cacheCommandWord("prossima_email", getApplicationContext());
            cacheCommandWord("prossimo", getApplicationContext());
            cacheCommandWord("continua", getApplicationContext());
            cacheCommandWord("leggi", getApplicationContext());
            cacheCommandWord("tutti", getApplicationContext());
            cacheCommandWord("smart",getApplicationContext());
            cacheCommandWord("control",getApplicationContext());
            cacheCommandWord("apri", getApplicationContext());
            cacheCommandWord("vai", getApplicationContext());
            cacheCommandWord("esci", getApplicationContext());
            cacheCommandWord("chiudi", getApplicationContext());
            cacheCommandWord("niente", getApplicationContext());
            cacheCommandWord("nulla", getApplicationContext());
            cacheCommandWord("fermati", getApplicationContext());
            cacheCommandWord("stop", getApplicationContext());
            cacheCommandWord("prossima_pagina", getApplicationContext());
            cacheCommandWord("precedente_pagina", getApplicationContext());
            cacheCommandWord("sblocca_schermo", getApplicationContext());
            cacheCommandWord("blocca_schermo", getApplicationContext());
            cacheCommandWord("attiva_lettura", getApplicationContext());
            cacheCommandWord("disattiva_lettura", getApplicationContext());
            cacheCommandWord("attiva_visualizzazione", getApplicationContext());
            cacheCommandWord("disattiva_visualizzazione", getApplicationContext());
            cacheCommandWord("info_stile_di_guida", getApplicationContext());
            cacheCommandWord("elenco_notifiche",getApplicationContext());
            cacheCommandWord("prestazioni",getApplicationContext());
            cacheCommandWord("consumi",getApplicationContext());
            cacheCommandWord("mappa",getApplicationContext());
            cacheCommandWord("cronometro",getApplicationContext());
            cacheCommandWord("dpf",getApplicationContext());
            cacheCommandWord("startstop",getApplicationContext());
            cacheCommandWord("parametri",getApplicationContext());
            cacheCommandWord("storico",getApplicationContext());
            cacheCommandWord("rifornimenti",getApplicationContext());
            cacheCommandWord("profili",getApplicationContext());
            cacheCommandWord("impostazioni",getApplicationContext());
            cacheCommandWord("info_viaggio", getApplicationContext());
            cacheCommandWord("info_consumo", getApplicationContext());
            cacheCommandWord("info_autonomia", getApplicationContext());
            cacheCommandWord("info_velocita", getApplicationContext());
            cacheCommandWord("info_parametri", getApplicationContext());
            cacheCommandWord("ascolta_comando", getApplicationContext());
            cacheCommandWord("precedente_app", getApplicationContext());
            cacheCommandWord("si", getApplicationContext());
            cacheCommandWord("no", getApplicationContext());
            cacheCommandWord("senza_regola", getApplicationContext());
            cacheCommandWord("aspetta", getApplicationContext());
            cacheCommandWord("a_dopo",getApplicationContext());
            cacheCommandWord("leggi_url",getApplicationContext());
            cacheCommandWord("leggi_wiki",getApplicationContext());
            cacheCommandWord("scorri_in_basso",getApplicationContext());
            cacheCommandWord("scorri_in_alto",getApplicationContext());
            cacheCommandWord("ancora",getApplicationContext());
            cacheCommandWord("head_up",getApplicationContext());
            cacheCommandWord("metti_in_pausa",getApplicationContext());
            cacheCommandWord("togli_pausa",getApplicationContext());
        }

        return localizedCommands;
    }

    /**
     * Avvia l'ascolto dell'attivazione vocale in attesa del comando vocale
     */
    final void startActivation() {

        // Starts SpeechDoneThread, then blocks the calling thread for 500 ms before it sets the
        // wait-for-activation flags and service state. Unlike startListening it sends no message
        // to the service, so callers that need the service restarted call notifyServiceStart
        // afterwards, as the retry-exhausted path does.
        SpeechDoneThread thread = new SpeechDoneThread(this,this);

        thread.start();
        try {
            Thread.sleep(500);
        } catch (Exception ex) {
            Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
        }
        SoundUtility.setActive(false);
        SoundUtility.setPaused(true);
        SoundUtility.setCommandWaiting(false);
        Read4MeService.setState(RecognitionState.AttesaAttivazione);
    }

    /**
     * Avvia l'attesa del comando
     */
    private void startListening() {
        // Resets the retry counter, marks the state as paused and waiting for activation, then
        // messages the service. It starts no thread and does not sleep.
        Log.d(LOG_TAG, "iniziaAscolto");
        SpeechListener.resetTentativi();
        SoundUtility.setActive(false);
        SoundUtility.setPaused(true);
        Read4MeService.setState(RecognitionState.AttesaAttivazione);
        notifyServiceStart();
    }

    /**
     * Termina l'ascolto dei comandi vocali
     */
    private void stopListening() {
        // Clears both paused and active, marks the state as off, and tells the service to stop.
        Log.d(LOG_TAG, "terminaAscolto");
        SoundUtility.setActive(false);
        SoundUtility.setPaused(false);
        Read4MeService.setState(RecognitionState.Spento);
        notifyServiceStop();
    }


    /**
     * Esegue lo scroll della lista verso la posizione del cursore
     */
    final void scrollToCursor() {

        // Each call scrolls only a few pixels, so reaching the cursor takes repeated calls. If the
        // last visible row is past the cursor, it scrolls up by 8; if it is before the cursor, it
        // scrolls down by 8; if the cursor is the last visible row, it aligns that row with the
        // bottom edge.
        int delta = 0;

        if (listView.getLastVisiblePosition() > cursorPosition) {
            delta = -8;
        }

        else if (listView.getLastVisiblePosition() < cursorPosition) {
            delta = 8;
        }

        else {
            int count = listView.getChildCount();
            View lastChild = listView.getChildAt(count-1);
            // Visible height of the last row is the list height minus the row's top minus 1. The
            // shortfall is its full height minus that value. For example, with a list of 800, a
            // row top of 760 and a row height of 60, the visible part is 39 and the shortfall is
            // 21, giving a step of 8. A shortfall of 5 gives a step of 1.
            int altezzaRealeUltimoElemento = listView.getHeight()-lastChild.getTop()-1;
            int altezzaPrevista = lastChild.getHeight();
            Log.d(LOG_TAG, "cambiaPosizione: altezzaRealeUltimoElemento="+altezzaRealeUltimoElemento + " altezzaPrevista="+altezzaPrevista);
            Log.d(LOG_TAG, "cambiaPosizione: listView.getLastVisiblePosition()=" + listView.getLastVisiblePosition() + " posizioneCursore=" + cursorPosition );
            int deltaAltezza = altezzaPrevista - altezzaRealeUltimoElemento;
            boolean allineato = false;
            if (deltaAltezza == 0) {
                allineato = true;
            }
            if (!allineato) {

                // passo di scroll: 8 se lo scostamento e' ampio, altrimenti 1
                int passo = 1;
                if (deltaAltezza >= 8) {
                    passo = 8;
                }

                Log.d(LOG_TAG, "cambiaPosizione: deltaAltezza="+deltaAltezza + " delta="+passo);
                delta = passo;

            }
        }
        if (delta!= 0) {
            // smoothScrollBy takes a pixel distance and a duration of 3 ms. A negative distance
            // scrolls toward the top.
            listView.smoothScrollBy(delta,3);
        }

    highlightCursor();
    }

    /**
     * Evidenzia la riga del database corrente
     */
    final void highlightCursor() {
        // Works only on the rows on screen. The chosen child is min(cursorPosition, childCount -
        // 1), counted from the first visible row. For example, with 6 visible rows and a cursor of
        // 10, child 5 turns opaque red and every other row turns grey.
        int childCount = listView.getChildCount();
        int idx = childCount-1;
        if (cursorPosition < idx) {
            idx = cursorPosition;
        }
        for (int i=0;i < childCount;i++) {
            View wantedView = listView.getChildAt(i);
            if (i== idx) {
                wantedView.setBackgroundColor(0xFFFF0000);
            }
            else {
                wantedView.setBackgroundColor(0xFF888888);

            }
        }

    }

    /**
     * Gestisce l'uscita dall'applicazione
     */
    private void confirmExit() {

        // The dialog cannot be dismissed by tapping outside it. The positive listener handles the
        // exit, and any failure while building it is only logged.
        try {
            String title = LabelUtility.resolveLabel("label_title_chiusura_app", this);
            String text = LabelUtility.resolveLabel("label_chiusura_app", this);
            String positiva = LabelUtility.resolveLabel("label_positive_button", this);
            String negativa = LabelUtility.resolveLabel("label_negative_button", this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(text).setTitle(title).setCancelable(false)
                .setPositiveButton(positiva, new HomeOkClickListener(this))
                .setNegativeButton(negativa, new CancelClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
            // Styled after show(), because an AlertDialog creates its buttons and views only when
            // it is shown.
            DialogUtil.styleDialog(alert);

        } catch (Exception ex) {
            Log.e(LOG_TAG, "si e' verificato l'errore " + ex.getMessage());
        }

    }

    /**
     * Esce dall'applicazione
     */
    final void exitApp() {
        // Order of steps: stop the service's listening, save settings, stop the service, then
        // finish. finishActivity(0) also closes any activity this one started for result with
        // request code 0.
        notifyServiceStop();
        SettingsUtil.persistSettings(getApplicationContext());
        Read4MeActivity.stopService(getApplicationContext());
        finish();
        finishActivity(0);
    }

    /**
     * Attiva o disattiva la lettura dei messaggi
     */
    private void toggleReading() {

        // The toast describes the new state, which is the opposite of the current one. The setting
        // is flipped afterwards and the menu and notification icon are refreshed.
        boolean letturaAttiva = SettingsUtil.readBooleanSetting("popup_messaggi_vocali_attivo");

        if (letturaAttiva) {

            Toast.makeText(this, LabelUtility.resolveLabel("label_lettura_disattivata", getApplicationContext()),
                Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, LabelUtility.resolveLabel("label_lettura_attivata", getApplicationContext()), Toast.LENGTH_SHORT)
                .show();
        }

        SettingsUtil.setBooleanSetting("popup_messaggi_vocali_attivo",(!letturaAttiva?true:false));

        updateMenuItems();

    }

    /**
     * Aggiorna il menu
     */
    final void updateMenuItems() {
        // Shows exactly one of the two listening actions: "disable" while listening is on and
        // "enable" while it is off.
        if (disableListeningItem != null && enableListeningItem != null) {
            disableListeningItem.setVisible(SettingsUtil.readBooleanSetting("ascolto_attivo"));
            enableListeningItem.setVisible(!SettingsUtil.readBooleanSetting("ascolto_attivo"));
        }

        int letturaAutomaticaCuffieAbilitata = 0;

        if (readingActiveItem != null && readingDisabledItem != null && readingBluetoothItem != null && readingHeadphonesItem != null && readingPausedItem != null) {
            boolean vivavoceBluetoothAttivo = SettingsUtil.readBooleanSetting("suoni_vivavoce_bluetooth");
            boolean leggiSenzaVivavoce = SettingsUtil.readBooleanSetting("leggi_anche_senza_vivavoce_bluetooth");

            // Automatic reading counts as enabled when the hands-free setting is off, or when
            // reading without it is allowed. It also counts as enabled when a wired headset or an
            // active Bluetooth audio link matches the setting.
            if (!vivavoceBluetoothAttivo || leggiSenzaVivavoce) {
                letturaAutomaticaCuffieAbilitata = 1;
            }
            boolean letturaBluetoothAttiva = SettingsUtil.readBooleanSetting("suoni_vivavoce_bluetooth");
            boolean letturaCuffieAttiva = SettingsUtil.readBooleanSetting("suoni_vivavoce_bluetooth");

            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

            boolean bluetoothAbilitato = false;

            if (adapter != null && adapter.isEnabled()) {
                if (SoundUtility.isBluetoothActive()) {
                    bluetoothAbilitato = true;
                }

            }

            int disattiva = 0;
            if (!SettingsUtil.readBooleanSetting("popup_messaggi_vocali_attivo")) {
                disattiva = 1;
            }
            AudioManager audioManager =
                    (AudioManager) getSystemService(AUDIO_SERVICE);
            boolean headphonesMode = audioManager.isWiredHeadsetOn();

            if (letturaCuffieAttiva && headphonesMode) {
                letturaAutomaticaCuffieAbilitata = 1;
            }

            if (letturaBluetoothAttiva && bluetoothAbilitato) {
                letturaAutomaticaCuffieAbilitata = 1;
            }

            // Visibility has a fixed priority. A paused reading setting shows only the paused
            // item. If reading is enabled, the Bluetooth item wins over the headphones item, and
            // the generic active item shows when neither specific case applies. Otherwise only the
            // disabled item shows.
            if (disattiva == 1) {
                readingPausedItem.setVisible(true);
                readingDisabledItem.setVisible(false);
                readingActiveItem.setVisible(false);
                readingBluetoothItem.setVisible(false);
                readingHeadphonesItem.setVisible(false);
            }
            else
            if (letturaAutomaticaCuffieAbilitata == 1) {
                readingDisabledItem.setVisible(false);
                readingActiveItem.setVisible(false);
                readingBluetoothItem.setVisible(false);
                readingHeadphonesItem.setVisible(false);
                readingPausedItem.setVisible(false);
                if (letturaBluetoothAttiva && bluetoothAbilitato) {
                    readingBluetoothItem.setVisible(true);
                }
                else if (letturaCuffieAttiva && headphonesMode) {
                    readingHeadphonesItem.setVisible(true);
                }
                if ((!letturaBluetoothAttiva || !bluetoothAbilitato || disattiva != 0) && (!letturaCuffieAttiva || !headphonesMode)) {
                    readingActiveItem.setVisible(true);
                }
            } else {
                readingDisabledItem.setVisible(true);
                readingActiveItem.setVisible(false);
                readingBluetoothItem.setVisible(false);
                readingHeadphonesItem.setVisible(false);
                readingPausedItem.setVisible(false);
            }


            // Icon choice follows a priority: listening on beats speaking, and speaking beats not
            // speaking. For example, reading active with listening off gives the plain notify-bar
            // icon. The notification is rebuilt with id 1 on every call.
            int icona = DrawableResources.ic_launcher_notify_bar_no_speak;

            if ((readingActiveItem != null && readingActiveItem.isVisible()) ||
                    (readingBluetoothItem != null && readingBluetoothItem.isVisible()) ||
                    (readingHeadphonesItem != null && readingHeadphonesItem.isVisible())) {
                icona = DrawableResources.ic_launcher_notify_bar;
            }

            if (disableListeningItem != null && disableListeningItem.isVisible()) {
                icona = DrawableResources.ic_launcher_notify_bar_listen_on;
            }

            NotificationUtil.buildNotification(getApplicationContext(),1, icona, StringResources.app_name, HomeActivity.class);
        }

    }

    /**
     * Apre l'opzione di configurazione
     */
    private void openPreferences() {
        Intent intent = new Intent(this, PreferenzeActivity.class);
        startActivity(intent);
    }

    /**
     * Chiede conferma per la cancellazione dei messaggi
     */
    private void confirmClearMessages() {

        // Only asks for confirmation. The deletion itself belongs to ClearCacheClickListener on
        // the positive button.
        try {

            String title = LabelUtility.resolveLabel("label_title_cancella_messaggi", this);
            String message = LabelUtility.resolveLabel("label_cancella_messaggi", this);
            String positiva = LabelUtility.resolveLabel("label_positive_button", this);
            String negativa = LabelUtility.resolveLabel("label_negative_button", this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message).setTitle(title).setCancelable(false)
                .setPositiveButton(positiva, new ClearCacheClickListener(this))
                .setNegativeButton(negativa, new CancelDialogClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
            DialogUtil.styleDialog(alert);

        } catch (Exception ex) {
            Log.e(LOG_TAG, "si e' verificato l'errore " + ex.getMessage());
        }

    }

    /**
     * Gestisce l'invio della segnalazione
     */
    private void confirmSendReport() {

        // Same confirm pattern as the other dialogs. Sending happens in SendReportClickListener,
        // which also gets this instance.
        try {

            String title = LabelUtility.resolveLabel("label_title_invia_segnalazione", this);
            String message = LabelUtility.resolveLabel("label_invia_segnalazione", this);
            String positiva = LabelUtility.resolveLabel("label_positive_button", this);
            String negativa = LabelUtility.resolveLabel("label_negative_button", this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message).setTitle(title).setCancelable(false)
                .setPositiveButton(positiva,new SendReportClickListener(this, this))
                .setNegativeButton(negativa, new HomeDialogCancelListener(this));
            AlertDialog alert = builder.create();
            alert.show();
            DialogUtil.styleDialog(alert);

        } catch (Exception ex) {
            Log.e(LOG_TAG, "si e' verificato l'errore " + ex.getMessage());
        }
    }

    /**
     * Apre l'elenco comandi
     */
    protected void openVoiceCommandInfo() {
        try {

            Intent intent = new Intent(this, ElencoComandiVocaliActivity.class);
            startActivity(intent);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "si è verificato l'errore " + ex.getMessage(), ex);
        }
    }

    /**
     * Gestisce il risultato di un comando vocale
     * @param requestCode tipo di richiesta
     * @param resultCode risultato
     * @param data dati
     */
    protected void handleVoiceResult(int requestCode, int resultCode, Bundle data) {
        // Only request code 100 is handled, and only with RESULT_OK and non-null data. Every other
        // case falls through with no effect.
        switch (requestCode) {
          case 100:

              if (resultCode == RESULT_OK && data != null) {
                  // Keyed by Command. Different phrases that parse to the same command are tried
                  // only once per result.
                  Map processedCommands = new HashMap();
                  boolean gestito = false;
                  Command command = null;
                  notifyServiceRecognize();
                  // SpeechRecognizer returns the candidate phrases in this list. The loop below
                  // walks them in order and stops at the first one that gets handled.
                  ArrayList<String> result =
                      data.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                  Log.d(LOG_TAG, "onActivityResult: result.size()=" + result.size());

                  Iterator<String> iter = result.iterator();
                  while (iter.hasNext()) {
                      String robaCompresa = iter.next();
                      Log.d(LOG_TAG, "onActivityResult: Ho capito questo: "+robaCompresa);
                      // Phrases are upper-cased and trimmed before parsing, and navigateByCommand
                      // compares against upper-cased localized words.
                      String comandoUpperCase = robaCompresa.toUpperCase().trim();
                      command = CommandParser.parseCommand(comandoUpperCase, getLocalizedCommands());

                      if (command != null && !processedCommands.containsKey(command)) {

                          Log.d(LOG_TAG, "onActivityResult: comando: "+ command);
                          processedCommands.put(command, true);

                          // There are two modes. When no command is awaited, only the
                          // AscoltaComando wake phrase is acted on and every other command is
                          // ignored. When a command is awaited, the full dispatch below runs.
                          if (!SoundUtility.isCommandWaiting()) {

                              // Wake phrase: resets the retry counter, switches the service state
                              // to waiting for a command, and starts the command-listening thread.
                              if (command.equals(Command.AscoltaComando)) {
                                  Log.d(LOG_TAG, "onActivityResult: chiamo gestisciComandiVocali");
                                  SpeechListener.resetTentativi();
                                  Read4MeService.setState(RecognitionState.AttesaComando);

                                  handleVoiceCommands(this);
                                  clearVoiceState(this);
                                  gestito = true;
                              }
                          } else {

                              // Reading threads get the whole upper-cased phrase. This thread then
                              // sleeps 3 s, and the command counts as handled even if that sleep
                              // is interrupted.
                              if (command.equals(Command.LeggiWiki)) {
                                   new WikiReadThread(this, comandoUpperCase, this).start();
                                  try {
                                      Thread.sleep(3000);
                                      gestito = true;

                                  } catch (Exception ex) {
                                      Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                      gestito = true;
                                  }

                              }
                              else if (command.equals(Command.LeggiUrl)) {
                                   new UrlReadThread(this, comandoUpperCase, this).start();
                                  try {
                                      Thread.sleep(3000);
                                  } catch (Exception ex) {
                                      Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                      gestito = true;

                                  }
                                  gestito = true;
                              }
                              else if (command.equals(Command.Aspetta)) {
                                  // Aspetta simply blocks this thread for 5 s before the follow-up
                                  // logic runs.
                                  try {
                                      Thread.sleep(5000);
                                      gestito = true;

                                  } catch (Exception ex) {
                                      Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                      gestito = true;

                                  }
                                  gestito = true;
                              } else if (command.equals(Command.No)) {
                                  // Acts only while SoundUtility reports active. It resets, then
                                  // returns to activation when paused, or stops listening when no
                                  // command is awaited. Otherwise it only marks the phrase
                                  // handled.
                                  if (SoundUtility.isActive()) {
                                      gestito = true;
                                      SoundUtility.reset();
                                      if (SoundUtility.isPaused()) {
                                          startActivation();
                                          gestito = true;
                                      } else if (!SoundUtility.isCommandWaiting()) {
                                          Log.d(LOG_TAG, "onActivityResult: termino ascolto !!!!");
                                          stopListening();
                                          gestito = true;
                                      }
                                  }
                              } else {
                                  // Reads SoundUtility's current event, with filters unless the
                                  // phrase is SenzaRegola. It then waits for speech using the two
                                  // loops below, and afterwards follows the same reset and
                                  // follow-up as No.
                                  if (command.equals(Command.Si) || command.equals(Command.SenzaRegola)) {
                                      if (SoundUtility.isActive()) {
                                          gestito = true;
                                          readEventOptionally(SoundUtility.getCurrentEvent(), this, !command.equals(Command.SenzaRegola));

                                          Date inizio = new Date();
                                          // Polls every 100 ms for up to 2000 ms for speech to
                                          // start, then polls until it ends. If speech never
                                          // starts, the first loop exits after about 2 s and the
                                          // second does not spin.
                                          while (!SoundUtility.isPlayingTTS() && new Date().getTime() - inizio.getTime() < 2000) {
                                              try {
                                                  Thread.sleep(100);
                                              } catch (Exception ex) {
                                                  Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());

                                              }
                                          }
                                          while (SoundUtility.isPlayingTTS()) {
                                              try {
                                                  Thread.sleep(100);
                                              } catch (Exception ex) {
                                                  Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());

                                              }
                                          }

                                          SoundUtility.reset();

                                          if (SoundUtility.isPaused()) {
                                              startActivation();
                                              gestito = true;
                                          } else {
                                              if (!SoundUtility.isCommandWaiting()) {
                                                  Log.d(LOG_TAG, "onActivityResult: termino ascolto !!!!");
                                                  stopListening();
                                                  gestito = true;
                                              } else {
                                                  gestito = true;
                                              }
                                          }
                                      }
                                  } else if (command.equals(Command.InfoStileDiGuida)) {
                                      // Broadcast commands of this group pause the thread for 1 s
                                      // after sending.
                                      invioEventCommand("INFO_STILE_DI_GUIDA");
                                      try {
                                          Thread.sleep(1000);
                                          gestito = true;

                                      } catch (Exception ex) {
                                          Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                          gestito = true;
                                      }
                                      gestito = true;
                                  } else if (command.equals(Command.DisattivaVisualizzazione)) {
                                      invioEventCommand("DISATTIVA_VISUALIZZAZIONE");
                                      try {
                                          Thread.sleep(1000);
                                          gestito = true;

                                      } catch (Exception ex) {
                                          Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                          gestito = true;
                                      }
                                      gestito = true;
                                  } else if (command.equals(Command.AttivaVisualizzazione)) {
                                      invioEventCommand("ATTIVA_VISUALIZZAZIONE");
                                      gestito = true;
                                      try {
                                          Thread.sleep(1000);
                                          gestito = true;

                                      } catch (Exception ex) {
                                          Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                          gestito = true;
                                      }
                                  } else if (command.equals(Command.DisattivaLettura)) {
                                      invioEventCommand("DISATTIVA_LETTURA");
                                      gestito = true;
                                      try {
                                          Thread.sleep(1000);
                                          gestito = true;

                                      } catch (Exception ex) {
                                          Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                          gestito = true;
                                      }
                                      gestito = true;
                                  } else if (command.equals(Command.AttivaLettura)) {
                                      invioEventCommand("ATTIVA_LETTURA");
                                      gestito = true;
                                      try {
                                          Thread.sleep(1000);
                                          gestito = true;

                                      } catch (Exception ex) {
                                          Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                          gestito = true;
                                      }
                                  } else if (command.equals(Command.ElencoNotifiche)) {
                                      gestito = openNotificationList();
                                  } else if (command.equals(Command.PrecedenteApp)) {
                                      gestito = restartApp();
                                  } else {
                                      if (command.equals(Command.Avanti)) {
                                          // Navigation returns false on an unparseable amount, so
                                          // the next candidate phrase gets a chance.
                                          gestito = navigateByCommand(comandoUpperCase, "AVANTI");
                                      } else if (command.equals(Command.Indietro)) {
                                          gestito = navigateByCommand(comandoUpperCase, "INDIETRO");
                                      } else if (command.equals(Command.Ripeti)) {
                                          SoundUtility.speakAll(LabelUtility.resolveLabel("speech_ripeto_ultimo_messaggio", getApplicationContext()), this, null);


                                          // play reads the cursor and then advances it, so
                                          // stepping back once re-reads the last read event. For
                                          // example, after reading 4 the cursor is 5; moveBack
                                          // gives 4, play reads 4 and the cursor returns to 5.
                                          moveBack();

                                          play(this);

                                          gestito = true;
                                      } else if (command.equals(Command.Salta)) {
                                          gestito = true;
                                          SoundUtility.speakAll(
                                              LabelUtility.resolveLabel("speech_salto_prossimo_messaggio",
                                                  getApplicationContext()), this, null);
                                          // Skips the event at the cursor. For example, cursor 5
                                          // moves to 6, play reads 6 and leaves the cursor at 7.
                                          moveForward();

                                          play(this);
                                          gestito = true;
                                      } else if (command.equals(Command.PrecedenteEmail)) {
                                          gestito = true;
                                          SoundUtility.speakAll(
                                              LabelUtility. resolveLabel("speech_vado_alla_precedente_email",
                                                  getApplicationContext()), this, null);

                                          // Always steps back once first. It keeps stepping back
                                          // while the event's package is null or contains neither
                                          // substring, and stops at index 0. Then it plays
                                          // whatever event it landed on.
                                          moveBack();
                                          EventoApplicativo evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);

                                          while (cursorPosition > 0 && evento!=null && (evento.getPackageApp() == null || !evento.getPackageApp().contains("mail") && !evento.getPackageApp().contains("com.google.android.gm"))) {
                                              moveBack();

                                              evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);
                                              Log.d(LOG_TAG, "ea.getPackageApp()=" + evento.getPackageApp());

                                          }
                                          play(this);
                                          gestito = true;
                                      } else if (command.equals(Command.ProssimaEmail)) {
                                          SoundUtility.speakAll(
                                              LabelUtility
                                                  .resolveLabel(
                                                      "speech_vado_alla_prossima_email",
                                                      getApplicationContext()), this, null);
                                          // Unlike the previous-mail case, it does not step first.
                                          // If the cursor already sits on a matching package, that
                                          // event is read.
                                          EventoApplicativo evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);

                                          while (cursorPosition < listView.getCount()-1 && evento!=null && (evento.getPackageApp() == null || !evento.getPackageApp().contains("mail") && !evento.getPackageApp().contains("com.google.android.gm"))) {
                                              moveForward();
                                              evento = (EventoApplicativo) listView.getItemAtPosition(cursorPosition);
                                              Log.d(LOG_TAG, "ea.getPackageApp()=" + evento.getPackageApp());

                                          }
                                          play(this);
                                          gestito = true;
                                      } else if (command.equals(Command.Continua)) {
                                          SoundUtility.speakAll(
                                              LabelUtility
                                                  .resolveLabel(
                                                      "speech_continuo_a_leggere_messaggi",
                                                      getApplicationContext()), this, null);
                                          play(this);
                                          gestito = true;
                                      } else if (command.equals(Command.Tutti)) {
                                          SoundUtility.speakAll(
                                              LabelUtility
                                                  .resolveLabel(
                                                      "speech_continuo_a_leggere_messaggi",
                                                      getApplicationContext()), this, null);
                                          // Each event dialog copies this selected state into its
                                          // own repeat button, so the flag carries over to the
                                          // dialogs that play opens.
                                          repeatButton.setSelected(true);
                                          play(this);
                                          gestito = true;
                                      } else if (command.equals(Command.SmartControl)) {
                                          // Counts as handled whether or not the app is installed.
                                          boolean smartAppInstalled = InstalledApps.isSmartControlInstalled(this);
                                          if (smartAppInstalled) {
                                              InstalledApps.openSmartControl(this);
                                          }
                                          gestito = true;

                                      } else if (command.equals(Command.Apri)) {
                                          int position = cursorPosition;

                                          // Opens the app of the event at the cursor.
                                          EventoApplicativo evento = (EventoApplicativo) listView.getItemAtPosition(position);

                                          if (position > 0) {
                                              position--;
                                          }

                                          AppUtil.openApp(evento.getPackageApp(), this);
                                          gestito = true;

                                      } else if (command.equals(Command.ProssimaPagina)) {
                                          invioEventCommand("PROSSIMA_PAGINA");
                                          gestito = true;
                                      } else if (command.equals(Command.PrecedentePagina)) {
                                          invioEventCommand("PRECEDENTE_PAGINA");
                                          gestito = true;
                                      } else if (command.equals(Command.ScorriInBasso)) {
                                          invioEventCommand("SCORRI_IN_BASSO");
                                          gestito = true;
                                      } else if (command.equals(Command.ScorriInAlto)) {
                                          invioEventCommand("SCORRI_IN_ALTO");
                                          gestito = true;
                                      } else if (command.equals(Command.Ancora)) {
                                          // Counts as handled even when nothing was stored. It
                                          // replaces the result list with the stored phrase and
                                          // runs this method again. The stored phrase was last
                                          // parsed as some other command, so the call does not
                                          // replay Ancora itself.
                                          gestito = true;
                                          if (lastCommand != null) {
                                              // ripete l'ultimo comando gestito
                                              ArrayList<String> ar = new ArrayList<>();
                                              ar.add(lastCommand);
                                              data.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, ar);
                                              handleVoiceResult(requestCode, resultCode, data);
                                          }

                                      } else {

                                          if (command.equals(Command.HeadUp)) {
                                              invioEventCommand("HEAD_UP");
                                              gestito = true;
                                              // HEAD_UP non aggiorna l'ultimo comando
                                              break;
                                          } else if (command.equals(Command.BloccaSchermo)) {
                                              // After the broadcast, this thread blocks for 8 s.
                                              invioEventCommand("BLOCCA_SCHERMO");
                                              gestito = true;
                                              try {
                                                  Thread.sleep(8000);
                                              } catch (InterruptedException e) {
                                                  Log.e(LOG_TAG,
                                                      "BLOCCA_SCHERMO: si è verificato un errore "
                                                          + e.getMessage(), e);
                                              }
                                          }
                                          else if (command.equals(Command.SbloccaSchermo)) {
                                              invioEventCommand("SBLOCCA_SCHERMO");
                                              gestito = true;
                                          }
                                          else
                                          if (command.equals(Command.Storico)) {
                                              invioEventCommand("STORICO");
                                              gestito = true;
                                          } else if (command.equals(Command.Rifornimenti)) {
                                              invioEventCommand("RIFORNIMENTI");
                                              gestito = true;
                                          } else if (command.equals(Command.Profili)) {
                                              invioEventCommand("PROFILI");
                                              gestito = true;
                                          } else if (command.equals(Command.Impostazioni)) {
                                              invioEventCommand("IMPOSTAZIONI");
                                              gestito = true;
                                          } else if (command.equals(Command.Prestazioni)) {
                                              // This group broadcasts at once with no pause.
                                              gestito = true;
                                              invioEventCommand("PRESTAZIONI");
                                          } else if (command.equals(Command.Consumi)) {
                                              gestito = true;
                                              invioEventCommand("CONSUMI");
                                          } else if (command.equals(Command.Mappa)) {
                                              gestito = true;
                                              invioEventCommand("MAPPA");
                                          } else if (command.equals(Command.Cronometro)) {
                                              gestito = true;
                                              invioEventCommand("CRONOMETRO");
                                          } else if (command.equals(Command.Dpf)) {
                                              gestito = true;
                                              invioEventCommand("DPF");
                                          } else if (command.equals(Command.StartStop)) {
                                              gestito = true;
                                              invioEventCommand("STARTSTOP");
                                          } else if (command.equals(Command.Parametri)) {
                                              gestito = true;
                                              invioEventCommand("PARAMETRI");
                                          } else if (command.equals(Command.InfoViaggio)) {
                                              // The Info* commands pause 1 s after broadcasting.
                                              invioEventCommand("INFO_VIAGGIO");
                                              try {
                                                  Thread.sleep(1000);
                                              } catch (Exception ex) {
                                                  Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());


                                              }
                                              gestito = true;
                                          } else if (command.equals(Command.InfoAutonomia)) {
                                              invioEventCommand("INFO_AUTONOMIA");
                                              try {
                                                  Thread.sleep(1000);
                                              } catch (Exception ex) {
                                                  Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                              }
                                              gestito = true;
                                          } else if (command.equals(Command.InfoConsumo)) {
                                              invioEventCommand("INFO_CONSUMO");
                                              try {
                                                  Thread.sleep(1000);
                                              } catch (Exception ex) {
                                                  Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                              }
                                              gestito = true;
                                          } else if (command.equals(Command.InfoVelocita)) {
                                              invioEventCommand("INFO_VELOCITA");
                                              try {
                                                  Thread.sleep(1000);
                                              } catch (Exception ex) {
                                                  Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                              }
                                              gestito = true;
                                          } else if (command.equals(Command.InfoParametri)) {
                                              invioEventCommand("INFO_PARAMETRI");
                                              try {
                                                  Thread.sleep(1000);
                                              } catch (Exception ex) {
                                                  Log.d(LOG_TAG, "onActivityResult: error " + ex.getMessage());
                                              }
                                              gestito = true;
                                          } else if (command.equals(Command.Esci)) {
                                              exitApp();
                                              gestito = true;
                                          } else if (command.equals(Command.Nop)) {
                                              // Nop drops any pending state and goes back to
                                              // waiting for the wake phrase.
                                              SoundUtility.reset();
                                              startActivation();
                                              gestito = true;
                                          } else if (command.equals(Command.MettiInPausaRead4Me)) {
                                              // Turns reading off through the same setting that
                                              // toggleReading flips, then refreshes the menu and
                                              // the notification before confirming by voice.
                                              SettingsUtil.setBooleanSetting("popup_messaggi_vocali_attivo", false);
                                              updateMenuItems();

                                              SoundUtility.speakAll(LabelUtility.resolveLabel("speech_pausa_attivata", getApplicationContext()), this, null);
                                              gestito = true;
                                          } else if (command.equals(Command.TogliPausaRead4Me)) {
                                              SettingsUtil.setBooleanSetting("popup_messaggi_vocali_attivo", true);
                                              updateMenuItems();
                                              SoundUtility.speakAll(LabelUtility.resolveLabel("speech_pausa_disattivata", getApplicationContext()), this, null);
                                              gestito = true;
                                          }
                                      }
                                  }
                              }
                          }
                      }
                      // The first handled candidate ends the loop. The stored phrase is updated
                      // for every handled command except Ancora; HeadUp leaves the loop earlier
                      // through its own break.
                      if (gestito) {
                          if (command != Command.Ancora) {
                              lastCommand = comandoUpperCase;
                          }
                          // si ferma al primo risultato gestito
                          break;
                      }
                  }
                  // Runs after the loop in every case. When paused it waits for activation again.
                  // An unhandled result either retries with a "did not understand" prompt or, once
                  // retries run out, speaks a fallback and returns to activation. A handled result
                  // that still awaits a command starts listening again with the retry counter
                  // reset.
                  if (SoundUtility.isPaused()) {

                      waitForVoiceCommands(this);

                  } else {
                      if (!gestito) {
                          if (SpeechListener.possoAncoraTentare()) {
                              speakText(LabelUtility.resolveLabel("speech_non_ho_capito", getApplicationContext()), this);

                              Log.d(LOG_TAG, "onActivityResult: non ho capito chiamo gestisciComandiVocali");
                              handleVoiceCommands(this);
                          } else {
                              speakText(LabelUtility.resolveLabel("speech_forse_sei_occupato", getApplicationContext()), this);

                              startActivation();
                              notifyServiceStart();
                          }
                      } else {
                          if (SoundUtility.isCommandWaiting()) {
                              SpeechListener.resetTentativi();
                              Log.d(LOG_TAG, "onActivityResult: ho trovato comando=" + command + " chiamo gestisciComandiVocali");
                              handleVoiceCommands(this);
                          }
                      }
                  }
              }

              break;
          default:
              break;
        }
    }

    /**
     * Chiude la dialog correntemente aperta
     * @param activity Attivit&agrave; dalla quale avvio il task
     * @param stopListening Se <code>true</code> interrompe subito la lettura
     */
    public void closeOpenDialog(Activity activity, boolean stopListening) {
        try
        {
            // Does nothing when no dialog is open. The finally block clears openDialog even when
            // an exception is thrown.
            if (openDialog != null) {

                Log.d(LOG_TAG, "chiudiDialogOpen: BEGIN");

                // Without stopListening, this blocks the calling thread, polling every 100 ms,
                // until speech ends. With it, speech is cut and the service is told to stop.
                if (!stopListening) {
                    while (SoundUtility.isPlayingTTS()) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception ex) {
                            Log.d(LOG_TAG, "chiudiDialogOpen: error " + ex.getMessage());
                        }
                    }
                    Log.d(LOG_TAG, "chiudiDialogOpen: Read4MeSoundUtility.getIsPlayingTTS() = " + SoundUtility.isPlayingTTS());


                } else {
                    SoundUtility.stopTts();
                    notifyServiceStop();
                }
                Log.d(LOG_TAG, "chiudiDialogOpen: dialogOpen != null=" + (openDialog != null));
                if (openDialog != null) {
                    if (openDialog.isShowing()) {
                        Log.d(LOG_TAG, "chiudiDialogOpen: ultimoLetto=" + lastReadPosition + " listView.getCount() - 1=" + (listView.getCount() - 1));

                        if (closeTimer != null) {
                            closeTimer.cancel();
                            closeTimer = null;
                        }

                        // Dismisses first, then posts HomeDialogCloseRunnable to the UI thread
                        // with the same flag for the follow-up work.
                        openDialog.dismiss();

                        runOnUiThread(new HomeDialogCloseRunnable(this, stopListening, activity));

                    }
                }


            }
        }
        catch (Exception ex) {
            Log.d(LOG_TAG, "durante chiudiDialogOpen si è verificato l'errore:" + ex.getMessage());

        }
        finally {
            openDialog = null;
            Log.d(LOG_TAG, "chiudiDialogOpen: END");
        }
    }




    /**
     * Mostra la dialog per un evento applicativo
     * @param applicativo Evento applicativo da mostrare
     * @param title Titolo della dialog
     * @param text Testo da mostrare
     * @param packageName Nome del package del contenitore
     */
    protected void showEventDialog(EventoApplicativo applicativo, String title, String text, String packageName) {

        // A dialog that is still open is closed without stopping speech, so opening the next event
        // waits until the current one finishes speaking.
        if (openDialog != null) {
            closeOpenDialog(this,false);
        }

        try {
            openDialog = new Dialog(this);
            openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            openDialog.setContentView(LayoutIds.message_dialog);

            // This local button shadows the home screen's repeatButton field and starts with the
            // same selected state.
            Button repeatButton = openDialog.findViewById(ViewIds.repeatButton);
            repeatButton.setSelected(this.repeatButton.isSelected());
            repeatButton.setOnClickListener(new ToggleSelectClickListener(this, repeatButton));


            Drawable icon = AppUtils.getAppIcon(getApplicationContext(), packageName);

            TextView titleTextView = openDialog.findViewById(ViewIds.title);

            titleTextView.setText(title);


            titleTextView.setOnClickListener(new PackageOpenClickListener(this,this, applicativo));

            TextView textTextView = openDialog.findViewById(ViewIds.text);

            textTextView.setText(text);

            textTextView.setMovementMethod(new ScrollingMovementMethod());

            ImageView iconImageView = openDialog.findViewById(ViewIds.image);
            iconImageView.setImageDrawable(icon);


            iconImageView.setOnClickListener(new PackageOpenAltClickListener(this,this, applicativo));

            Date date = applicativo.getTsInserimento();


            // The pattern uses the day, the full month name and the time, formatted in the default
            // locale.
            SimpleDateFormat format = new SimpleDateFormat("dd MMMM HH:mm:ss");
            String dateStr = format.format(date);

            Date now = new Date();

            // The difference is in milliseconds. The limit is 8 × 3600 = 28800 s. For example, an
            // event 3 hours old (10800 s) gets the relative text, while one 9 hours old keeps the
            // absolute date. A future timestamp gives a negative difference and also gets relative
            // text.
            long diff = now.getTime() - date.getTime();

            // entro le 8 ore si mostra il tempo relativo
            if (diff / 1000 < ((60 * 60 * 8))) {
                dateStr = LabelUtility.formatRelativeTime(date, format, this);
            }

            TextView textViewDataInserimento = openDialog.findViewById(ViewIds.label_data_inserimento_evento);

            textViewDataInserimento.setText(dateStr + ":");

            Button okButton = openDialog.findViewById(ViewIds.dialogButtonOK);

            okButton.setOnClickListener(new DialogCloseClickListener(this,openDialog,this));

            Button backButton = openDialog.findViewById(ViewIds.dialogBackButton);

            backButton.setOnClickListener(new BackButtonClickListener(this,this));

            Button stopButton = openDialog.findViewById(ViewIds.dialogStopButton);

            stopButton.setOnClickListener(new StopButtonClickListener(this));

            Button playButton = openDialog.findViewById(ViewIds.dialogPlayButton);

            playButton.setOnClickListener(new PlayButtonClickListener(this,this));

            Button forwardButton = openDialog.findViewById(ViewIds.dialogForwardButton);

            forwardButton.setOnClickListener(new ForwardButtonClickListener(this,this));

            // The dialog, and the countdown below, start only while the activity is not finishing.
            if (!isFinishing()) {
                openDialog.show();

                final TextView countDownTextView = openDialog.findViewById(ViewIds.textTimeToClose);

                // Defaults to 5 and is replaced by the "time_out_popup_msg" setting when that
                // parses as an integer. An unparseable value is logged, and the default stays.
                int timeout = 5;
                String timeOut = SettingsUtil.getSettingValue("time_out_popup_msg");
                if (timeOut != null) {
                    try {
                        timeout = Integer.parseInt(timeOut);
                    }
                    catch (Exception ex) {
                        Log.d(LOG_TAG, "durante la lettura del parametro time out popup si è verificato l'errore:" + ex.getMessage());
                    }
                }

                // Each dialog gets a fresh Timer. The countdown task runs at once, with no delay,
                // and receives the timer, the dialog and the countdown view.
                final Timer timer = new Timer();
                timer.schedule(new CountdownTask(this,timeout, timer, openDialog, this, countDownTextView), 0);




            }
        }
        catch (Exception ex) {
            Log.d(LOG_TAG, "durante l'apertura della dialog si è verificato l'errore:" + ex.getMessage());
        }
    }

    /**
     * Accoda sull'handler l'aggiornamento della UI
     * @param manageUi flag passato al task di aggiornamento
     */
    public void postUpdate(boolean manageUi) {
        // The task runs on whatever thread messageHandler's looper uses, and it receives manageUi
        // unchanged.
        messageHandler.post(new ShowProgressRunnable(this,manageUi, this));
    }

    protected void openAppSelection() {
        try {
            // HomeNavigationTask takes a mode: 1 here, 2 in openFilterManager and 0 in onResume.
            // Failures are only logged.
            HomeNavigationTask task = new HomeNavigationTask(this, this, 1);

            task.execute();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "si è verificato l'errore " + ex.getMessage(), ex);
        }
    }

    protected void openFilterManager() {
        try {
            HomeNavigationTask task = new HomeNavigationTask(this, this, 2);

            task.execute();
        } catch (Exception ex) {
            Log.e(LOG_TAG, "si è verificato l'errore " + ex.getMessage(), ex);
        }
    }

    /**
     * Inizializza l'attivit&agrave;
     * @param savedInstanceState Stato salvato
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A VmPolicy built with no options turns off all VM-level StrictMode checks for the
        // process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // On API 24 and above, it requests storage and audio recording separately, both with
        // request code 1. No result handling appears in this class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            }

            if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.RECORD_AUDIO},
                    1);
            }
        }

        setupActionBar("Home", DrawableResources.home);
        getActionBar().setHomeButtonEnabled(false);
        getActionBar().setDisplayHomeAsUpEnabled(false);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(LayoutIds.home);
        } else {
            setContentView(LayoutIds.home);
        }
        notificationIcon = this.getResources().getDrawable(DrawableResources.notifica);

        infoIcon = this.getResources().getDrawable(DrawableResources.info);

        // The listView field is set here. moveBack, scrollToCursor and the voice handlers use it
        // without further setup.
        listView = findViewById(ViewIds.ListViewId);


        listView.setOnScrollListener(new HomeScrollListener(this));


        listView.setOnTouchListener(new HomeScrollTouchListener(this));

        // A new cursor-position thread starts on every onCreate.
        CursorPositionThread cursorPositionThread = new CursorPositionThread(this);
        cursorPositionThread.start();

        backButton = findViewById(ViewIds.backButton);
        backButton.setOnClickListener(new HomeButtonClickListener(this));
        backButton.setOnTouchListener(new HomeTouchStartListener(this));

        playButton = findViewById(ViewIds.playButton);
        playButton.setOnClickListener(new HomeShowDialogClickListener(this,this));

        repeatButton = findViewById(ViewIds.repeatButton);
        repeatButton.setOnClickListener(new RepeatButtonClickListener(this));

        forwardButton = findViewById(ViewIds.forwardButton);
        forwardButton.setOnClickListener(new HomeClickListener(this));
        forwardButton.setOnTouchListener(new HomeTouchListener(this));

        // The static handler is built only once. The SoundUtility active flag is reset only at
        // that moment.
        if (messageHandler == null) {
            SoundUtility.setActive(false);

            messageHandler = new HomeMessageHandler(this,this);
        }

        // Android keeps enabled notification listeners in this secure setting as a colon-separated
        // list of component names. The class name is matched with a substring test.
        String s = Settings.Secure.getString(this.getContentResolver(),
            "enabled_notification_listeners");
        String pkgName = Read4MeNotificationListenerService.class.getCanonicalName();
        // In the non-free app, a dialog is shown when the free edition's listener service is
        // enabled. pkgName then switches to the other listener class, so the check below tests the
        // listener that belongs to this edition.
        if (!LicenseUtil.isFreeApp(getApplicationContext())) {
            if (s != null) {
                if (s.contains(pkgName)) {
                    String chiudi = LabelUtility.resolveLabel("label_chiudi", this);
                    String titleNotificheFree = LabelUtility.resolveLabel("label_titolo_spiegazione_gestore_notifiche", this);
                    String bodyNotificheFree = LabelUtility.resolveLabel("label_notifiche_listener_free_attivo", this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(bodyNotificheFree).setTitle(titleNotificheFree).setCancelable(false)
                            .setNegativeButton(chiudi, new NotificationSettingsClickListener(this));
                    final AlertDialog alert = builder.create();

                    alert.show();
                    DialogUtil.styleDialog(alert);

                }
            }
            pkgName = Read4MeNotificationListener.class.getCanonicalName();
        }
        // The setup explanation is skipped only for a free app with pro purchased. Otherwise it
        // shows when the edition's listener is absent or when the setting is null.
        boolean notificationListenerEnabled = LicenseUtil.isFreeApp(getApplicationContext()) && LicenseUtil.isProPurchased(getApplicationContext());
        if (notificationListenerEnabled == false) {
            if (s == null || !s.contains(pkgName)) {

                String positiva = LabelUtility.resolveLabel("label_positive_button", this);
                String negativa = LabelUtility.resolveLabel("label_negative_button", this);
                String titleNotifiche = LabelUtility.resolveLabel("label_titolo_spiegazione_gestore_notifiche", this);
                String bodyNotifiche = LabelUtility.resolveLabel("label_spiegazione_gestore_notifiche", this);

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(bodyNotifiche).setTitle(titleNotifiche).setCancelable(false)
                        .setPositiveButton(positiva, new NotificationSettingsAltClickListener(this))
                        .setNegativeButton(negativa, new DialogCancelListener(this));
                AlertDialog alert = builder.create();
                alert.show();
                DialogUtil.styleDialog(alert);
            }
        }

        // Keeps the saved cursor instead of jumping to the last event.
        loadEvents(false);

        if (Read4MeActivity.serviceState != null) {
            Read4MeActivity.serviceState.registerHandler(messageHandler);
        }

        LabelUtility.showExplanationOnce(this, "label_spiegazioni_configurazione_app");

        // The promo dialog shows on each launch until the counter runs out. A counter that reads
        // Integer.MIN_VALUE becomes 4. Launches 1 to 4 store 3, 2, 1 and 0; launch 5 still shows
        // the dialog and then sets the flag, so the dialog appears 5 times in all.
        if (LicenseUtil.isProEdition) {
            if (LicenseUtil.isFreeApp(getApplicationContext())) {

                if (!SpeechFallback.getBoolean2(this, "dialog_licenza_promo_visualizzato")) {
                    LicenseUtil.showProRequiredDialog(this);
                    Integer contatore = SpeechFallback.getInteger(this, "contatore_dialog_licenza_promo_visualizzato");
                    if (contatore == Integer.MIN_VALUE) {
                        contatore = 4;
                    }
                    Log.d(LOG_TAG, "CONTATORE_DIALOG_LICENZA_PROMO_VISUALIZZATO: " + contatore);
                    if (contatore == 0) {
                        SpeechFallback.putBoolean(this, "dialog_licenza_promo_visualizzato", true);
                    } else {
                        contatore--;
                        SpeechFallback.putInteger(this, "contatore_dialog_licenza_promo_visualizzato", contatore);
                    }

                }
            }
        }

        // Both receivers are created here and registered in onResume.
        headsetPlugReceiver = new HeadsetPlugReceiver(this);
        bluetoothStateReceiver = new HeadsetPlugReceiver(this);


        if (LicenseUtil.isFreeApp(this)) {
            if (LicenseUtil.licenseResolved) {
                LicenseUtil.dismissPromo(this);
            }

        }

        Log.d(LOG_TAG, "onCreate: enabledListeners=" + s);

        // A "minimize" extra sends the task to the background right after setup.
        if (getIntent().getBooleanExtra("minimize", false)) {
            moveTaskToBack(true);
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu items are cached before updateMenuItems runs, because that method sets
        // visibility only when the references are present.
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.main, menu);

        disableListeningItem = menu.findItem(ViewIds.MENU_DISATTIVA_ASCOLTO);

        enableListeningItem = menu.findItem(ViewIds.MENU_ATTIVA_ASCOLTO);

        readingActiveItem = menu.findItem(ViewIds.MENU_LETTURA_ATTIVA);
        readingBluetoothItem = menu.findItem(ViewIds.MENU_LETTURA_ATTIVA_BLUETOOTH);
        readingHeadphonesItem = menu.findItem(ViewIds.MENU_LETTURA_ATTIVA_CUFFIE);
        readingDisabledItem = menu.findItem(ViewIds.MENU_LETTURA_DISATTIVA);
        readingPausedItem = menu.findItem(ViewIds.MENU_LETTURA_IN_PAUSA);

        // The promo-license item is disabled and hidden in the pro edition or when licensing is
        // off.
        if (LicenseUtil.isProEdition || !LicenseUtil.licensing) {
            MenuItem richiediLicenzaPromo = (MenuItem) menu.findItem(ViewIds.MENU_RICHIEDI_LICENZA_PROMO);
            if (richiediLicenzaPromo != null) {
                richiediLicenzaPromo.setEnabled(false);
                richiediLicenzaPromo.setVisible(false);
            }
        }


        updateMenuItems();
        // Restituisce True per rendere visibile il menu
        return true;
    }

    @Override
    protected void onDestroy() {
        // Saves the cursor, detaches both handlers from the shared service state, and clears the
        // static handler. Keep-screen-on is applied again when that setting is on, so standby
        // stays disabled after the activity is gone.
        try {
            Log.d(LOG_TAG, "onDestroy: posizioneCursore="+cursorPosition);

            SpeechFallback.putInteger(this, "ultima_posizione_visualizzata", cursorPosition);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "si è verificato un errore " + ex.getMessage(), ex);
        }
        if (Read4MeActivity.serviceState != null) {
            Read4MeActivity.serviceState.removeHandler(messageHandler);
            Read4MeActivity.serviceState.removeHandler(handler);
        }
        messageHandler = null;
        if (SettingsUtil.readBooleanSetting("mantieni_schermo_sempre_attivo")) {
            setStandbyDisabled(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit confirmation and the superclass is not called, so Android's default
        // back handling does not start from this key. Every other key goes to super.
        boolean chiamaSuper = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            confirmExit();

        } else {
            chiamaSuper = super.onKeyDown(keyCode, event);
        }
        return chiamaSuper;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        // Every branch still falls through to the superclass call at the end.
        if (id == ViewIds.MENU_PRIVACY_POLICY) {
            DialogUtil.openPrivacyPolicy(this, null);
        }
        else if (id == ViewIds.MENU_ESCI) {
            confirmExit();
        }
        else if (id == ViewIds.MENU_CANCELLA_MESSAGGI) {
            if (LicenseUtil.checkFeatureLicense(ViewIds.MENU_CANCELLA_MESSAGGI, this)) {
                confirmClearMessages();
            }
        }
        else if (id == ViewIds.MENU_INVIA_SEGNALAZIONE) {
            if (LicenseUtil.checkFeatureLicense(ViewIds.MENU_INVIA_SEGNALAZIONE, this)) {
                confirmSendReport();
            }
        }
        else if (id == ViewIds.MENU_IMPOSTAZIONI) {
            openPreferences();
        } else if (id == ViewIds.MENU_ATTIVA_ASCOLTO) {
            // Listening can be enabled only while a reading item shows reading as active. That
            // requires a license check, and otherwise an explanation is shown. On success it
            // stores the setting, starts listening and refreshes the menu.
            if ((readingActiveItem != null && readingActiveItem.isVisible()) ||
                    (readingBluetoothItem != null && readingBluetoothItem.isVisible()) ||
                    (readingHeadphonesItem != null && readingHeadphonesItem.isVisible())) {
                if (LicenseUtil.checkFeatureLicense(ViewIds.MENU_ATTIVA_ASCOLTO, this)) {
                    LabelUtility.showExplanationOnce(this, "label_spiegazioni_ascolto_comando");
                    SettingsUtil.setBooleanSetting("ascolto_attivo", true);
                    Toast.makeText(this, LabelUtility.resolveLabel("label_ascolto_attivato", getApplicationContext()),
                            Toast.LENGTH_SHORT).show();
                    startListening();
                    updateMenuItems();
                }
            } else {
                LabelUtility.showExplanation(this, "label_spiegazioni_no_listen_audio_disattivo");
            }
        } else if (id == ViewIds.MENU_DISATTIVA_ASCOLTO) {
            SettingsUtil.setBooleanSetting("ascolto_attivo", false);
            stopListening();
            Toast.makeText(this, LabelUtility.resolveLabel("label_ascolto_disattivato", getApplicationContext()),
                    Toast.LENGTH_SHORT).show();
            updateMenuItems();
        } else if (id == ViewIds.MENU_SELEZIONA_APPS) {
            openAppSelection();
        }  else if (id == ViewIds.MENU_GESTIONE_FILTRI) {
            openFilterManager();
        } else if (id == ViewIds.MENU_RICHIEDI_LICENZA_PROMO) {
            LicenseUtil.showPromoLicenseRequest(this);
        } else if (id == ViewIds.MENU_INFO_COMANDI_VOCALI) {
            openVoiceCommandInfo();
        }
        else if (id == ViewIds.MENU_LETTURA_ATTIVA) {
            // All five reading-state items toggle the same setting. Whichever of them is visible,
            // selecting it flips the state.
            toggleReading();
        } else if (id == ViewIds.MENU_LETTURA_DISATTIVA) {
            toggleReading();
        } else if (id == ViewIds.MENU_LETTURA_ATTIVA_BLUETOOTH) {
            toggleReading();
        } else if (id == ViewIds.MENU_LETTURA_ATTIVA_CUFFIE) {
            toggleReading();
        } else if (id == ViewIds.MENU_LETTURA_IN_PAUSA) {
            toggleReading();
        }

        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    protected void onPause() {
        // Saves the cursor, then undoes onResume. Standby is enabled again, and the four receivers
        // registered there are unregistered, which must mirror those registrations one for one.
        try {
            Log.d(LOG_TAG, "onPause: posizioneCursore="+cursorPosition);

            SpeechFallback.putInteger(this, "ultima_posizione_visualizzata", cursorPosition);
        } catch (Exception ex) {
            Log.e(LOG_TAG, "si è verificato un errore " + ex.getMessage(), ex);
        }

        if (SettingsUtil.readBooleanSetting("mantieni_schermo_sempre_attivo")) {
            setStandbyDisabled(false);
        }


        unregisterReceiver(headsetPlugReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        unregisterReceiver(mediaButtonReceiver);
        unregisterReceiver(eventCommandReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // handler is inherited from the base class. The instance is fetched here and registered
        // with the shared service state, and onDestroy removes it.
        handler = Read4MeEventHandler.getInstance(this, getResources());

        if (Read4MeActivity.serviceState != null) {
            Read4MeActivity.serviceState.registerHandler(handler);
        }

        // When a backup file exists, the refresh flag is set and a UI update is posted through
        // messageHandler.
        if (DatabaseUtil.hasBackupFile(this)) {
            needsRefresh = true;
            this.postUpdate(true);
        }
        if (SettingsUtil.readBooleanSetting("mantieni_schermo_sempre_attivo")) {
            setStandbyDisabled(true);
        }

        try {

            SoundUtility.isCommandWaiting();

        } catch (Exception ex) {
            Log.e(LOG_TAG, "si è verificato un errore " + ex.getMessage(), ex);
        }

        registerEventCommands();

        updateMenuItems();

        // Registrations here are undone in onPause. Adding or removing one here requires the same
        // change there.
        IntentFilter filter = new IntentFilter("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetPlugReceiver, filter);

        IntentFilter stateFilter = new IntentFilter();
        for (String action : headsetActions) {
            stateFilter.addAction(action);
        }
        // I register the receiver for all the actions I want to intercept
        registerReceiver(bluetoothStateReceiver, stateFilter);
        // the end of the virtual Bluetooth call (SCO) reaches the home handler through mediaButtonReceiver
        registerReceiver(mediaButtonReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));

        // Cancels any leftover progress dialog before HomeNavigationTask starts with mode 0.
        if (this.progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        HomeNavigationTask task = new HomeNavigationTask(this, this, 0);

        task.execute();


    }

    @Override
    protected void onStart() {

        super.onStart();

        // BIND_AUTO_CREATE starts the service if it is not running. The matching unbind happens in
        // onStop.
        Intent serviceIntent = new Intent(this,Read4MeService.class);

        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Unbinds only when serviceBound is set, and clears the flag so a second onStop does not
        // unbind twice.
        super.onStop();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }

    }

    @Override
    public void recreate() {
        // Overrides Activity.recreate without calling super, so no new instance is built. It
        // reloads events instead, jumping to the last event when the app is in the foreground and
        // otherwise keeping the saved cursor, then scrolls to it.
        loadEvents(AppUtil.isAppInForeground(this));

        scrollToCursor();
    }
}

/*
 * Foreground service that owns the database session, starts the background data reader thread and
 * drives speech recognition on request. The first onStartCommand, guarded by the static running
 * flag, calls initService: it opens the database, sets licence flags, starts the reader, sets up
 * text to speech and prunes rules of uninstalled apps. onStartCommand then goes foreground and
 * registers the headset receiver. Commands arrive as start intents or as Messenger messages
 * handled by CommandHandler, and a fresh SpeechRecognizer is created on each start.
 * updateNotification turns settings and audio routes into output flags and an icon, and onDestroy
 * tears the pieces down.
 */
package it.elredex.read4me.service;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import it.elredex.read4me.DrawableResources;
import it.elredex.read4me.StringResources;
import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.dao.ApplicazioneRegola;
import it.elredex.read4me.dao.ApplicazioneRegolaDao;
import it.elredex.read4me.dao.DaoSession;
import it.elredex.read4me.dao.Read4MeDaoMaster;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.reader.DataReaderThread;
import it.elredex.read4me.licensing.DatabaseUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.LicenseUtil;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.SpeechListener;
import it.elredex.read4me.licensing.NotificationUtil;
import it.elredex.read4me.receiver.Read4MeMediaButtonReceiver;
import it.elredex.read4me.receiver.Read4MeReceiver;
import it.elredex.sound.InstalledApps;
import it.elredex.sound.LookupTable;
import it.elredex.sound.SoundUtilityBase;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class Read4MeService extends Service implements TextToSpeech.OnInitListener {

    /**
     * Static so that getDaoSession can hand it to other classes. It is set at the end of database
     * setup in initService and cleared in onDestroy.
     */
    private static DaoSession daoSession;

    private static Read4MeDaoMaster.OpenHelper dbOpenHelper;

    private static Read4MeDaoMaster daoMaster;

    private static SQLiteDatabase database;

    private static LocationManager locationManager;

    private Handler handler;

    /**
     * Order matters, because HeadsetStateReceiver compares actions by index: 0 is the wired plug,
     * 1 the Bluetooth headset state and 2 the Bluetooth profile connection. onStartCommand
     * registers all three.
     */
    public static final String[] headsetActions = {
            Intent.ACTION_HEADSET_PLUG,
            "android.bluetooth.headset.action.STATE_CHANGED",
            "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"
    };

    HeadsetStateReceiver headsetReceiver;

    SpeechRecognizer speechRecognizer;

    SpeechListener recognitionListener;

    Read4MeReceiver eventReceiver = new Read4MeReceiver();

    /**
     * Becomes true after the first onStartCommand, so initService runs once per service lifetime.
     * onDestroy sets it back to false.
     */
    public static Boolean running = false; //service started?

    /**
     * Polls up to 20 times, 50 ms apart (about one second), for initService to publish the
     * session. If it is still null, the whole process exits with -1 instead of returning null. An
     * interrupted sleep is logged without advancing the counter, so that attempt is retried.
     */
    public static DaoSession getDaoSession() {
        long contaAttesa = 1L;
        while (daoSession == null && contaAttesa <= 20) {
            try {
                Thread.sleep(50L);
                Log.d(Read4MeService.class.getSimpleName(), "getDaoSession: eseguita Thread.sleep(50) " + contaAttesa);
                contaAttesa++;
            } catch (Exception e) {
                Log.e(Read4MeService.class.getSimpleName(), "si e' verificato l'errore " + e.getMessage());
            }
        }
        if (daoSession == null) {
            Log.d(Read4MeService.class.getSimpleName(), "getDaoSession: daoSession == null chiudo l'applicazione!");
            System.exit(-1);
        }

        return daoSession;
    }

    /**
     * Takes effect only after initService has created the reader thread; calls made before that
     * are dropped silently.
     */
    public static void registerHandler(Handler handler) {
        if (Read4MeActivity.serviceState != null) {
            Read4MeActivity.serviceState.addHandler(handler);
        }
    }

    //messenger per la ricezione dei comandi
    final Messenger messenger = new Messenger(new CommandHandler(this));

    /**
     * Shared by all instances. startListening does nothing while this is Spento, so a caller must
     * set another state through setState first.
     */
    static RecognitionState state = RecognitionState.Spento;

    public static void setState(RecognitionState state) {
        Read4MeService.state = state;
    }

    public static Read4MeDaoMaster.OpenHelper getDbOpenHelper() {
        return dbOpenHelper;
    }

    /**
     * Retries the start on a separate thread so the caller is not blocked; see DelayedStartTask.
     */
    private void scheduleStartListening() {
        Thread t = new Thread(new DelayedStartTask(this));
        t.start();
    }

    /**
     * Sets LicenseUtil.isProEdition to true when the device hash appears in the comma-separated
     * list from LookupTable entry 10. It also sets it when any account name that matches the email
     * pattern appears in the list from entry 11. It never resets the flag to false.
     */
    private void checkLicense() {
        Map<String, Boolean> ids = new HashMap<>();
        String[] codes = LookupTable.get(10).split(",");
        for (String code : codes) {
            ids.put(code, Boolean.TRUE);
        }

        String id = LicenseUtil.computeDeviceHash(this);
        Log.d(Read4MeService.class.getSimpleName(), "LicenzaUtil.getId: " + id);
        if (ids.containsKey(id)) {
            LicenseUtil.isProEdition = true;
        }


        try {
            Map<String, Boolean> mappa = new HashMap<>();
            String[] licenzeGratuite = LookupTable.get(11).split(",");
            for (String licenza : licenzeGratuite) {
                mappa.put(licenza, Boolean.TRUE);
            }

            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            // Any exception in this block is ignored and leaves the flag as the device check set
            // it.
            Account[] accounts = AccountManager.get(this).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    String possibleEmail = account.name;
                    Log.d(Read4MeService.class.getSimpleName(), "possibleEmail: " + possibleEmail);
                    if (mappa.containsKey(possibleEmail)) {
                        LicenseUtil.isProEdition = true;
                    }
                }
            }
        } catch (Exception e) {
        }


        Log.d(Read4MeService.class.getSimpleName(), "licenzaPromozionale: " + LicenseUtil.isProEdition);
    }

    /**
     * Called once from onStartCommand under the running guard. The session is published before the
     * reader thread starts and before rules are pruned, so code blocked in getDaoSession can
     * proceed.
     */
    protected synchronized void initService(Intent intent) {
        //inizializzo l'handler
        handler = new ServiceHandler(this);

        // Free and paid builds open different database names.
        String gestioneDBPro = LicenseUtil.isFreeApp(this) ? "sc-db" : "sc-db-pro";
        Read4MeDaoMaster.setRes(getResources());
        dbOpenHelper = new Read4MeDaoMaster.DevOpenHelper(this, gestioneDBPro, null);
        database = dbOpenHelper.getWritableDatabase();
        // Waits in 100 ms steps while another thread holds the lock, then closes and reopens the
        // writable handle before enabling write-ahead logging.
        while (database.isDbLockedByOtherThreads()) {
            try {
                Thread.sleep(100L);
            } catch (Exception e) {
                Log.e(Read4MeService.class.getSimpleName(), e.getMessage());
            }
        }
        database.isOpen();
        database.close();
        database = dbOpenHelper.getWritableDatabase();
        database.enableWriteAheadLogging();
        daoMaster = new Read4MeDaoMaster(database);
        daoSession = daoMaster.newSession();
        Log.d(Read4MeService.class.getSimpleName(), "initService: inizializzazione logger fatta !!");

        //inizializzo la licenza
        checkLicense();
        Log.d(Read4MeService.class.getSimpleName(), "initService: inizializzazione logger fatta !!");

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Log.d(Read4MeService.class.getSimpleName(), "initService: Read4MeActivity.gestoreRead4Me non avviato ..");
        Read4MeActivity.serviceState = new DataReaderThread(getApplicationContext(), locationManager, this);
        // When the free edition runs and the paid one is also purchased, the reader thread is
        // created but not started. onDestroy uses the inverse of this test to decide whether to
        // stop it.
        boolean terminaEsecuzione1Account = LicenseUtil.isFreeEdition(getApplicationContext()) && LicenseUtil.isProPurchased(getApplicationContext());
        // While a backup file exists, this skips settings loading, the reader start, storing the
        // intent and text to speech setup.
        if (!DatabaseUtil.hasBackupFile(this)) {
            //carico le impostazioni
            SettingsUtil.loadSettings();

            if (!terminaEsecuzione1Account) {
                Read4MeActivity.serviceState.start();
            }

            Read4MeActivity.serviceIntent = intent;

            // Passes this service as the TextToSpeech.OnInitListener, so onInit later receives the
            // engine status.
            SoundUtility.initTts(getApplicationContext(), this);
            Log.d(Read4MeService.class.getSimpleName(), "initService: SoundUtility.init()");
            SoundUtility.init();


            Log.d(Read4MeService.class.getSimpleName(), "initService: Read4MeActivity.gestoreRead4Me avviato ..");
        }
        Thread t = new Thread(new AppInitTask(this));
        t.start();

        // Listening starts off on every service start; updateNotification reads this setting to
        // choose the listening flags.
        SettingsUtil.setBooleanSetting("ascolto_attivo", false);

        RuleManager ruleManager = new RuleManager(getApplicationContext());

        ApplicazioneRegolaDao applicazioneRegolaDao = getDaoSession().getApplicazioneRegolaDao();

        // rimuovo dalle regole le applicazioni non più installate
        List<Regola> regole = ruleManager.loadAllRules();
        // For each rule, deletes the stored link of any app whose package is no longer installed.
        // Only database rows are deleted; the in-memory list being iterated is not modified.
        for (Regola regola : regole) {
            List<ApplicazioneRegola> applicazioni = regola.getApplicazioni();

            for (ApplicazioneRegola app : applicazioni) {
                boolean installato = InstalledApps.isPackageInstalled(getApplicationContext(), app.getPackagName());

                if (!installato)
                    applicazioneRegolaDao.delete(app);
            }

        }

        // Registers the event receiver for command broadcasts; onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("it.elredex.smartcontrol.EventCommand");
        registerReceiver(eventReceiver, intentFilter);


    }

    /**
     * Avvia il listening sul microfono
     */
    public void startListening() {
        Log.d(Read4MeService.class.getSimpleName(), "startListening: eseguo lo start listening");


        // Does nothing while state is Spento. During a call, or while speech is playing, it only
        // schedules a retry after one second. That retry comes back here, so retries continue
        // until both end or the state becomes Spento.
        if (!RecognitionState.Spento.equals(state)) {

            if (SoundUtilityBase.isInCall(getApplicationContext()) || SoundUtilityBase.isPlayingTTS()) {
                SoundUtility.onCreate(getApplicationContext());
                scheduleStartListening();
            } else {
                // A new recognizer is created on every start, once cancelListening has destroyed
                // the one still listening, if any.
                cancelListening();
                recognitionListener = SpeechListener.getInstance(StringResources.speech_prompt, StringResources.speech_not_supported, messenger, getApplicationContext());

                speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);

                speechRecognizer.setRecognitionListener(recognitionListener);

                Intent recognitionIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                recognitionIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
                // The listener was given the messenger, so it has a route back to CommandHandler.
                speechRecognizer.startListening(recognitionIntent);

                SoundUtility.onStart(getApplicationContext());

            }
        }
    }

    /**
     * interrompe il listening sul microfono
     */
    public void cancelListening() {
        // Does nothing when no recognizer exists, so callers run it before starting. Otherwise it
        // cancels and destroys the recognizer, drops it and the listener, and clears
        // SpeechListener.speaking.
        if (speechRecognizer != null) {
            Log.d(Read4MeService.class.getSimpleName(), "cancelListening: eseguo la cancel linstening");
            speechRecognizer.cancel();
            speechRecognizer.destroy();
            speechRecognizer = null;
            recognitionListener = null;
            SpeechListener.speaking = false;
        }
    }

    /**
     * stoppa il riconoscimento vocale
     */
    public void stopVoiceRecognition() {
        try {
            Log.d(Read4MeService.class.getSimpleName(), "stopRiconoscimentoVocale(): interrompo riconoscimento vocale");

            cancelListening();

            SoundUtility.activateHandsFree(getApplicationContext());
            SoundUtility.deactivateHandsFree(getApplicationContext());
        } catch (Exception e) {
            Log.e(Read4MeService.class.getSimpleName(), "stopRiconoscimentoVocale: si è verificato l'errore " + e.getMessage());
        }
    }

    /**
     * Blocks the calling thread for 500 ms between cancel and start. When CommandHandler calls it,
     * that is the handler's own thread.
     */
    public void restartListening() {
        try {
            Log.d(Read4MeService.class.getSimpleName(), "restartListeningWithPrompt(): riavvio il riconoscimento vocale");
            cancelListening();
            Thread.sleep(500);

            startListening();
        } catch (Exception e) {
            Log.e(Read4MeService.class.getSimpleName(), "restartListening: si è verificato l'errore" + e.getMessage());
        }
    }

    /**
     * Riavvia il riconoscimento vocale dopo aver atteso che il dialog si apra e si chiuda.
     */
    public void restartListeningWithPrompt() {
        try {
            Log.d(Read4MeService.class.getSimpleName(), "restartListeningWithPrompt(): interrompo riconoscimento vocale");

            cancelListening();
            Thread.sleep(500);

            // The prompt is spoken only when sound output is active; otherwise the wait below
            // simply times out.
            if (SoundUtility.isActive()) {
                SoundUtility.speakAll(LabelUtility.resolveLabel("speech_non_ho_capito", getApplicationContext()), getApplicationContext(), null);
            }

            Date now = new Date();

            // Waits up to 2 seconds, in 250 ms steps, for speech to begin, then in 100 ms steps
            // until it ends, then 500 ms more, so listening starts only after the prompt. If
            // speech never starts, the restart comes about 2.5 seconds after the cancel pause.
            while (!SoundUtility.isPlayingTTS() && new Date().getTime()-now.getTime()<2000) {
                try {
                    Thread.sleep(250);
                } catch (Exception e) {
                    Log.d(Read4MeService.class.getSimpleName(), "chiudiDialogOpen: error " + e.getMessage());
                }
            }

            boolean attendiTTS = SoundUtility.isPlayingTTS();
            while (attendiTTS) {
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    Log.d(Read4MeService.class.getSimpleName(), "restartListeningWithPrompt: error " + e.getMessage());
                }
                attendiTTS = SoundUtility.isPlayingTTS();
            }

            Thread.sleep(500);

            startListening();

        } catch (InterruptedException e) {
            Log.e(Read4MeService.class.getSimpleName(), "restartListening: si è verificato l'errore" + e.getMessage());
        }
    }

    private static final String TAG = Read4MeService.class.getSimpleName(); //etichetta per il logger

    /**
     * Notification state flags recomputed by updateNotification, where a null listening or
     * notListening flag leaves both unchanged.
     */
    Boolean listening = false;

    Boolean notListening = false;

    /**
     * After updateNotification, at most one of the output flags is true, and all are false when
     * the voice popup setting is off. A null output flag makes updateNotification return before
     * any change.
     */
    Boolean speakerOutput = false;

    Boolean earpieceOutput = false;

    Boolean bluetoothOutput = false;

    Boolean wiredHeadsetOutput = false;

    Boolean popupDisabled = false;

    /**
     * Binding clients receive the messenger, so their messages reach CommandHandler.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(Read4MeService.class.getSimpleName(), "onDestroy: BEGIN");

        synchronized (running) {
            running = false;
        }

        // This is the inverse of initService's test, so a reader thread left unstarted for that
        // reason is not stopped here.
        boolean eseguiShutdownMotoreGrafico = !LicenseUtil.isFreeEdition(getApplicationContext()) || !LicenseUtil.isProPurchased(getApplicationContext());

        if (Read4MeActivity.serviceState != null && eseguiShutdownMotoreGrafico) {
            try {

                Read4MeActivity.serviceState.setRunning(false);
                Read4MeActivity.serviceState.interrupt();

                Log.d(Read4MeService.class.getSimpleName(), "onDestroy: gestoreRead4Me.setAttivo(false)");

                // Loops while the thread is alive and its interrupt flag is clear. Because
                // interrupt was just called, it exits at once unless the thread has already
                // cleared the flag, for example by catching InterruptedException.
                while (Read4MeActivity.serviceState.isAlive() && !Read4MeActivity.serviceState.isInterrupted()) {
                    try {
                        Log.d(Read4MeService.class.getSimpleName(), "onDestroy: sto aspettando che gestoreRead4Me muoia");
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        Log.e(Read4MeService.class.getSimpleName(), "onDestroy: " + e.getMessage(), e);
                    }
                }
                Log.d(Read4MeService.class.getSimpleName(), "onDestroy:  gestoreRead4Me morto");

                Log.d(Read4MeService.class.getSimpleName(), "onDestroy:  OBDIIFactory destroy fatta ");

                Read4MeActivity.serviceState = null;
            } catch (Exception e) {
                Log.e(Read4MeService.class.getSimpleName(), "onDestroy: opssssssssss .... " + e.getMessage(), e);
            }
        }

        NotificationUtil.cancelNotification(getApplicationContext());

        SettingsUtil.persistSettings(getApplicationContext());

        SoundUtility.shutdown();

        stopSelf();

        Log.d(Read4MeService.class.getSimpleName(), "onDestroy: db.close()");

        // After this the session is null, so a later getDaoSession call waits about a second and
        // then exits the process.
        database.close();
        daoSession = null;

        cancelListening();

        AudioManager mAudioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        ComponentName mRemoteControlResponder = new ComponentName(getApplicationContext().getPackageName(), Read4MeMediaButtonReceiver.class.getName());
        mAudioManager.unregisterMediaButtonEventReceiver(mRemoteControlResponder);

        unregisterReceiver(eventReceiver);
        // The headset receiver is registered only during the first onStartCommand.
        unregisterReceiver(headsetReceiver);

        Log.d(Read4MeService.class.getSimpleName(), "onDestroy: daoSession=" + daoSession);
        Log.d(Read4MeService.class.getSimpleName(), "onDestroy: END");
    }

    /**
     * Recomputes every flag from settings and the current audio routes, then rebuilds notification
     * 1. The icon is listen-on when listening, the normal icon when speaker, Bluetooth or wired
     * output is chosen, and the no-speak icon otherwise.
     */
    final void updateNotification() {
        if (listening != null && notListening != null) {
            if (!SettingsUtil.readBooleanSetting("ascolto_attivo")) {
                listening = false;
                notListening = true;
            } else {
                listening = true;
                notListening = false;
            }
        }

        if (speakerOutput == null || earpieceOutput == null ||
                bluetoothOutput == null || wiredHeadsetOutput == null ||
                popupDisabled == null) {
            return;
        }

        // False only when Bluetooth hands-free sounds are on and reading without hands-free is
        // off. For example, true and false give !(true && true) = false: earpiece output, unless a
        // headset check below sets vivaVoce to true.
        boolean vivaVoceDefault = !(SettingsUtil.readBooleanSetting("suoni_vivavoce_bluetooth")
                && !SettingsUtil.readBooleanSetting("leggi_anche_senza_vivavoce_bluetooth"));

        boolean bluetoothAbilitato = SettingsUtil.readBooleanSetting("suoni_vivavoce_bluetooth");

        boolean cuffieFiliAbilitato = SettingsUtil.readBooleanSetting("suoni_vivavoce_bluetooth");

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth counts as available only if an adapter exists, is enabled and SoundUtility
        // reports it active.
        boolean bluetoothDisponibile = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && SoundUtility.isBluetoothActive();

        boolean notificaDisabilitata = SettingsUtil.readBooleanSetting("popup_messaggi_vocali_attivo") == false;

        AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean cuffieFiliConnesse = manager.isWiredHeadsetOn();

        boolean vivaVoce = vivaVoceDefault;

        if (cuffieFiliAbilitato && cuffieFiliConnesse) {
            vivaVoce = true;
        }

        if (bluetoothAbilitato && bluetoothDisponibile) {
            vivaVoce = true;
        }

        // With the popup setting off, every output flag is cleared and only popupDisabled is set.
        if (notificaDisabilitata) {
            popupDisabled = true;
            earpieceOutput = false;
            speakerOutput = false;
            bluetoothOutput = false;
            wiredHeadsetOutput = false;
        } else {
            if (vivaVoce) {
                earpieceOutput = false;
                speakerOutput = false;
                bluetoothOutput = false;
                wiredHeadsetOutput = false;
                popupDisabled = false;

                // Bluetooth wins over the wired headset when both qualify.
                if (bluetoothAbilitato && bluetoothDisponibile) {
                    bluetoothOutput = true;
                } else if (cuffieFiliAbilitato && cuffieFiliConnesse) {
                    wiredHeadsetOutput = true;
                }

                // The speaker is chosen only when neither Bluetooth nor the wired headset was
                // picked above.
                if ((!bluetoothAbilitato || !bluetoothDisponibile || notificaDisabilitata) &&
                        (!cuffieFiliAbilitato || !cuffieFiliConnesse)) {
                    speakerOutput = true;
                }
            } else {
                earpieceOutput = true;
                speakerOutput = false;
                bluetoothOutput = false;
                wiredHeadsetOutput = false;
                popupDisabled = false;
            }
        }

        int logoTrasparente = DrawableResources.ic_launcher_notify_bar_no_speak;

        if ((speakerOutput != null && speakerOutput) || (bluetoothOutput != null && bluetoothOutput) || (wiredHeadsetOutput != null && wiredHeadsetOutput)) {
            logoTrasparente = DrawableResources.ic_launcher_notify_bar;
        }

        // Listening overrides whichever output icon was chosen.
        if (listening != null && listening) {
            logoTrasparente = DrawableResources.ic_launcher_notify_bar_listen_on;
        }

        NotificationUtil.buildNotification(getApplicationContext(), 1, logoTrasparente, StringResources.app_name, HomeActivity.class);
    }

    private static final String CHANNEL_ID = "com.example.simpleapp";
    private static final String CHANNEL_NAME = "My Background Service";

    /**
     * Used on API 26 and later, where a notification needs an existing channel. Creating a channel
     * whose id already exists does not fail.
     */
    private void startForegroundNotification() {
        // Register channel
        NotificationChannel notificationChannel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_NONE
        );
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert notificationManager != null;
        notificationManager.createNotificationChannel(notificationChannel);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            Intent resultIntent = new Intent(getApplicationContext(), HomeActivity.class);

            TaskStackBuilder builder = TaskStackBuilder.create(getApplicationContext());
            builder.addNextIntentWithParentStack(resultIntent);

            notificationBuilder.setContentIntent(builder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        Notification notification = notificationBuilder
                .setOngoing(true)
                .setSmallIcon(DrawableResources.ic_launcher_notify_bar_no_speak)
                .setContentTitle("Read4Me")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory("service")
                .setChannelId(CHANNEL_ID)
                .build();
        // Uses id 1, the same id that onStartCommand and updateNotification pass to
        // NotificationUtil.buildNotification.
        startForeground(1, notification);
    }

    /**
     * Text-to-speech callback for the engine set up in initService. On success it sets the default
     * locale, only logs a missing or unsupported language, and schedules the hands-free stop in
     * either case.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            Locale locale = Locale.getDefault();


            Log.e("TTS", "onInit: locale=" + locale);

            int result = SoundUtility.setTtsLanguage(locale);

            if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported locale=" + locale);
            }

            SoundUtility.scheduleHandsFreeStop(getBaseContext());

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    /**
     * Initialises only while running is false; later starts go straight to action dispatch.
     * START_NOT_STICKY means the system does not restart the service after killing it unless new
     * start intents are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: BEGIN");

        Notification notifica = null;
        synchronized (running) {
            if (!running) { //service not started yet?
                initService(intent);
                notifica = NotificationUtil.buildNotification(getApplicationContext(), 1, DrawableResources.ic_launcher_notify_bar_no_speak, StringResources.app_name, HomeActivity.class);

                // On API 26 and later the foreground notification comes from
                // startForegroundNotification, and the one just built is not passed to
                // startForeground.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundNotification();
                } else
                    startForeground(1, notifica);

                IntentFilter intentFilter = new IntentFilter();
                for (String headsetAction : headsetActions)
                    intentFilter.addAction(headsetAction);

                headsetReceiver = new HeadsetStateReceiver(this);
                registerReceiver(headsetReceiver, intentFilter);

            }
            running = true; //service now started.
        }

        // Handled on every start. Any other action only ensures the service is initialised.
        if ("startListening".equals(intent.getAction())) {
            startListening();
        } else if ("stopRiconoscimentoVocale".equals((intent.getAction()))) {
            stopVoiceRecognition();
        }

        Log.d(TAG, "onStartCommand: END");

        return Service.START_NOT_STICKY;
    }

    /**
     * Only adds log lines after the base call.
     */
    @Override
    public void unbindService(ServiceConnection sConn) {
        super.unbindService(sConn);

        Log.d(TAG, "unbindService: BEGIN");
        Log.d(TAG, "unbindService: END");
    }

}

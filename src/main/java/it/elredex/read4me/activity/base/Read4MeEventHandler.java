/*
 * Receives service events as a Handler and turns each new application event into speech, a
 * confirmation request or a popup. handleMessage builds a display name and defers the message once
 * by 2.5 s. It then applies reading rules and speaks or asks for confirmation when a hands-free
 * device, a wired headset or a setting allows it. Last, it shows a popup if popups are on. One
 * static instance is shared, and the popup, dialog closing and recreation all act on whichever
 * activity was last set.
 */
package it.elredex.read4me.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import it.elredex.read4me.LayoutIds;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.entity.RegolaBase.ComportamentoLettura;
import it.elredex.read4me.reader.ReadEvent;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.TextRules;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.sound.AppUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Timer;

public class Read4MeEventHandler extends Handler {

	/**
	 * getInstance rebinds this to the latest activity, so the service is bound only once, through
	 * the application context, which outlives that first activity as this instance does.
	 */
	private static Read4MeEventHandler instance;

	/**
	 * Set by MessengerConnection; true only while serviceMessenger holds the service's Messenger.
	 */
	boolean connected;
	Messenger serviceMessenger = null;

	private ServiceConnection serviceConnection = new MessengerConnection(this);

	private static String cachedText = null;

	protected Activity activity;
	protected Resources resources;
	private Dialog dialog;

	private Timer closeTimer;

	public Read4MeEventHandler(Activity activity, Resources resources) {
		this.activity = activity;
		this.resources = resources;

		Intent intent = new Intent(activity, Read4MeService.class);
		// Binds on the application context with BIND_AUTO_CREATE; every construction adds a
		// binding, so callers go through getInstance.
		activity.getApplicationContext().bindService(intent, serviceConnection, Activity.BIND_AUTO_CREATE);
	}

	/**
	 * synchronized so two callers cannot both find instance null; the handler runs on the Looper
	 * of the thread that first calls this.
	 */
	public static synchronized Read4MeEventHandler getInstance(Activity activity, Resources resources) {
		if (instance == null) {
			instance = new Read4MeEventHandler(activity, resources);
		} else {
			instance.setActivity(activity);
			instance.setResources(resources);
		}
		return instance;
	}

	void sendStartListening(Message msg) {
		// Sends what = 1 with no data; before binding completes, serviceMessenger is null and the
		// exception is only logged, so the request is dropped.
		Message start = Message.obtain(null, 1, 0, 0);
		try {
			serviceMessenger.send(start);
		} catch (Exception e) {
			Log.e("Read4MeEventHandler","startListening: si è verificato l'errore " + e.getMessage(),e);
		}
	}

	private boolean dialogShowing = false;

	private boolean waitingConfirm = false;

	private void startConfirmListening(final EventoApplicativo aev, final Message msg) {
		Log.d("Read4MeEventHandler", "iniziaAscoltoConferma");
		
		// A separate thread, because ConfirmListenRunnable sleeps for several seconds.
		new Thread(new ConfirmListenRunnable(this, aev, msg, this.activity)).start();
	}

	void speakText(String text, Activity activity) {
		SoundUtility.speakText(text, activity, Locale.getDefault());
	}

	final void sendStopListening(Message msg) {
		Message stop = Message
				.obtain(null, 5, 0, 0);
		try {
			serviceMessenger.send(stop);
		} catch (Exception e) {
			Log.e("Read4MeEventHandler","startListening: si è verificato l'errore " + e.getMessage(),e);
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setResources(Resources resources) {
		this.resources = resources;
	}

	protected void showPopup(EventoApplicativo aev, String title, 
			String text, String packageApp) {
		// Only one popup at a time: an event that arrives while a dialog is assigned gets none.
		// Only closeDialog, or a failure while building it, resets dialog.
		if (dialog != null)
			return;
		
		try {
			// Assigned first; if any later step throws, the catch blocks reset it so a later event
			// can show a popup.
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(LayoutIds.message_dialog);

			Drawable appIcon = AppUtils.getAppIcon(activity.getApplicationContext(),
					packageApp);

			TextView titleText = dialog.findViewById(ViewIds.title);
			titleText.setText(title);
			
			TextView itemText = dialog.findViewById(ViewIds.text);
			itemText.setText(text);

			ImageView imgView = dialog.findViewById(ViewIds.image);
			imgView.setImageDrawable(appIcon);
			imgView.setOnClickListener(new PopupClickListener(this, aev));

			TextView insertDateText = dialog.findViewById(ViewIds.label_data_inserimento_evento);
			
			// The insertion time is formatted relative to now, with "dd MMMM HH:mm:ss" passed as
			// the date pattern.
			insertDateText.setText(LabelUtility.formatRelativeTime(
					aev.getTsInserimento(),
					new SimpleDateFormat("dd MMMM HH:mm:ss"),
					getActivity()
					)
			);

			dialog.findViewById(ViewIds.dialogButtonOK)
					.setOnClickListener(new DialogCloseListener(this, dialog));

			// For a finishing activity, the dialog stays assigned but is not shown and no
			// countdown starts.
			if (!activity.isFinishing()) {
				dialog.show();

				final TextView textViewTimeToClose = dialog
						.findViewById(ViewIds.textTimeToClose);

				// Stays 5 s when the setting is null or not an integer, e.g. "abc" logs the parse
				// error and keeps 5.
				int timeOutPopup = 5;

				String timeOut = SettingsUtil.getSettingValue("time_out_popup_msg");
				
				if (timeOut != null) {
					try {
						timeOutPopup = Integer.parseInt(timeOut);
					} catch (Exception e) {
						Log.d("Read4MeEventHandler","durante la lettura del parametro time out popup si è verificato l'errore:" + e.getMessage());
					}
				}

				// imposto il timeout per la chiusura della dialog
				final Timer timer = new Timer();
				// A delay of 0 starts the countdown at once on the timer's thread; the task
				// cancels this timer when done.
				timer.schedule(new CountdownTask(this, timeOutPopup, timer, dialog, textViewTimeToClose), 0);
			}
		} catch (Exception e) {
			dialog = null;
			Log.d("Read4MeEventHandler","durante l'apertura della dialog si è verificato l'errore:" + e.getMessage());
		} catch (Throwable tw) {
			dialog = null;
			Log.d("Read4MeEventHandler","durante l'apertura della dialog si è verificato l'errore:" + tw.getMessage());
		}
	}

	/**
	 * immediate true stops TTS at once; false polls every 100 ms until TTS ends, blocking the
	 * calling thread.
	 */
	public void closeDialog(boolean immediate) {
		try {
			Log.d("Read4MeEventHandler", "chiudiDialogOpen: BEGIN");

			if (!immediate)
				while (SoundUtility.isPlayingTTS())
					try {
						Thread.sleep(100);
					} catch (Exception e) {
						Log.d("Read4MeEventHandler","chiudiDialogOpen: error " + e.getMessage());
					}
			else
				SoundUtility.stopTts();

			Log.d("Read4MeEventHandler", "chiudiDialogOpen: dialogOpen != null="
					+ (dialog != null));
			if (dialog != null && dialog.isShowing()) {
				// A recreate of the current activity is queued only when a dialog was actually
				// showing.
				post(new RecreateRunnable(this));
				if (closeTimer != null) {
					closeTimer.cancel();
					closeTimer = null;
				}
				dialog.dismiss();
			}
		} catch (Exception e) {
			Log.d("Read4MeEventHandler","durante chiudiDialogOpen si è verificato l'errore:" + e.getMessage());
		} finally {
			// Cleared on every path, even when nothing was showing or dismiss threw, so showPopup
			// can build the next one.
			dialog = null;
			Log.d("Read4MeEventHandler", "chiudiDialogOpen: END");
		}
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// Messages are ignored until Read4MeActivity.serviceState is set; a Bundle without
			// "evento" makes ev null and the outer catch logs the exception.
			if (Read4MeActivity.serviceState != null) {
				if (activity != null) {
					AppUtil.applyTypeface(activity, 3);
				}

				Bundle b = msg.getData();
				ReadEvent ev = (ReadEvent) b.getSerializable("evento");

				if (ev.equals(ReadEvent.NuovoEventoApplicativo)) {
					EventoApplicativo aev = (EventoApplicativo) b
							.getSerializable("eventoApplicativo");
					if (aev != null) {
						try {
							String packageApp = null;
							String testo = aev.getDescrizione();
							String nomeApplicazione = "";
							ComportamentoLettura comportamentoLettura = null;

							// Only type 1 events can get a reading behaviour; other types keep it
							// null, so they skip speech and confirmation and can only reach the
							// popup.
							if (aev.getTipoEventoApplicativoFk().longValue() == 1L) {
								packageApp = (String) b
										.getSerializable("eventoPackageApp");

								nomeApplicazione = "";

								if (aev.getTipoEventoApplicativoFk().longValue() == 1L) {
									String label = LabelUtility
											.resolveLabel(
													"label_notifica_ricevuta",
													activity.getApplicationContext());

									nomeApplicazione = MessageFormat
											.format(label,
													AppUtil.getAppLabel(
															activity.getApplicationContext(),
															aev.getPackageApp()));
								}
								
								if (aev.getTipoEventoApplicativoFk().longValue() != 1L)
									nomeApplicazione = LabelUtility
										.resolveLabel(aev.getTipoEventoApplicativo()
												.getDescrizioneTipoEvento(),
												activity.getApplicationContext());

								// The reading waits 2.5 s: the message comes back once, that much
								// later, so the handler's thread is not held meanwhile.
								if (!b.getBoolean("letturaRinviata")) {
									b.putBoolean("letturaRinviata", true);
									// The copy is sent back to this handler, so the name is
									// computed again on the second pass before reading continues.
									Message rinviato = obtainMessage();
									rinviato.setData(b);
									sendMessageDelayed(rinviato, 2500);
									return;
								}
								
								// LEGGO IL CONTENUTO DEL MESSAGGIO
								if (aev.getPackageApp() != null) {
									RuleManager ruleManager = new RuleManager(
											getActivity().getApplicationContext());
									
									// Behaviour comes from the rule matching the package and the
									// raw description; TextRules then rewrites the text to be
									// spoken.
									comportamentoLettura = ruleManager.getReadingBehavior(
											aev.getPackageApp(), 
											testo
									);
									
									testo = TextRules
											.applyReadingRules(testo, aev.getPackageApp(), activity.getApplicationContext());
								}
							} else {
								try {
									nomeApplicazione = LabelUtility.resolveLabel(aev.getTipoEventoApplicativo().getDescrizioneTipoEvento(), activity);
								} catch (Exception e) {
									Log.e("Read4MeEventHandler","si è verificato un errore "
											+ e.getMessage(), e);
								}
							}

							// Check if bluetooth is enabled
							boolean vivavoceAttivo = false;
							
							// With the hands-free setting on, output is active only if an adapter
							// exists, is enabled and SoundUtility reports Bluetooth audio; with it
							// off, output always counts as active.
							SettingsUtil settingsUtil = new SettingsUtil();
							
							if (settingsUtil.isEnabled("suoni_vivavoce_bluetooth")) {
								BluetoothAdapter bluetoothAdapter = BluetoothAdapter
										.getDefaultAdapter();
								
								vivavoceAttivo = bluetoothAdapter != null && bluetoothAdapter.isEnabled() && SoundUtility.isBluetoothActive(); 
							} else {
								vivavoceAttivo = true;
							}
							
							if (!vivavoceAttivo) {
								AudioManager audio = (AudioManager) activity
									.getSystemService(Context.AUDIO_SERVICE);
								if (audio.isWiredHeadsetOn())
									vivavoceAttivo = true;
							}
							
							// A null setting counts as off.
							Boolean leggiSenzaVivavoce = new SettingsUtil().isEnabled("leggi_anche_senza_vivavoce_bluetooth");
							
							if ((leggiSenzaVivavoce != null && leggiSenzaVivavoce) || vivavoceAttivo) {
								if (comportamentoLettura != null) {
									// Leggi speaks at once through handlePopup; LeggiDopoConferma
									// starts the confirmation thread; other behaviours go on to
									// the popup step only.
									if (ComportamentoLettura.Leggi.equals(comportamentoLettura)) {
										SoundUtility.handlePopup(nomeApplicazione, testo, activity, aev.getId(), aev.getUriVocale());
									}
									else if (ComportamentoLettura.LeggiDopoConferma.equals(comportamentoLettura)) {
										// gestire la richiesta di conferma
										startConfirmListening(aev, msg);
									}
								}
							}

							// The popup depends only on this setting and showPopup's one-at-a-time
							// check; every type passes the original description, not the
							// rule-processed text.
							boolean mostraPopup = SettingsUtil
									.readBooleanSetting("popup_messaggi_attivo");

							switch (aev.getTipoEventoApplicativoFk().intValue()) {
							case 1:
							case 2:
							case 10:
							case 3:
							case 4:
							case 5:
							case 6:
							case 7:
								if (mostraPopup)
									showPopup(aev, nomeApplicazione,
											aev.getDescrizione(), aev.getPackageApp());

								break;
							default:
								if (mostraPopup)
									showPopup(aev, nomeApplicazione,
											aev.getDescrizione(), aev.getPackageApp());
								break;
							}
						} catch (Exception e) {
							Log.e("Read4MeEventHandler","si e' verificato l'errore " + e.getMessage());
						}
					} else {
						// A message without an application event recreates the activity instead.
						activity.recreate();
					}
				}
			}
		} catch (Exception e1) {
			Log.e("Read4MeEventHandler",e1.getLocalizedMessage(),e1);
		}
	}
}

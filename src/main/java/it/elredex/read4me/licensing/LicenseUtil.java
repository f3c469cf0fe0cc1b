/*
 * Decides which edition the running app counts as and whether a menu action is allowed, and shows
 * the dialogs that lead to the pro store page or to a promo licence email request. Edition state
 * lives in public static flags (isProEdition, licenseResolved, licensed) shared with the rest of
 * the app, so results depend on whatever last set them. checkFeatureLicense runs verifyLicense,
 * works out the current edition and looks the action up in a freshly built table from action ids
 * to allowed editions. A denied action gets a purchase dialog whose buy button reaches openProPage
 * through ProPurchaseListener. The device hash used by verifyLicense and the promo email is an MD5
 * of the Android id and build fields.
 */
package it.elredex.read4me.licensing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.util.Log;

import it.elredex.read4me.StringResources;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.sound.InstalledApps;
import it.elredex.sound.LookupTable;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LicenseUtil {

	
	/**
	 * When true, currentEdition and isFreeEdition treat the app as pprroo whatever its package
	 * name.
	 */
	public static boolean isProEdition	= false;
	/**
	 * Once true, an action whose table entry lacks the current edition is answered with licensed
	 * instead of showing the purchase dialog.
	 */
	public static boolean licenseResolved = false;
	public static String proPackageName = "it.elredex.read4me.acquistoInApp.pro";
	public static boolean licensing = false;
	public static boolean promoChecked = false;
	
	static boolean promoEnabled = false;
	
	static boolean trialOnly = false;
	
	/**
	 * Returns the MD5 of the string's default-charset bytes as 32 lowercase hex digits, or null if
	 * the runtime has no MD5 provider.
	 */
	public static String md5(String s) {
		String hexDigest = null;
	    try {
	        MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte[] messageDigest = digest.digest();

	        StringBuffer hexString = new StringBuffer();
	        for (int i=0; i<messageDigest.length; i++) {
	            // Masking with 0xFF maps a negative byte into 0 to 255, and the loop pads to two
	            // digits: byte -1 becomes "ff", byte 10 becomes "a" and then "0a".
	            String h = Integer.toHexString(0xFF & messageDigest[i]);
	            while (h.length() < 2) h = "0" + h;
	            hexString.append(h);
	        }
	        hexDigest = hexString.toString();

	    } catch(NoSuchAlgorithmException e) {
	        Log.e("LicenzaUtil",  "si e' verificato l'errore " + e.getMessage());
	    }
	    return hexDigest;
	}
	
	static boolean licensed = false;
	
	/**
	 * Maps a menu or view id to the editions allowed to use it, built anew on every call; the four
	 * menu actions and the supported PID list are limited to pprroo, and ids absent from the map
	 * are open to every edition.
	 */
	private static Map buildFeatureEditions(){
		Map fe = new HashMap();
		List pro = new ArrayList();
		pro.add(Edition.pprroo);
		List free = new ArrayList();
		free.add(Edition.ffrreeee);
		free.add(Edition.pprroo);
		fe.put(ViewIds.MENU_CANCELLA_MESSAGGI, pro);
		fe.put(ViewIds.MENU_CREA_FILTRO, pro);
		fe.put(ViewIds.MENU_CREA_DIZIONARIO, pro);
		fe.put(ViewIds.MENU_ATTIVA_ASCOLTO, pro);
		fe.put(ViewIds.ListViewIdPidSupportati, pro);
		
		return fe;
	}
	
	/**
	 * Shows a non-cancelable dialog whose positive button emails a promo licence request through
	 * SupportEmailListener and whose negative button cancels it; any failure while resolving
	 * labels or showing is only logged.
	 */
	public static void showPromoLicenseRequest(Activity context){
    	try {
    		String label_title_richiesta_licenza_promo = LabelUtility.resolveLabel("label_title_richiesta_licenza_promo", context); 
        	String label_richiesta_licenza_promo = LabelUtility.resolveLabel("label_richiesta_licenza_promo", context); 
        	String label_positive_button = LabelUtility.resolveLabel("label_positive_button",context);    
        	String label_negative_button = LabelUtility.resolveLabel("label_negative_button", context); 
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(label_richiesta_licenza_promo)
            .setTitle(label_title_richiesta_licenza_promo)
            .setCancelable(false)
            .setPositiveButton(label_positive_button, new SupportEmailListener(context))
            .setNegativeButton(label_negative_button, new DialogCancelListener());
            AlertDialog alert = builder.create();
        	alert.show();
        	DialogUtil.styleDialog(alert);
    	}
    	catch(Exception e){
    		Log.e("LicenzaUtil",  "si e' verificato l'errore " + e.getMessage());
    	}
	}
	
	/**
	 * True only when the package name equals the base app package, regardless of the edition
	 * flags.
	 */
	public static boolean isFreeApp(Context context){
		boolean r;
		r = context.getPackageName().equals("it.elredex.read4me");
		return r;
	}

	public static void dismissPromo(Activity context) {
		
	}
	
	/**
	 * Same package test as isFreeApp, except that a set isProEdition forces false.
	 */
	public static boolean isFreeEdition(Context context){
		boolean r = false;
		if(isProEdition){
			r=false;
		}
		else{
			r = context.getPackageName().equals("it.elredex.read4me");
		}
		return r;
	}
	
	/**
	 * Opens the store listing of the pro package unless it is already installed, then tracks the
	 * opening as an analytics event. context must be an Activity, since it is cast before anything
	 * else, and its Application must be a Read4MeApplication.
	 */
	public static void openProPage(Context context, String nomeAzioneIniziale){
		if(isProPurchased(context))
			return;
		
		Activity activity = (Activity) context;
		
		String readForMeProPackageName = "it.elredex.read4me.pro";
		Intent mercatoApp;
		// The market: scheme needs a store app; when none handles it, ActivityNotFoundException
		// switches to the store's web page, and a failure there is not caught.
		try {
			mercatoApp = 
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + readForMeProPackageName));
			context.startActivity(mercatoApp);
		} catch (ActivityNotFoundException e) {
			mercatoApp= new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + readForMeProPackageName));
			context.startActivity(mercatoApp);
		}
		
		// The flag marks whether an opening was already tracked: until it is set the event is
		// named prima_apertura_scheda, afterwards apertura_scheda.
		boolean s = SpeechFallback.getBoolean2(context, "schedaApertaRead4MeProSegnalata");
		String nomeAzione = "apertura_scheda";
		if(!s){
			nomeAzione = "prima_apertura_scheda";
		}
		Read4MeApplication read4MeApplication = (Read4MeApplication) activity.getApplication();
		read4MeApplication.trackEvent(nomeAzione, "READ4ME PRO", nomeAzioneIniziale, Long.valueOf(1));
		// The flag is written only after trackEvent, so if tracking throws, the next opening is
		// reported as the first again.
		if(!s){
			SpeechFallback.putBoolean(context, "schedaApertaRead4MeProSegnalata", Boolean.valueOf(true));
		}
	}
	
	/**
	 * Opens a chooser for an ACTION_SEND intent typed text/csv with one recipient, a subject, a
	 * body and, when attachmentFile is not null, a file: URI built from its path; any exception, a
	 * null text included, is only logged.
	 */
	public static void sendEmail(String emailTo, String subject, String text, File attachmentFile, Context context) {
		try{

			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailTo});
			emailIntent.setType("text/csv");
			emailIntent .putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
			emailIntent .putExtra(android.content.Intent.EXTRA_TEXT, text.toString());
			if(attachmentFile!=null)
				emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+attachmentFile));  
				
			context.startActivity(Intent.createChooser(emailIntent, LabelUtility.resolveLabel("label_seleziona_client_posta", context)));
		}
		catch (Exception e) {
			Log.e("LicenzaUtil", e.getMessage(),e );
		}
	}
	
	/**
	 * Pro counts as purchased when the pro package is installed on the device, as InstalledApps
	 * reports it.
	 */
	public static boolean isProPurchased(Context context){
		return InstalledApps.isPackageInstalled("it.elredex.read4me.pro", context);
	}

	
	/**
	 * Never returns null: pprroo when isProEdition is set, ffrreeee when the package is the base
	 * app, pprroo for any other package.
	 */
	public static Edition currentEdition(Context context){
		Edition r = null;
		if(isProEdition)
			r = Edition.pprroo;
		else if(isFreeEdition(context))
			r = Edition.ffrreeee;
		else
			r = Edition.pprroo;
		return r;
	}
	
	/**
	 * Returns true when the action may run. Example: MENU_CREA_FILTRO allows only pprroo, so a
	 * base-package app with isProEdition false finds no match; it then returns licensed if
	 * licenseResolved is set, otherwise shows the purchase dialog and returns false.
	 */
	public static boolean checkFeatureLicense(int idAction, Activity context){
	
		verifyLicense(context);
		
		Edition currentEdition = LicenseUtil.currentEdition(context);
		Map featureEditions = buildFeatureEditions();
		Edition edition = null;
    	
    	List editions =  (List)featureEditions.get(idAction);
    	// An action not listed in the table is allowed for every edition.
    	if(editions==null)
    		return true;
    	
    	for (Iterator iterator = editions.iterator(); iterator.hasNext();) {
			edition = (Edition) iterator.next();
			if(edition == currentEdition)
				return true;
		}
    	// A resolved licence only decides the denied case; it never blocks an action the table
    	// allows.
    	if(licenseResolved)
    		return licensed;
    	
		// idAction is also read as a text resource, so it must name one or this throws; the text
		// goes to the buy button as the action label reported to analytics.
		String id_funzione = context.getText(idAction).toString();
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	String message = "";
        message += LabelUtility.resolveLabel("label_msg_funzione_a_pagamento_update_enable",context);
    	builder.setMessage(message)
    	.setTitle(StringResources.label_title_msg_funzione_a_pagamento)
    	.setCancelable(false);

    	// Buttons are set on the created dialog: the negative one only closes it, the positive one
    	// opens the pro store page.
    	AlertDialog alert = builder.create();
    	alert.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, context.getResources().getString(StringResources.label_chiudi), new CancelClickListener());
    	alert.setButton(android.app.AlertDialog.BUTTON_POSITIVE, LabelUtility.resolveLabel("label_compra",context), new ProPurchaseListener(context, id_funzione));
    	alert.show();
    	DialogUtil.styleDialog(alert);
    	return false;
	}
	
	/**
	 * For any package other than the base app, compares the current device hash with the value
	 * stored under a key taken from LookupTable, and writes an empty string there when they
	 * differ, which includes the case where nothing was stored yet.
	 */
	public static void verifyLicense(Context context) {
		AppUtil.applyTypeface(context, 3);
		boolean isFreeApp = LicenseUtil.isFreeApp(context);
		if(!isFreeApp){
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			String deviceHash = computeDeviceHash(context);
			String chiaveStoricoProposte = LookupTable.get(22);
			if(!deviceHash.equals(pref.getString(chiaveStoricoProposte, ""))){
				SpeechFallback.putString(context, chiaveStoricoProposte, "");
			}
		}//end if(!isFreeApp)
	}
	
	/**
	 * Hashes with md5 the Android id followed by the build id, release, device, brand and board,
	 * joined without separators, so the hash changes when any of them changes.
	 */
	public static String computeDeviceHash(Context context){
		ContentResolver cr = context.getContentResolver();
		String android_id = Secure.getString(cr,  Secure.ANDROID_ID);   
        
		final String deviceSignature = 
								new StringBuffer()
								.append(android_id)
								.append(Build.ID)
								.append(Build.VERSION.RELEASE)
								.append(Build.DEVICE)
								.append(Build.BRAND)
								.append(Build.BOARD).toString();
		String md5 = md5(deviceSignature);
		return md5;
	}

	/**
	 * Shows a non-cancelable dialog whose positive button opens a store page through
	 * MarketOpenListener and whose negative button only closes it; it always returns false.
	 */
	public static boolean showProRequiredDialog(Context context) {

		verifyLicense(context);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder
		    .setMessage(LabelUtility.resolveLabel("label_msg_licenza_propozionale", context))
	         .setTitle(StringResources.label_title_msg_funzione_a_pagamento)
	         .setCancelable(false)
	         .setNegativeButton(StringResources.label_chiudi, new DismissClickListener())
	         .setPositiveButton(StringResources.label_visualizza, new MarketOpenListener(context));	 
		AlertDialog alert = builder.create();
		alert.show();
		 DialogUtil.styleDialog(alert);
		 
		 return false;
	}
	
	
	
}

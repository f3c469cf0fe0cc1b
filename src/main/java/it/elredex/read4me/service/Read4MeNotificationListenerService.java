/*
 * Reads the title and text of each posted notification, either through reflection on RemoteViews
 * (up to API 19) or from the notification extras. It then normalises the text per package, drops
 * notifications whose text repeats a recently stored event, and consults RuleManager for removal,
 * title and exclusion rules. Accepted notifications are stored through EventBo, and their
 * StatusBarNotification is kept in a static map keyed by the new event id.
 * cancelPendingNotification can later use that id to cancel the system notification through the
 * instance saved in serviceInstance. Notifications from the smartcontrol packages are spoken at
 * once and always cancelled.
 */
package it.elredex.read4me.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.dao.entity.RegolaBase;
import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.licensing.AppUtil;
import it.elredex.read4me.licensing.LabelUtility;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.SpeechFallback;
import it.elredex.read4me.licensing.TextRules;
import it.elredex.sound.AppUtils;
import it.elredex.sound.FileUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi") public class Read4MeNotificationListenerService extends NotificationListenerService {
    private String logTag = Read4MeNotificationListenerService.class.getSimpleName();
    private Map activeNotifications;
    
    /**
     * Maps the Long event id returned by createNotificationEvent to the posted
     * StatusBarNotification. It is filled in onNotificationPosted and emptied by
     * cancelPendingNotification.
     */
    private static Map pendingNotifications = new HashMap();
    
    /**
     * Set only after an event has been stored, so it is non-null whenever pendingNotifications
     * holds an entry.
     */
    static NotificationListenerService serviceInstance;
    
    @SuppressLint("NewApi")
    private Bundle getNotificationExtras(Notification notification) {
        Bundle extras = null;
        try {
            Field extrasField = notification.getClass().getDeclaredField("extras");
            extrasField.setAccessible(true);
            extras = (Bundle) extrasField.get(notification);
        } catch (final Exception e) {
        	 Log.w(logTag, "Failed to access extras on Jelly Bean.");
        }
        return extras;
    }
    
    /**
     * Builds the path of the public Download folder under external storage. Voice-message copies
     * are written there.
     */
    private static String getDownloadDirectory(Context context) {
		return new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).
	            append("/").
	            append(Environment.DIRECTORY_DOWNLOADS).toString();
	}
    
    /**
     * Legge i testi impostati con setText nelle azioni della RemoteViews, indicizzati per id della view
     */
    private HashMap getSetTextActions(RemoteViews notification) {
		// Keys are boxed Integer view ids. A later setText on the same view overwrites an earlier
		// one, and the int ids looked up later autobox to matching keys.
		HashMap paragrafi = new HashMap();
			
		try {
			// Use reflection to read the remote views of the Notification.
		    Class remoteViewsClass = notification.getClass();
		    Field actionsField = null;
		    try {
		    	actionsField = remoteViewsClass.getDeclaredField("mActions");
		    }catch(Exception ex) {
		    	Log.e(logTag , ex.getMessage(), ex);
		    } 
		    ArrayList<Parcelable> actions = null;
		    if(actionsField!=null) {
		    	actionsField.setAccessible(true);
		    	actions = (ArrayList<Parcelable>) actionsField.get(notification);
		    }
			if(actions!=null) {
		        for (Parcelable p : actions) {
		        	
		            // Each action is flattened into a fresh Parcel and read back from position 0.
		            // The parcel is recycled on every skip and after each parse.
		            Parcel parcel = Parcel.obtain();
		            p.writeToParcel(parcel, 0);
		            
		            // The tag tells which type of action it is
		            parcel.setDataPosition(0);
		            int tag = parcel.readInt();
		            // Only actions whose first int reads 2 are parsed; all others are skipped.
		            if (tag != 2) {
		              parcel.recycle();
		              continue;
		            }
		            
		            // View ID
		            int viewId = parcel.readInt();
		            
		            // Method name
		            String methodName = parcel.readString();
		            if (methodName == null) {
		                parcel.recycle();
		                continue;
		            }
		            else if (methodName.equals("setText")) {
		                
		            	// Parameter type
		            	parcel.readInt();
		            	
		            	// The parameter-type int is skipped first, so the parcel position sits on
		            	// the CharSequence written for setText.
		            	CharSequence text =  TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
		            	
		            	paragrafi.put(viewId, text);
		            	
		            }
		 
		            parcel.recycle();  
		        }
			}
      } 
      catch (final Exception e) {
          Log.e(logTag , e.getMessage(), e);
      }
		return paragrafi;
	}
	
	/**
	 * Cancella la notifica associata all'identificativo e la rimuove da quelle in attesa
	 */
	public static void cancelPendingNotification(Long identificativoDaScartare, Context c) {
		// An unknown id is a no-op. A known id cancels the system notification by its key and
		// removes the map entry.
		if(pendingNotifications.containsKey(identificativoDaScartare)) {
			StatusBarNotification notificheNonLette = (StatusBarNotification)pendingNotifications.get(identificativoDaScartare);
			serviceInstance.cancelNotification(notificheNonLette.getKey());
			pendingNotifications.remove(identificativoDaScartare);
		}
	}
	
    private boolean shouldDiscard(StatusBarNotification sbn) {
    	boolean isNotificaDaScartare = false;
    	// Notifications from these two platform packages are marked as discarded, which blocks
    	// further processing unless a voice message was found.
    	if(sbn.getPackageName().equals("com.android.vending")
    			|| sbn.getPackageName().equals("com.android.providers.downloads")) {
    		Log.d(logTag, "**********  isNotificaDaScartare scartata notifica con sbn.getPackageName()="+sbn.getPackageName());
    		isNotificaDaScartare = true;
    	}
		return isNotificaDaScartare;
	}
    
	
    /**
     * Verifica se è attiva la ricezione delle notifiche per il package
     */
    private boolean isReceivingEnabled(String packageName) {
    	// The per-package switch is a boolean stored under the package name plus a suffix, for
    	// example "com.example.chat.attivaRicezioneNotifica".
    	String packageCanaleSpecifico = packageName + ".attivaRicezioneNotifica";
    	return SpeechFallback.getBoolean2(this.getApplicationContext(), packageCanaleSpecifico);
    }
    

    @Override
    public void onCreate() {
    	super.onCreate();
    	this.activeNotifications = new HashMap();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
         Log.i(logTag, "**********  onNotificationPosted");

         boolean rimuovi = false;
         boolean notificheProprieApp = false;

         //Verifica Notifiche proprie
         if(sbn.getPackageName().equals("it.elredex.smartcontrol") || sbn.getPackageName().equals("it.elredex.smartcontrol.pro")) {
     		notificheProprieApp = true;
     	 }

	 	//Verifica se è attiva la ricezione delle notifiche per il package
         if(isReceivingEnabled(sbn.getPackageName()) || notificheProprieApp) {
        	 Resources res = getApplicationContext().getResources();
             // Framework view ids, resolved by name, are used to pick the title, big text and text
             // out of the RemoteViews texts.
             int titleId = res.getIdentifier("android:id/title", null, null);
             int bigTextId = res.getIdentifier("android:id/big_text", null, null);
             int textId = res.getIdentifier("android:id/text", null, null);
             
             // The expanded view is preferred, and the collapsed contentView is the fallback.
             RemoteViews bigContentView = sbn.getNotification().bigContentView;
             if (bigContentView == null) {
            	 bigContentView = sbn.getNotification().contentView;
             }
             
             String title="",bigText="",text="";
             Uri vocalMessage = null;
             
             // Up to KitKat the texts come from parsing RemoteViews actions. Later versions read
             // the standard extras keys.
             if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
	             HashMap paragrafi = getSetTextActions(bigContentView);
	             for(Object key : paragrafi.keySet()) {
	             	Object value = paragrafi.get(key);
	             	Log.d(logTag, "**********  onNotificationPosted bigContentView ("+key+", "+value+")");
	             }
	             if(paragrafi.get(titleId)!=null) title = paragrafi.get(titleId).toString();
	             if(paragrafi.get(bigTextId)!=null) bigText = paragrafi.get(bigTextId).toString();
	             if(paragrafi.get(textId)!=null) text = paragrafi.get(textId).toString();
             }else{//Android version > 4.4
	             Bundle extras = getNotificationExtras(sbn.getNotification());
	             if (extras.getCharSequence("android.title") != null) {
	     			 title = extras.getCharSequence("android.title").toString();
	     		 }
	             if (extras.getCharSequence("android.bigText") != null) {
	     			 bigText = extras.getCharSequence("android.bigText").toString();
	     		 }
	             if (extras.getCharSequence("android.text") != null) {
	     			 text = extras.getCharSequence("android.text").toString();
	     		 }
	             
	             // Messaging-style messages exist from Android 7.0 (API 24) on
	             List<Notification.MessagingStyle.Message> messages = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
	            		 ? Notification.MessagingStyle.Message.getMessagesFromBundleArray(extras.getParcelableArray("android.messages"))
	            		 : new ArrayList<Notification.MessagingStyle.Message>();
	             if(messages.size()>0) {
	            	 Notification.MessagingStyle.Message lastMessage = messages.get(messages.size()-1);
	            	 if(AppUtils.audioMessagesEnabled && lastMessage!=null && lastMessage.getDataMimeType()!=null
	            			 && lastMessage.getDataMimeType().toString().indexOf("audio/ogg")!=-1) {
	            		 vocalMessage = lastMessage.getDataUri();
	            		 //Copia il messaggio vocale in un file nella cartella Download
	            		 try {
		            		 String outputFileWav = getDownloadDirectory(getApplicationContext()) + "/" + new Date().getTime();
		            		 FileUtil.copyFile(vocalMessage, outputFileWav, getApplicationContext());
		            		 vocalMessage = Uri.parse(outputFileWav);
	            		 }catch(Exception ex) {}
	            	 }
	             }
	             
	             // For packages other than com.whatsapp, each inbox line is appended after ".\n".
	             // For example, text "A" with lines "x" and "y" becomes "A.\nx.\ny".
	             if(!sbn.getPackageName().equals("com.whatsapp")) {
		             CharSequence[] cs = (CharSequence[])extras.get("android.textLines");
		             if (cs!=null && cs.length>0) {
		            	 for (int i=0; i<cs.length; i++) {
		            		 text += ".\n" + cs[i].toString();
		            	 }
		             }
	             }
             }
	         
	  		//Rimuovo dal titolo di Whatsapp la parte tra parentesi e i due punti
	  		if(sbn.getPackageName().equals("com.whatsapp")) {
	  			// Cuts the com.whatsapp title at the first "(" and strips every colon. For
	  			// example, "Chat (3 messages)" becomes "Chat ".
	  			if(title.contains("(")) {
	  				title = title.substring(0,title.indexOf("("));
	  			}
	  			title = title.replaceAll(":", "");
	  		}
	  		
	 		
	 		Log.d(logTag, "**********  onNotificationPosted title="+title);
	 		Log.d(logTag, "**********  onNotificationPosted bigText="+bigText);
	 		Log.d(logTag, "**********  onNotificationPosted text="+text);
	 		Log.d(logTag, "**********  onNotificationPosted sbn.getPackageName()="+sbn.getPackageName());
	 		
	 		// An empty big text falls back to the plain text, so later steps work on a single body
	 		// string.
	 		bigText = (bigText.isEmpty()) ? text : bigText; //Preferisco la parte bigText, al posto del text
	 		
	 		boolean scartare = shouldDiscard(sbn);
	 		
	 		EventBo eventBoEntity = new EventBo(getApplicationContext());
	 		
	 		// For com.twitter.android, the body is cut at the first "/" and the last word before
	 		// it is dropped. For example, "a b c x/y" gives "a b c x", which becomes "a b c".
	 		if(sbn.getPackageName().equals("com.twitter.android")
	 				&& bigText!=null && bigText.contains("/")){
	 			String prefissoMessaggio = bigText.substring(0, bigText.indexOf("/"));
				String[] parole = prefissoMessaggio.split(" ");
				prefissoMessaggio="";
				for(int i=0; i<parole.length-1; i++) {
					if(!prefissoMessaggio.isEmpty()) {
						prefissoMessaggio += " ";
		        	}
					prefissoMessaggio += parole[i];
				}
				bigText = prefissoMessaggio;
	 		}
 	 		
	 		RuleManager ruleManager = new RuleManager(getApplicationContext());
    		// Sets how many recent stored events of the same package are compared. It is 1 by
    		// default and 50 for com.whatsapp and com.twitter.android.
    		int maxCachedNotifications = 1;
    		
    		if(sbn.getPackageName().equals("com.whatsapp") || sbn.getPackageName().equals("com.twitter.android")) {
    			maxCachedNotifications = 50;
    		}
	 		
    		// Una notifica già salvata con lo stesso testo viene scartata
    		for(EventoApplicativo entity : (List<EventoApplicativo>)eventBoEntity.findEventsByPackage(sbn.getPackageName(), maxCachedNotifications)) {
    			
	    		// A stored description with the "title:\n" prefix removed that equals the body
	    		// marks the notification as a duplicate. For example, "T:\nhi" matches title "T"
	    		// with body "hi". The body then falls back to the plain text.
	    		if(entity!=null && entity.getDescrizione()!=null && entity.getDescrizione().replace(title+":\n", "").equals(bigText)) {
	    			scartare = true;
	    			bigText = text;
	    		}
    		}

    		// This full "title:\nbody" string is what the rules match against, and it is the
    		// default text stored.
    		String notificaCompleta = title+":\n"+bigText;
    		
    		if(sbn.getPackageName().equals("com.google.android.talk")
    				|| sbn.getPackageName().equals("com.whatsapp")) {
    		}
    		
	 		
	 		// A voice message is processed even when the notification was marked as discarded or
	 		// duplicate.
	 		if(!scartare || vocalMessage!=null) {
	            //Notifica da elaborare
				
	            RegolaBase.ComportamentoRimozione comportamentoRimozione = ruleManager.getRemovalBehavior(sbn.getPackageName(), notificaCompleta);
	            Log.d(logTag, "**********  onNotificationPosted comportamentoRimozione="+comportamentoRimozione);
	            // Removal happens when the rule says Rimuovi, and always for the smartcontrol
	            // packages.
	            rimuovi = RegolaBase.ComportamentoRimozione.Rimuovi.equals(comportamentoRimozione) || notificheProprieApp;
	            
	            Log.d(logTag, "**********  onNotificationPosted rimuovi="+rimuovi);
	            
	            if(rimuovi) {
	                cancelNotification(sbn.getKey());
	            }
	    			
	
	 		    // The read4me packages are never stored or spoken. The contains test also covers
	 		    // any package name with this prefix.
	 		    if(!sbn.getPackageName().contains("it.elredex.read4me") && !sbn.getPackageName().contains("it.elredex.read4me.pro")) {
	 		    	
	                Context context = getApplicationContext();
	                
	                // At least one of title and body must be non-empty.
	                if(title!=null && bigText!=null && (!title.isEmpty() || !bigText.isEmpty())){
	                	
	                	String packageName = sbn.getPackageName();
	                	
			        	String abbreviazionePackage = AppUtil.getAppLabel(context, packageName);
			
			        	boolean rimuoviTitolo = ruleManager.isTitleToRemove(packageName, notificaCompleta);
			        	// The smartcontrol packages, and packages whose title rule matches, use
			        	// the body alone.
			        	String notifica = (!notificheProprieApp && !rimuoviTitolo) ? notificaCompleta : bigText;
			        	
			        	
			        	// Text equal to the app label carries no content and is skipped.
			        	if(!abbreviazionePackage.equals(notifica)) {
	
			        		if(notificheProprieApp) {
			        			SoundUtility.speakAll(notifica, context, null);
			        		}else{
			        			Log.i(logTag, "ID :" + sbn.getId() + " - " + sbn.getNotification().tickerText + " - " + sbn.getPackageName());

								RegolaBase.Azione azione = ruleManager.getAction(packageName, notifica);
								// Escludi stops the notification here, before any event is stored.
								if(!RegolaBase.Azione.Escludi.equals(azione)) {
									
									notifica = TextRules.applyAcquisitionRules(notifica, packageName, getApplicationContext());
									// For a voice message, the stored text is the resolved label,
									// not the notification text. The audio URI is stored alongside
									// it.
									String messageText = (vocalMessage!=null) ? LabelUtility.resolveLabel("label_messaggio_vacale", context) : notifica;
									
					    			EventBo eventBo = new EventBo(context);
									Long identificativoDaScartare = eventBo.createNotificationEvent(messageText,sbn.getPackageName(),vocalMessage);

									// Keeping the notification under its event id lets
									// cancelPendingNotification cancel it later through
									// serviceInstance.
									pendingNotifications.put(identificativoDaScartare, sbn);
									serviceInstance = this;
								}
			        		}
			        	}
	                }
	            }
	 		}
         }
         // Runs whether or not the notification passed the earlier checks, so smartcontrol
         // notifications are always cancelled.
         if(notificheProprieApp) {
          	cancelNotification(sbn.getKey());
         }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    	 Log.i(logTag, "********** onNotificationRemoved");
         Log.i(logTag, "ID :" + sbn.getId() + " - " + sbn.getNotification().tickerText + " - " + sbn.getPackageName());
         Log.i(logTag, "********** onNotificationRemoved END");
         
    }  
}

/*
 * Handles broadcasts that carry a trip command in the android.intent.extra.TEXT extra, either
 * INIZIO_VIAGGIO or FINE_VIAGGIO. A command takes effect only when the
 * attiva_ascolto_durante_viaggio setting is on. It then stores ascolto_attivo, resets the
 * SoundUtility flags and the Read4MeService recognition state, and starts the service with a start
 * or stop action. It also dispatches the matching event to Read4MeActivity.serviceState.
 */
package it.elredex.read4me.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.reader.DataReaderThread;
import it.elredex.read4me.reader.ReadEvent;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.licensing.SoundUtility;
import it.elredex.read4me.licensing.SpeechListener;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.read4me.service.RecognitionState;

/**
 * Ricevitore di broadcast per i comandi di inizio e fine viaggio
 */
public class Read4MeReceiver extends BroadcastReceiver {
	
	/**
	 * Inizia l'ascolto
	 */
	private void iniziaAscolto(Context context) {
    	// The retry count, the sound flags and the AttesaAttivazione state are all reset before
    	// the service is started. This leaves listening inactive and paused until activation.
    	Log.d(Read4MeReceiver.class.getSimpleName(), "iniziaAscolto");
    	SpeechListener.resetTentativi();
    	SoundUtility.setActive(false);
    	SoundUtility.setPaused(true);
    	Read4MeService.setState(RecognitionState.AttesaAttivazione);
    	
    	sendStartListeningIntent(context);
    }
    
    /**
	 * Termina l'ascolto
	 */
    private void terminaAscolto(Context context) {
    	// Clears the paused flag and sets the state to Spento before asking the service to stop
    	// recognition.
    	Log.d(Read4MeReceiver.class.getSimpleName(), "terminaAscolto");
    	SoundUtility.setPaused(false);
    	SoundUtility.setActive(false);
    	Read4MeService.setState(RecognitionState.Spento);
    	
    	sendStopRecognitionIntent(context);
    }
    
    /**
     * Invia al servizio l'intent per iniziare l'ascolto
     */
    private void sendStartListeningIntent(Context context) {
    	// Both helpers target the same service, and only the action string tells the two requests
    	// apart.
    	Intent avvioAscoltoService = new Intent(context, Read4MeService.class);
		avvioAscoltoService.setAction("startListening"); 
		context.startService(avvioAscoltoService);
    }
    
    /**
     * Invia al servizio l'intent per terminare l'ascolto
     */
    private void sendStopRecognitionIntent(Context context) {
    	Intent fineAscoltoService = new Intent(context, Read4MeService.class);
    	fineAscoltoService.setAction("stopRiconoscimentoVocale"); 
		context.startService(fineAscoltoService);
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Any failure is logged at error level and the broadcast ends without effect.
    	try{
	        Log.d(Read4MeReceiver.class.getSimpleName() , "onReceive: intent.getAction()="+intent.getAction());
			Bundle extras = intent.getExtras();
	        // Without extras, or without a TEXT extra, nothing happens.
	        if(extras != null) {
		         String comando = extras.getString("android.intent.extra.TEXT");
		         
		         Log.d(Read4MeReceiver.class.getSimpleName() , "onReceive: extras="+extras.toString());
		         Log.d(Read4MeReceiver.class.getSimpleName() , "onReceive: comando="+comando);

		         // If the shared reader is null, the whole command is ignored, including the
		         // ascolto_attivo update.
		         DataReaderThread dataReader = Read4MeActivity.serviceState;
		         
		         // When this setting is off, both commands are received but do nothing.
		         boolean attivaAscoltoDaApp = SettingsUtil.readBooleanSetting("attiva_ascolto_durante_viaggio");
					
		         if(comando != null && dataReader!=null) {
		        	 if("INIZIO_VIAGGIO".equals(comando)) {
		        		 if(attivaAscoltoDaApp) {
		        			 //C'è un viaggio in corso, quindi attivo l'impostazione di ascolto
		        			 SettingsUtil.setBooleanSetting("ascolto_attivo",true);
		        			 
					         // The service is started before InizioViaggio is dispatched to the
					         // reader.
					         iniziaAscolto(context);
							 dataReader.dispatchEvent(ReadEvent.InizioViaggio);
		        		 }
		        	 }else if("FINE_VIAGGIO".equals(comando)) {
		        		 if(attivaAscoltoDaApp) {
			        		 //Il viaggio è terminato, quindi disattivo l'impostazione di ascolto
		        			 SettingsUtil.setBooleanSetting("ascolto_attivo",false);
		        			 
				        	 // The stop request is sent before FineViaggio reaches the reader.
				        	 terminaAscolto(context);
				        	 dataReader.dispatchEvent(ReadEvent.FineViaggio);
		        		 }
		        	 }
		         }
	        }
        }catch (Exception ex) {
        	Log.e(Read4MeReceiver.class.getSimpleName() , "onReceive: si è verificato l'errore "+ex.getMessage());
        }
    }
}

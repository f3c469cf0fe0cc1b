/*
 * Receives speech recognizer callbacks, plays sounds through SoundUtility and talks to the reader
 * thread held in Read4MeActivity.serviceState. Results go to that thread as a
 * RisultatiSpeechToText event, while errors turn into start or stop messages sent on
 * replyMessenger, or into a suspension of command handling after repeated failures. Retry state
 * (tentativi, errorReported) and the speaking flag are static and shared by every caller of
 * getInstance. resetTentativi clears both retry fields, and the ready and beginning-of-speech
 * callbacks clear errorReported.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.reader.DataReaderThread;
import it.elredex.read4me.reader.ReadEvent;

import java.util.ArrayList;
import java.util.Date;

public class SpeechListener implements RecognitionListener{
	int notSupportedStringId;
	private Messenger replyMessenger;
	Date speechStartTime;
	private Context context;
	int promptStringId;
	private static SpeechListener instance = null;
		
	/**
	 * Returns the one shared listener and overwrites its prompt ids, messenger and context on each
	 * call, so the last caller's values apply to every recognizer using it.
	 */
	public static synchronized SpeechListener getInstance(int promptStringId, int notSupportedStringId, Messenger replyMessenger, Context context){
		if(instance==null){
			instance = new SpeechListener();
		}
		instance.promptStringId = promptStringId;
		instance.notSupportedStringId = notSupportedStringId;
		instance.replyMessenger = replyMessenger;
		instance.context = context;
		return instance;
	}
	
	/**
	 * Set by the first onError of a listening round, so later errors in that round are only
	 * logged.
	 */
	static boolean errorReported = false;
	/**
	 * Attempts counted by possoAncoraTentare while the reader thread is alive; at 3 or more
	 * SuspendCommandsTask acts.
	 */
	static int tentativi = 0;
	/**
	 * True from ready or beginning of speech until end of speech.
	 */
	public static boolean speaking = false;
	
	public static void resetTentativi(){
		Log.d("MyRecognitionListener", "resetTentativi");
		errorReported = false;
		tentativi = 0;
	}
	
	public static boolean conErrore(){
		return tentativi!=0;
	}
	
	/**
	 * Counts an attempt and says whether another is allowed: calls 1 and 2 return true, call 3
	 * returns false with tentativi at 3.
	 */
	public static boolean possoAncoraTentare(){
		tentativi++;
		boolean r = tentativi< 3;
		Log.d("MyRecognitionListener", "possoAncoraTentare: tentativi="+tentativi + " r=" + r);
		return r;
	}
	
	/**
	 * Logs the milliseconds since onBeginningOfSpeech and clears the start time, so each utterance
	 * is logged once and results without a begin callback log nothing.
	 */
	private void loggaTempoDiRiconoscimento() {
		if(speechStartTime!=null){
			Date now = new Date();
			long dt = now.getTime() - speechStartTime.getTime();
			Log.d("MyRecognitionListener", "loggaTempoDiRiconoscimento: dt = " + dt );
			speechStartTime = null;
		}
	}
	
	/**
	 * Package-private so SuspendCommandsTask can call it; sends message code 3 only while the
	 * reader thread is alive.
	 */
	final void sendStartMessage(){

    	DataReaderThread serviceState = Read4MeActivity.serviceState;
    	
		if(serviceState!=null && serviceState.isAlive()){
			Message reply = Message.obtain(null, 3, 0, 0);
	         try {
				replyMessenger.send(reply);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Same liveness check as sendStartMessage, with message code 4.
	 */
	private void sendStopMessage(){
   	DataReaderThread serviceState = Read4MeActivity.serviceState;
   	if(serviceState!=null && serviceState.isAlive()){
   		Message reply = Message.obtain(null, 4, 0, 0);
   		try {
   			replyMessenger.send(reply);
   		} catch (RemoteException e) {
   			e.printStackTrace();
   		}
   		
   	}
	}
	
	
	public void onBeginningOfSpeech() {
		Log.d("MyRecognitionListener", "onBeginningOfSpeech()");
		errorReported = false;
		SoundUtility.onStart(context);
		speaking = true;
		this.speechStartTime = new Date();
	}
	
	public void onBufferReceived(byte[] buffer) {
		Log.d("MyRecognitionListener", "onBufferReceived()");
	}
	
	public void onEndOfSpeech() {
		Log.d("MyRecognitionListener", "onEndOfSpeech()");
		SoundUtility.onStart(context);
		speaking = false;
	}
	
	/**
	 * Example with a live reader thread and no pause: the first error sends stop with tentativi at
	 * 1, the second sends stop at 2, the third finds no retry left at 3 and starts
	 * SuspendCommandsTask, which sends start and suspends command handling.
	 */
	public void onError(int error) {
		Log.d("MyRecognitionListener", "onError(): "+error);
		
		boolean isAspettaRichiestaComandi = SoundUtility.isPaused();
		Log.d("MyRecognitionListener", "onError(): isAspettaRichiestaComandi=" + isAspettaRichiestaComandi);
		
		if(!errorReported){
			errorReported = true;
			if(isAspettaRichiestaComandi){
				sendStartMessage();
			}
			else{
				DataReaderThread serviceState = Read4MeActivity.serviceState;
				// The || stops before possoAncoraTentare when the thread is missing or dead, so
				// only errors with a live thread are counted, and the task then started may find
				// tentativi below 3 and do nothing.
				if(serviceState==null || !serviceState.isAlive() || !SpeechListener.possoAncoraTentare()){
					new SuspendCommandsTask(this).start();
				}
				else {
					sendStopMessage();
				}
			}
		}	
		
		
		Log.d("MyRecognitionListener", "onError(): tentativi="+(tentativi));
        // Speech timeout and no match mean nothing usable was heard; only other codes get the
        // extra log line.
        if(error!=SpeechRecognizer.ERROR_SPEECH_TIMEOUT && error!=SpeechRecognizer.ERROR_NO_MATCH)
        	Log.d("MyRecognitionListener", "Error: " + error);
	}
	
	public void onEvent(int eventType, Bundle params) {
		Log.d("MyRecognitionListener", "onEvent()");
	}
	
	public void onPartialResults(Bundle partialResults) {
	}
	
	/**
	 * Clears errorReported so the next error in this round is handled again.
	 */
	public void onReadyForSpeech(Bundle params) {
		Log.d("MyRecognitionListener", "onReadyForSpeech()");
		errorReported = false;
		
		SoundUtility.onStart(context);
		speaking = true;
	}
	
	/**
	 * The newline-joined string of candidates is built only for the log; the dispatch sends the
	 * whole Bundle.
	 */
	public void onResults(Bundle results){
		Log.d("MyRecognitionListener", "onResults()");
		
		loggaTempoDiRiconoscimento();
		
		
		SoundUtility.onCreate(context);
		String str = new String();
		try {
			// A bundle without a result list leaves data null, and the outer catch then silently
			// skips the dispatch.
			ArrayList data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
			for (int i = 0; i < data.size(); i++)
			{
				str += data.get(i) + "\n";
			}
			try {
				
				DataReaderThread serviceState = Read4MeActivity.serviceState;
				// A null serviceState throws here and is only logged.
				serviceState.dispatchEvent(ReadEvent.RisultatiSpeechToText, results);
			} catch (Exception e) {
				Log.d("MyRecognitionListener", "onResults: si è verificato l'errore " + e.getMessage());
			}
		} catch (Exception ex) {
		}
		Log.d("MyRecognitionListener", "onResults: ref=" + this + " str="+str);
	}
	
	public void onRmsChanged(float rmsdB)
	{
	}

}

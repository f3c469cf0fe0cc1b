/*
 * Turns command codes into service calls. Messages sent through the service's Messenger carry a
 * what value from 1 to 5, and each code calls one start, cancel, restart or stop method on the
 * owning service. Any other code falls through to the base Handler.
 */
package it.elredex.read4me.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

//handler per i comandi in arrivo
class CommandHandler extends Handler {

    final Read4MeService service;

    CommandHandler(Read4MeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(final Message msg) {
        Log.d(Read4MeService.class.getSimpleName(), "handleMessage: msg = " + msg.getData());
        // Senders such as DelayedStartTask post these raw numbers, so renumbering a case breaks
        // them.
        switch (msg.what) {
            case 1:
                //START LISTENING
                service.startListening();
                break;
            case 2:
                //CANCEL LISTENING
                service.cancelListening();
                break;
            case 3:
                //RESTART LISTENING WITHOUT PROMPT
                service.restartListening();
                break;
            case 4:
                //RESTART LISTENING WITH PROMPT
                service.restartListeningWithPrompt();
                break;
            case 5:
                //STOP LISTENING
                service.stopVoiceRecognition();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}

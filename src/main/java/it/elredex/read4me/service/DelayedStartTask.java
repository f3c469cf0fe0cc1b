/*
 * Waits one second on its own thread, then sends command 1 through the service's Messenger, so
 * startListening runs on the command handler rather than on this sleeping thread.
 */
package it.elredex.read4me.service;

import android.os.Message;
import android.util.Log;

class DelayedStartTask implements Runnable {

    final Read4MeService service;

    DelayedStartTask(Read4MeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.d(Read4MeService.class.getSimpleName(), "checkCallEndAndStartListenig: aspetto un secondo");

        try {
            Thread.sleep(1000);
            Log.d(Read4MeService.class.getSimpleName(), "checkCallEndAndStartListenig: eseguo lo start listening");

            // Only what = 1 matters to CommandHandler. Any failure, including an interrupted
            // sleep, is only logged and the start is dropped.
            Message msg = Message.obtain(null, 1, 0, 0);
            service.messenger.send(msg);
        } catch (Exception e) {
            Log.e(Read4MeService.class.getSimpleName(), "checkCallEndAndStartListenig: si è verificato l'errore");
        }
    }
}

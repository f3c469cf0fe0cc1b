/*
 * Handler that ignores every message; initService stores a new one in the service's handler field.
 */
package it.elredex.read4me.service;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {

    final Read4MeService service;

    ServiceHandler(Read4MeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
    }
}

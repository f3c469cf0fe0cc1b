/*
 * Runnable that initialises locale profiles from the service's application context; initService
 * runs it on a fresh thread.
 */
package it.elredex.read4me.service;

import it.elredex.sound.LocaleUtil;

class AppInitTask implements Runnable {
    final Read4MeService service;

    AppInitTask(Read4MeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        LocaleUtil.initProfiles(service.getApplicationContext());
    }
}

/*
 * Adds nothing; all behavior comes from Read4MeNotificationListenerService.
 */
package it.elredex.read4me.notification;

import it.elredex.read4me.service.Read4MeNotificationListenerService;

public class Read4MeNotificationListener extends Read4MeNotificationListenerService {
	
}

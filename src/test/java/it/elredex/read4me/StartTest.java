/*
 * Starts the app from its launch intent and checks that the home screen lists one welcome event,
 * that the first service the runner collected posted a foreground notification, and that once that
 * service is destroyed no HeadsetStateReceiver is registered for headset-plug broadcasts. After
 * the test, each service still in the runner's list is destroyed.
 */
package it.elredex.read4me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.dao.EventoApplicativo;
import it.elredex.read4me.service.HeadsetStateReceiver;
import it.elredex.read4me.service.Read4MeService;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	AppRunner runner = new AppRunner();

	@After
	public void stop() {
		// The test takes the service it destroys out of runner.services, so this loop does not
		// destroy that one a second time.
		for (Service service : runner.services) {
			service.onDestroy();
		}
	}

	@Test
	public void startReachesHomeWithWelcomeEvent() throws Exception {
		// a service an earlier test class left running in this JVM starts anew
		Read4MeService.running = false;
		runner.start(runner.launchIntent(), 4000);

		HomeActivity home = runner.last(HomeActivity.class);
		assertFalse(home.isFinishing());
		ListView list = (ListView) home.findViewById(ViewIds.ListViewId);
		assertEquals(1, list.getCount());
		assertEquals("label_tipo_evento_benvenuto",
				((EventoApplicativo) list.getItemAtPosition(0)).getTipoEventoApplicativo().getDescrizioneTipoEvento());
		// get(0) is the first service the runner collected while following the launch.
		assertNotNull(shadowOf(runner.services.get(0)).getLastForegroundNotification());

		// the service, once destroyed, no longer hears headset changes
		runner.services.remove(0).onDestroy();
		// If no receiver at all is registered for the action, the loop has nothing to check and
		// the test still passes.
		for (BroadcastReceiver receiver : shadowOf(runner.app).getReceiversForIntent(new Intent(Intent.ACTION_HEADSET_PLUG))) {
			assertFalse(receiver instanceof HeadsetStateReceiver);
		}
	}
}

package it.elredex.read4me.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import it.elredex.read4me.bo.EventBo;
import it.elredex.read4me.licensing.SettingsUtil;
import it.elredex.read4me.service.Read4MeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The database as Read4MeService.initService opens it through Read4MeDaoMaster.DevOpenHelper: a
 * fresh install is created and seeded, an older one is upgraded keeping the user's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class Read4MeDaoMasterTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<Read4MeService> service;

	private void startService() {
		service = Robolectric.buildService(Read4MeService.class, new Intent(app, Read4MeService.class)).create().startCommand(0, 1);
	}

	@After
	public void stopService() {
		if (service != null) {
			service.destroy();
		}
	}

	@Test
	public void freshInstallIsCreatedAndSeeded() {
		startService();
		assertEquals(Boolean.TRUE, SettingsUtil.readBooleanSetting("popup_messaggi_attivo"));
		assertEquals(Boolean.TRUE, SettingsUtil.readBooleanSetting("label_leggi_msg_notifica"));
		assertEquals(5, SettingsUtil.getTabs().size());
		// the event types are seeded: a notification event is stored
		assertNotNull(new EventBo(app).createNotificationEvent("ciao", "com.example.chat", null));
	}

	@Test
	public void upgradeKeepsChangedSettingsAndAddsNewOnes() {
		// an install at schema 59: no URI_VOCALE yet, a setting the user changed, one it lacked
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("sc-db"), null);
		Read4MeDaoMaster.setRes(app.getResources());
		Read4MeDaoMaster.createAllTables(db, false);
		db.execSQL("ALTER TABLE EVENTI_APPLICATIVI DROP COLUMN URI_VOCALE");
		db.execSQL("UPDATE IMPOSTAZIONI SET VALORE=? WHERE NOME=?", new String[] {"false", "popup_messaggi_attivo"});
		db.execSQL("DELETE FROM IMPOSTAZIONI WHERE NOME=?", new String[] {"time_out_popup_msg"});
		db.setVersion(59);
		db.close();

		startService();
		assertEquals(Boolean.FALSE, SettingsUtil.readBooleanSetting("popup_messaggi_attivo"));
		assertEquals("5", SettingsUtil.getSettingValue("time_out_popup_msg"));
		// the upgrade added the voice URI column, which the insert fills
		assertNotNull(new EventBo(app).createNotificationEvent("vocale", "com.example.chat", Uri.parse("file:///voce.ogg")));
	}
}

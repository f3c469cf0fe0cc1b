package it.elredex.read4me.activity.preferenze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import it.elredex.read4me.AppRunner;
import it.elredex.read4me.RealTabs;
import it.elredex.read4me.StringResources;
import it.elredex.read4me.ViewIds;
import it.elredex.read4me.activity.HomeActivity;
import it.elredex.read4me.bo.RuleManager;
import it.elredex.read4me.dao.Regola;
import it.elredex.read4me.licensing.DatabaseUtil;
import it.elredex.read4me.service.Read4MeService;

/**
 * A backup written from the settings menu and put at the storage root is restored at the next
 * start, on each side of API 28, where the backup turns from encrypted to plain. Robolectric runs
 * on x86 and Arm only at sdk 35, so the side below 28 is the app's own API switch set as API 27
 * sets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.Group.class, RealTabs.Tabs.class, RealTabs.Host.class, RealTabs.Spec.class})
public class BackupRestoreTest {

	private final AppRunner runner = new AppRunner();

	@Before
	public void start() throws Exception {
		RealTabs.prepare();
		Environment.getExternalStorageDirectory().mkdirs();
		// a service an earlier test class left running in this JVM starts anew
		Read4MeService.running = false;
		runner.start(runner.launchIntent(), 4000);
	}

	@After
	public void stop() throws Exception {
		runner.stop();
		ReflectionHelpers.setStaticField(DatabaseUtil.class, "legacyStorage", false);
	}

	@Test
	public void backupBelowApi28IsEncryptedAndRestored() throws Exception {
		ReflectionHelpers.setStaticField(DatabaseUtil.class, "legacyStorage", true);
		backupFromTheMenuBringsBackARuleDeletedSince(false);
	}

	@Test
	public void backupFromApi28IsPlainAndRestored() throws Exception {
		ReflectionHelpers.setStaticField(DatabaseUtil.class, "legacyStorage", false);
		backupFromTheMenuBringsBackARuleDeletedSince(true);
	}

	@Test
	public void plainBackupThatCannotBeWrittenIsReportedAsNotDoneAndTheAppGoesOn() throws Exception {
		// a folder stands where the backup file goes, so the copy cannot write it
		new File(Environment.getExternalStorageDirectory(), "Read4Me/Backups/read4me-db.backup.free").mkdirs();
		backupFromTheMenu();
		PreferenzeActivity settings = runner.last(PreferenzeActivity.class);
		assertFalse(settings.backupInProgress);
		assertFalse(settings.isFinishing());
		assertEquals(runner.app.getString(StringResources.label_backup_db_non_eseguito),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	@Test
	public void encryptedBackupThatCannotBeWrittenIsReportedAsNotDone() throws Exception {
		ReflectionHelpers.setStaticField(DatabaseUtil.class, "legacyStorage", true);
		// a file stands where the backup's folder would be made
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Read4Me").createNewFile());
		backupFromTheMenu();
		assertEquals(runner.app.getString(StringResources.label_backup_db_non_eseguito),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	private void backupFromTheMenu() throws Exception {
		shadowOf(runner.last(HomeActivity.class)).clickMenuItem(ViewIds.MENU_IMPOSTAZIONI);
		runner.follow(300);
		shadowOf((Activity) runner.last(PreferenzeActivity.class)).clickMenuItem(ViewIds.MENU_COPIA_DB);
		runner.follow(1000);
	}

	private void backupFromTheMenuBringsBackARuleDeletedSince(boolean plain) throws Exception {
		Regola rule = new Regola();
		rule.setNome("Spesa");
		rule.setAttivo(true);
		Read4MeService.getDaoSession().getRegolaDao().insert(rule);

		backupFromTheMenu();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		File root = Environment.getExternalStorageDirectory();
		File backup = new File(root, "Read4Me/Backups/read4me-db.backup.free");
		byte[] header = new byte[15];
		new FileInputStream(backup).read(header);
		// below API 28 the backup is encrypted, from 28 on it is the database file itself
		assertEquals(plain, "SQLite format 3".equals(new String(header, "US-ASCII")));

		// the user puts the backup at the storage root, then deletes the rule
		File waiting = new File(root, "read4me-db.backup.free");
		Files.copy(backup.toPath(), waiting.toPath());
		new RuleManager(runner.app).deleteRule(rule);
		runner.stop();

		runner.start(runner.launchIntent(), 4000);
		assertFalse(waiting.exists());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// its Ok ends the process; the app starts again on the restored database
		Read4MeService.running = false;
		runner.start(runner.launchIntent(), 2000);
		assertNotNull(Read4MeService.getDaoSession().getRegolaDao().load(rule.getId()));
	}
}

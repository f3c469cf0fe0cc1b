package it.elredex.read4me.licensing;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import it.elredex.read4me.activity.Read4MeActivity;
import it.elredex.read4me.service.Read4MeService;
import it.elredex.sound.AesCrypto;
import it.elredex.sound.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseUtil {
	/**
	 * Fixed once at class load: true below API 28. It selects the encrypted format
	 * (restoreEncryptedDatabase, exportEncryptedDatabase) over the plain copy
	 * (restorePlainDatabase, exportPlainDatabase).
	 */
	private static boolean legacyStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;
	
	/**
	 * Copies the backup file at the storage root over the live database, so it restores. It does
	 * nothing when that file is absent.
	 */
	public static void restorePlainDatabase(Context context) {
		String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (hasBackupFile(context)) {
			// The helper is closed before its database file is overwritten, so no open connection
			// keeps using the old file.
			Read4MeService.getDbOpenHelper().close();
			if (LicenseUtil.isFreeApp(context)) {
				FileUtil.copyFileWithProgress(sdCardPath + "/" + "read4me-db.backup.free", context.getDatabasePath("sc-db").getPath(), context, null);
			}
			else {
				FileUtil.copyFileWithProgress(sdCardPath + "/" + "read4me-db.backup.pro", context.getDatabasePath("sc-db-pro").getPath(), context, null);
			}
			// The root backup is removed once copied, so hasBackupFile turns false and the same
			// file is not applied again.
			DatabaseUtil.deleteOldBackup(context);
		}
	}
	
	/**
	 * Writes a plain copy to <storage>/Read4Me/Backups/read4me-db.backup.free (Read4MePro and .pro
	 * for the paid edition). It returns that path without the storage root, e.g.
	 * "/Read4MePro/Backups/read4me-db.backup.pro", or null when the copy failed.
	 */
	public static String exportPlainDatabase(Context context) {
		String backupPath = "Read4Me";
		if (!LicenseUtil.isFreeApp(context)) {
			backupPath = "Read4MePro";
		}
		// Removes the root-level backup first, so a later restore call does not pick up a stale
		// file.
		DatabaseUtil.deleteOldBackup(context);
		Read4MeActivity.serviceState.setBusy(true);
		String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String localPath = new StringBuilder("").append(File.separator).append(backupPath).toString();
		backupPath = new StringBuilder(sdCardPath).append(File.separator).append(backupPath).toString();
		File dirPathFile = new File(backupPath);
		if (!dirPathFile.exists()) {
			// mkdir creates one level only, so the edition folder must exist before Backups is
			// made below it.
			dirPathFile.mkdir();
		}
		backupPath = backupPath + File.separator + "Backups";// dir chiamata allo stesso modo sia per la versione FREE sia per la PRO
		localPath = localPath + File.separator + "Backups";
		dirPathFile = new File(backupPath);
		if (!dirPathFile.exists()) {
			dirPathFile.mkdir();
		}
		String dbBackupName = "read4me-db.backup.free";
		if (!LicenseUtil.isFreeApp(context)) {
			dbBackupName = "read4me-db.backup.pro";
		}
		backupPath = backupPath + File.separator + dbBackupName;
		localPath = localPath + File.separator + dbBackupName;
		boolean copiato;
		if (LicenseUtil.isFreeApp(context)) {
			copiato = FileUtil.copyFileWithProgress(context.getDatabasePath("sc-db").getPath(), backupPath, context,null);
		}
		else {
			copiato = FileUtil.copyFileWithProgress(context.getDatabasePath("sc-db-pro").getPath(), backupPath, context,null);
		}
		Read4MeActivity.serviceState.setBusy(false);
		return copiato ? localPath : null;
	}
	
	/**
	 * Looks only at the storage root, not in the Backups folder that the export methods write to.
	 */
	public static boolean hasBackupFile(Context context) {
		String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String backupDbName = null;
		if (LicenseUtil.isFreeApp(context)) {
			backupDbName = "read4me-db.backup.free";
		}
		else {
			backupDbName = "read4me-db.backup.pro";
		}
		File backupFile = new File(sdCardPath + "/" + backupDbName);
		return backupFile.exists();
	}
	
	public static void deleteOldBackup(Context context) {
		String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		File backupFile = new File(sdCardPath + "/" + "read4me-db.backup.free");
		if (!LicenseUtil.isFreeApp(context)) {
			backupFile = new File(sdCardPath + "/" + "read4me-db.backup.pro");
		}
		// delete returns false when the file does not exist; that result is only logged.
		boolean result = backupFile.delete();
		Log.d(DatabaseUtil.class.getSimpleName(), "deleted old backup database: " + result);
	}
	
	public static void restoreEncryptedDatabase(Context context) {
		String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String backupPath = null;
		String targetPath = null;
		boolean hasBackupFile = hasBackupFile(context);
		if (hasBackupFile) {
			Read4MeService.getDbOpenHelper().close();
			if (LicenseUtil.isFreeApp(context)) {
				backupPath = sdCardPath + "/" + "read4me-db.backup.free";
				targetPath = context.getDatabasePath("sc-db").getPath();
			}
			else {
				backupPath = sdCardPath + "/" + "read4me-db.backup.pro";
				targetPath = context.getDatabasePath("sc-db-pro").getPath();
			}
			// The backup is decrypted with AesCrypto into a file beside the database, which takes
			// the database's place only once decrypted whole. On failure the database stays as it
			// was, the error is only logged, and the backup is still deleted below.
			File decryptedTempFile = new File(targetPath + ".restore");
			try {
				InputStream encryptedFileInputStream = new BufferedInputStream(new FileInputStream(backupPath));
				OutputStream decryptedTempFileOutputStream = new FileOutputStream(decryptedTempFile);
				AesCrypto.decryptStream(encryptedFileInputStream, decryptedTempFileOutputStream);
				if (!decryptedTempFile.renameTo(new File(targetPath))) {
					throw new IOException("cannot replace " + targetPath);
				}
			}
			catch (Exception e) {
				Log.e(DatabaseUtil.class.getSimpleName(), e.getMessage(), e);
				decryptedTempFile.delete();
			}
			DatabaseUtil.deleteOldBackup(context);
		}
	}
	
	
	
	/**
	 * Same paths and return value as exportPlainDatabase, but the file written is encrypted with
	 * AesCrypto. Errors are logged, and null is returned in place of the path.
	 */
	public static String exportEncryptedDatabase(Context context) {
		String backupPath = "Read4Me";
		String targetPath = null;
    	if (!LicenseUtil.isFreeApp(context)) {
    		backupPath = "Read4MePro";
    	}
    	DatabaseUtil.deleteOldBackup(context);
    	Read4MeActivity.serviceState.setBusy(true);
    	String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    	String localPath = new StringBuilder("").append(File.separator).append(backupPath).toString();
    	backupPath = new StringBuilder(sdCardPath).append(File.separator).append(backupPath).toString();
        File dirPathFile = new File(backupPath);
        if (!dirPathFile.exists()) {
        	dirPathFile.mkdir();
        }
        backupPath = backupPath + File.separator + "Backups";// dir chiamata allo stesso modo sia per la versione FREE sia per la PRO
        localPath = localPath + File.separator + "Backups";
        dirPathFile = new File(backupPath);
        if (!dirPathFile.exists()) {
        	dirPathFile.mkdir();
        }
        String dbBackupName = "read4me-db.backup.free";
        if (!LicenseUtil.isFreeApp(context)) {
        	dbBackupName = "read4me-db.backup.pro";
        }
        targetPath = new StringBuilder(backupPath).append("/").append(dbBackupName).toString();
		localPath = new StringBuilder(localPath).append("/").append(dbBackupName).toString();
		String srcDbFilePath = null;
        if (LicenseUtil.isFreeApp(context)) {
        	srcDbFilePath = context.getDatabasePath("sc-db").getPath();
        }
        else {
        	srcDbFilePath = context.getDatabasePath("sc-db-pro").getPath();
        }
        try {
        	InputStream normalFileInputStream = new BufferedInputStream(new FileInputStream(srcDbFilePath));
        	OutputStream encryptedFileOutputStream = new FileOutputStream(targetPath);
        	AesCrypto.encryptStream(normalFileInputStream, encryptedFileOutputStream);
        }
        catch (Exception e) {
        	Log.e(DatabaseUtil.class.getSimpleName(), e.getMessage(), e);
        	localPath = null;
        }
        Read4MeActivity.serviceState.setBusy(false);
        return localPath;
	}
	
	public static void restoreBackup(Context context) {
		// Uses the same API split as getBackupPath: decrypt below API 28, plain copy otherwise.
		if (legacyStorage) {
			restoreEncryptedDatabase(context);
		}
		else {
			restorePlainDatabase(context);
		}
	}
	
	public static String getBackupPath(Context context) {
		// Writes the backup as well as returning its storage-relative path, or null when the
		// encrypted copy fails. Changes still in the write-ahead log go into the database file
		// first, since only that file is copied.
		DatabaseUtils.longForQuery(Read4MeService.getDaoSession().getDatabase(), "PRAGMA wal_checkpoint(FULL)", null);
		return legacyStorage ? exportEncryptedDatabase(context) : exportPlainDatabase(context);
	}
}

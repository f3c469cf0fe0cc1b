/*
 * Sets up the app's SQLite database on top of the DaoMaster base: it creates tables, seeds domain
 * rows from SQL asset scripts and migrates older schemas. createAllTables builds the schema and
 * then calls insertDomainData, which feeds asset scripts through executeSqlScript. Seeding and the
 * upgrade steps both depend on the static Resources, which setRes must set before any script runs.
 * OpenHelper.onCreate creates and seeds the database, overwrites one setting with a localized
 * label and reports a new install. DevOpenHelper adds package-based preferences on create; on
 * upgrade it reapplies the settings scripts while keeping stored values, then runs version-gated
 * schema changes.
 */
package it.elredex.read4me.dao;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import it.elredex.read4me.licensing.SpeechFallback;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.licensing.LabelUtility;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Read4MeDaoMaster extends DaoMaster {

	/**
	 * Shared by every executeSqlScript call. It stays null until setRes is called, and opening an
	 * asset before then fails with a NullPointerException.
	 */
	private static Resources res;

	public Read4MeDaoMaster(SQLiteDatabase db) {
		super(db);
	}
	
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
	    DaoMaster.createAllTables(db, ifNotExists);
        //inserimento dei dati iniziali del dominio
	    insertDomainData(db, ifNotExists);
	  }
	
	/**
	 * Each line of the asset goes to execSQL as one statement, so a statement split across lines,
	 * or a line holding two statements, would not run as written; an empty line also reaches
	 * execSQL. The reader is closed even when a statement throws, and the exception is passed to
	 * the caller.
	 */
	public static void executeSqlScript(SQLiteDatabase db,String scriptSqlName) throws IOException{
		InputStream is = res.getAssets().open(scriptSqlName);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		try {
			String line = reader.readLine();
			while(line != null){
				db.execSQL(line);
				line = reader.readLine();
			}
		} finally {
			reader.close();
		}
	}
	
	/**
	 * Scripts run in a fixed order, and the first one that throws is logged while the rest are
	 * skipped. For example, a failure in the event-types script leaves profiles, settings and
	 * rules unseeded. Only a default locale equal to Locale.ITALY (it_IT) selects the Italian
	 * rules script; it_CH and en_US both get the English one.
	 */
	public static void insertDomainData(SQLiteDatabase db, boolean ifNotExists){
	  new DaoMaster(db).newSession();
	  
	try {
		executeSqlScript(db, "SCRIPT_INSERT_TIPI_EVENTI_APPLICATIVI.SQL");
		executeSqlScript(db, "SCRIPT_INSERT_PROFILI_UTENTI.SQL");
		executeSqlScript(db, "SCRIPT_INSERT_IMPOSTAZIONI_TAB.SQL");
		executeSqlScript(db, "SCRIPT_INSERT_IMPOSTAZIONI.SQL");
		if(Locale.getDefault().equals(Locale.ITALY)){
			executeSqlScript(db, "SCRIPT_INSERT_REGOLE.SQL");
		}else{
			executeSqlScript(db, "SCRIPT_INSERT_REGOLE_EN.SQL");
		}
		
	} catch (Exception e) {
		Log.e("SCDaoMaster",e.getMessage(),e);
	}
	}
	
    public static void setRes(Resources resources) {
		res = resources;
	}

	public static class DevOpenHelper extends Read4MeDaoMaster.OpenHelper{

		private static final String TAG = "DevOpenHelper";
		private final Context context;
	
		public DevOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
			this.context=context;
		}

		/**
		 * Aggiornamento dei valori delle impostazioni sul DB
		 */
		private void aggiornaImpostazioniSulDB(SQLiteDatabase db){
			// Snapshots every NOME to VALORE pair, runs the settings scripts again, then writes
			// the saved values back, so an upgrade can add new settings while keeping stored
			// choices. If a NOME appears twice, the HashMap keeps the last row read. An exception
			// in either script is logged and skips the restore loop, which leaves whatever values
			// the scripts wrote.
			Log.d(TAG, "aggiornaImpostazioniSulDB: BEGIN");
			try {
				Map<String,String> impostazioni = new HashMap<String,String>();
			
			
				Cursor c = db.rawQuery("SELECT NOME,VALORE FROM IMPOSTAZIONI;",new String[]{});
				while (c.moveToNext()) {
					String nome = c.getString(c.getColumnIndex("NOME"));
					String valore= c.getString(c.getColumnIndex("VALORE"));
					impostazioni.put(nome, valore);
				}
				c.close();
			
				Read4MeDaoMaster.executeSqlScript(db, "SCRIPT_INSERT_IMPOSTAZIONI_TAB.SQL");
				Read4MeDaoMaster.executeSqlScript(db, "SCRIPT_INSERT_IMPOSTAZIONI.SQL");

				//ripristino dell'ultimo valore memorizzato per le impostazioni
				for (String nomeImpostazione : impostazioni.keySet()) {
					// A name that no longer exists after the scripts matches no row, so its UPDATE
					// changes nothing.
					String valoreImpostazione = impostazioni.get(nomeImpostazione);
					String sqlUpdate = "UPDATE IMPOSTAZIONI SET VALORE=? WHERE NOME =?;";
					db.execSQL(sqlUpdate,new String[]{valoreImpostazione, nomeImpostazione});
				}
			
			} catch (Exception e) {
				Log.e(TAG,e.getMessage(),e);
			}
			Log.d(TAG, "aggiornaImpostazioniSulDB: END");
		}
	
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        // Tables and seed data come first, through the parent. Then every installed package
	        // whose lowercased name contains the searched text gets a preference, keyed by its
	        // package name plus ".attivaRicezioneNotifica", set to true.
	        super.onCreate(db);
	    	List pi = context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);
	    	for (int i = 0; i < pi.size(); i++) {
	    		PackageInfo packageInfo = (PackageInfo) pi.get(i);
				if((packageInfo.packageName!=null)&&(packageInfo.packageName.toLowerCase().contains("whatsapp"))){
					String key = packageInfo.packageName+".attivaRicezioneNotifica";
					SpeechFallback.putBoolean(context, key, true);
				}
			}
		}
	
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        Log.i(TAG, "Upgrading schema from version " + oldVersion + " to " + newVersion);
        
	        for(int i=oldVersion;i<newVersion;i++){
	        }
        
	        // Settings are refreshed on every upgrade, whatever the old version. The steps below
	        // are cumulative and each is gated only on oldVersion: a database at version 48 runs
	        // the <49, <50, <51, <57 and <60 steps, while one at 58 runs only <60. Each step has
	        // its own try, so a failing step is logged and the later ones still run.
	        aggiornaImpostazioniSulDB(db);
        
	      //codice di aggiornamento del DB
			if(oldVersion<46){
				// Drops and recreates the rule tables, so existing rules and their applications
				// are replaced by the locale-specific rules script plus the applications script.
				try {
					//si procede alla creazione delle tabelle delle regole
					RegolaDao.dropTable(db, true);
					ApplicazioneRegolaDao.dropTable(db, true);
					RegolaDao.createTable(db, false);
					ApplicazioneRegolaDao.createTable(db, false);
					if(Locale.getDefault().equals(Locale.ITALY)){
						Read4MeDaoMaster.executeSqlScript(db, "SCRIPT_INSERT_REGOLE.SQL");
					}else{
						Read4MeDaoMaster.executeSqlScript(db, "SCRIPT_INSERT_REGOLE_EN.SQL");
					}
				
					Read4MeDaoMaster.executeSqlScript(db, "SCRIPT_INSERT_APPLICAZIONI_REGOLE.SQL");
				
				
				} catch (Exception e) {
					Log.e(TAG,"si e' verificato l'errore "+e.getMessage(),e);
				}
			}
        
	        if(oldVersion<49){
	        	try {
					db.execSQL("ALTER TABLE REGOLE ADD COLUMN 'RIMUOVI_TITOLO' INTEGER;");
				} catch (Exception e) {
					Log.e(TAG,"si e' verificato l'errore "+e.getMessage(),e);
				}
	        }
        
	        if(oldVersion<50){
	        	try {
	        		db.execSQL("ALTER TABLE EVENTI_APPLICATIVI ADD COLUMN 'EVENTO_LETTO' INTEGER;");
	        		// Every row already present is set to 1 right after the column is added.
	        		db.execSQL("UPDATE EVENTI_APPLICATIVI SET EVENTO_LETTO=1;");
				} catch (Exception e) {
					Log.e(TAG,"si e' verificato l'errore "+e.getMessage(),e);
				}
	        }
        
	        if(oldVersion<51){
	        	try {
	    			//si procede alla creazione delle tabelle dei dizionari
	    			DizionarioDao.dropTable(db, true);
					VocaboloDizionarioDao.dropTable(db, true);
				
					DizionarioDao.createTable(db, false);
					VocaboloDizionarioDao.createTable(db, false);
					db.execSQL("ALTER TABLE REGOLE ADD COLUMN 'DIZIONARIO_FK' INTEGER;");
			    } catch (Exception e) {
					Log.e(TAG,"si e' verificato l'errore "+e.getMessage(),e);
				}
	        }
        
	        //inserimento dei dizionari e dei relativi vocaboli
			if(oldVersion<57){
				try {
					// When starting below 51, this runs after the <51 step in the same upgrade, so
					// the dictionary tables it fills already exist.
					Read4MeDaoMaster.executeSqlScript(db, "SCRIPT_INSERT_DIZIONARI.SQL");
					Read4MeDaoMaster.executeSqlScript(db, "SCRIPT_INSERT_VOCABOLI_DIZIONARI.SQL");
				} catch (Exception e) {
					Log.e(TAG,"si e' verificato l'errore "+e.getMessage(),e);
				}
			}
		
			if(oldVersion<60){
				try {
					db.execSQL("ALTER TABLE EVENTI_APPLICATIVI ADD COLUMN 'URI_VOCALE' TEXT;");
				} catch (Exception e) {
					Log.e(TAG,"si e' verificato l'errore "+e.getMessage(),e);
				}
			}
	    }
	}

	public static abstract class OpenHelper extends SQLiteOpenHelper {
		private Context context;
	    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
	        // Schema version 60. Raising it is what makes onUpgrade run on existing databases, so a
	        // new step in the subclass needs a higher DaoMaster.SCHEMA_VERSION.
	        super(context, name, factory, SCHEMA_VERSION);
	        // Kept for onCreate, which needs it to resolve the localized label and to reach the
	        // application object.
	        this.context=context;
	    }
	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        Log.i("greenDAO", "Creating tables for schema version 60");
	        Read4MeDaoMaster.createAllTables(db, false);
	        // The setting msg_avviso_velocita_superiore_a is seeded by the settings script and
	        // then overwritten here with the localized label. This UPDATE is outside the try, so
	        // an exception from it propagates out of onCreate.
	        String msgDefault = LabelUtility.resolveLabel("msg_superamento_limite_di_default", context);
	        String sqlUpdate = "UPDATE IMPOSTAZIONI SET VALORE=? WHERE NOME ='"+"msg_avviso_velocita_superiore_a"+"';";
	        db.execSQL(sqlUpdate,new String[]{msgDefault});
        
	        try {
	        	// Any failure in tracking, including a ClassCastException when the application is
	        	// not a Read4MeApplication, is logged and does not undo table creation.
	        	Read4MeApplication application = (Read4MeApplication) context.getApplicationContext();
	        	String packageName = application.getPackageName();
	        	// The longest prefix is replaced first, so "it.elredex.read4me.pro" becomes
	        	// "READ4ME PRO". In the other order it would become "READ4ME LITE.pro".
	        	packageName = packageName.replace("it.elredex.read4me.pro", "READ4ME PRO");
	        	packageName = packageName.replace("it.elredex.read4me", "READ4ME LITE");
	        	// After the two replacements, any remaining "it.elredex" is stripped. For example,
	        	// "it.elredex.read4me" gives "READ4ME LITE", so the label is "READ4ME LITE ANDROID
	        	// " followed by Build.VERSION.RELEASE, and the current date is sent as dd/MM/yyyy.
	        	packageName = packageName.replace("it.elredex", "");
	        	String androidVersion = Build.VERSION.RELEASE;
	        	application.trackEvent("nuova_installazione", packageName+" ANDROID "+androidVersion,new SimpleDateFormat("dd/MM/yyyy").format(new Date()), 1L);
			} catch (Exception e) {
				Log.e("SCDaoMaster", "Si è verificato un errore durante l'invio dell'evento di nuova installazione", e);
			}
	    }
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        // Only logs; the schema changes run in DevOpenHelper.onUpgrade.
	        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
	    }
	}
}

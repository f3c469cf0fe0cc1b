package it.elredex.read4me.dao;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

public class Read4MeDaoMaster extends DaoMaster {

	private static Resources res;

	public Read4MeDaoMaster(SQLiteDatabase db) {
		super(db);
	}
	
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
	    DaoMaster.createAllTables(db, ifNotExists);
        //inserimento dei dati iniziali del dominio
	    insetDomainData(db, ifNotExists);
	  }
	
	/**
	 * Each line of the script runs as its own execSQL call, so every statement must fit on a
	 * single line. setRes must be called before this runs.
	 */
	public static void executeSqlScript(SQLiteDatabase db,String scriptSqlName) throws IOException{
		InputStream is = res.getAssets().open(scriptSqlName);
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		String line = reader.readLine();
		while(line != null){
			db.execSQL(line);
			line = reader.readLine();
		}
	}
	
	public static void insetDomainData(SQLiteDatabase db, boolean ifNotExists){
	  new DaoMaster(db).newSession();
	  
	try {
		executeSqlScript(db, "SCRIPT_INSERT_TIPI_EVENTI_APPLICATIVI.SQL");
		executeSqlScript(db, "SCRIPT_INSERT_PROFILI_UTENTI.SQL");
		executeSqlScript(db, "SCRIPT_INSERT_IMPOSTAZIONI_TAB.SQL");
		executeSqlScript(db, "SCRIPT_INSERT_IMPOSTAZIONI.SQL");
		// equals matches only it_IT exactly. Any other locale, including other Italian ones, gets
		// the English rules.
		if(Locale.getDefault().equals(Locale.ITALY)){
			executeSqlScript(db, "SCRIPT_INSERT_REGOLE.SQL");
		}else{
			executeSqlScript(db, "SCRIPT_INSERT_REGOLE_EN.SQL");
		}
		
	} catch (Exception e) {
		// A failing script skips every script after it. The error is only logged, and the tables
		// already created stay.
		Log.e("SCDaoMaster",e.getMessage(),e);
	}
	}
	
    public static void setRes(Resources resources) {
		res = resources;
	}

}

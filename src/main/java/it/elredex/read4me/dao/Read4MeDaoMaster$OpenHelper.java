package it.elredex.read4me.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import it.elredex.read4me.analytics.Read4MeApplication;
import it.elredex.read4me.licensing.LabelUtility;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class Read4MeDaoMaster$OpenHelper extends SQLiteOpenHelper {
	private Context context;
    public Read4MeDaoMaster$OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // Schema version 60. Raising it is what makes onUpgrade run on existing databases, so a
        // new step in the subclass needs a higher number here.
        super(context, name, factory, 60);
        this.context=context;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version 60");
        Read4MeDaoMaster.createAllTables(db, false);
        String msgDefault = LabelUtility.resolveLabel("msg_superamento_limite_di_default", context);
        // This runs after createAllTables because the row comes from the domain scripts. If no row
        // has that name, the UPDATE changes nothing.
        String sqlUpdate = "UPDATE IMPOSTAZIONI SET VALORE=? WHERE NOME ='"+"msg_avviso_velocita_superiore_a"+"';";
        db.execSQL(sqlUpdate,new String[]{msgDefault});
        
        try {
        	Read4MeApplication application = (Read4MeApplication) context.getApplicationContext();
        	String packageName = application.getPackageName();
        	// The longest prefix is replaced first, so "it.elredex.read4me.pro" becomes
        	// "READ4ME PRO". In the other order it would become "READ4ME LITE.pro".
        	packageName = packageName.replace("it.elredex.read4me.pro", "READ4ME PRO");
        	packageName = packageName.replace("it.elredex.read4me", "READ4ME LITE");
        	packageName = packageName.replace("it.elredex", "");
        	String androidVersion = Build.VERSION.RELEASE;
        	application.trackEvent("nuova_installazione", packageName+" ANDROID "+androidVersion,new SimpleDateFormat("dd/MM/yyyy").format(new Date()), 1L);
		} catch (Exception e) {
			// A tracking failure is logged and does not affect the database just created.
			Log.e("SCDaoMaster", "Si è verificato un errore durante l'invio dell'evento di nuova installazione", e);
		}
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
    }
}

/*
 * Maps ApplicazioneRegola objects to rows of the APPLICAZIONI_REGOLE SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity
 * into an insert or update statement, and the readEntity methods rebuild it from a cursor; both
 * use the same column order as Properties (0 id, 1 package name, 2 rule key).
 * _queryRegola_Applicazioni serves the to-many relation from a rule to its rows.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "APPLICAZIONI_REGOLE".
*/
public class ApplicazioneRegolaDao extends AbstractDao<ApplicazioneRegola, Long> {

    public static final String TABLENAME = "APPLICAZIONI_REGOLE";

    private Query regola_ApplicazioniQuery;

    public ApplicazioneRegolaDao(DaoConfig config) {
        super(config);
    }
    
    public ApplicazioneRegolaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'APPLICAZIONI_REGOLE' (" + //
                "'APPLICAZIONE_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PACKAGE_NAME' TEXT NOT NULL ," + // 1: packagName
                "'REGOLA_FK' INTEGER NOT NULL );"); // 2: regolaFk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APPLICAZIONI_REGOLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ApplicazioneRegola entity) {
        stmt.clearBindings();
 
        // Statement parameters are 1-based while cursor offsets are 0-based, so bind index 1
        // matches cursor offset + 0. A null id is left unbound, letting the AUTOINCREMENT key
        // supply the value on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPackagName());
        stmt.bindLong(3, entity.getRegolaFk());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is column
        // offset + 0; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApplicazioneRegola readEntity(Cursor cursor, int offset) {
        ApplicazioneRegola entity = new ApplicazioneRegola( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // packagName
            cursor.getLong(offset + 2) // regolaFk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApplicazioneRegola entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackagName(cursor.getString(offset + 1));
        entity.setRegolaFk(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ApplicazioneRegola entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so after insert the object
        // carries its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApplicazioneRegola entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "regola_Applicazioni" to-many relationship of Regola. */
    public List<ApplicazioneRegola> _queryRegola_Applicazioni(long regolaFk) {
        // The query is built once, lazily, under the DAO's lock; eq(null) only reserves a
        // parameter slot that setParameter(0, ...) fills. forCurrentThread gives each thread its
        // own copy, so concurrent callers setting different regolaFk values do not overwrite each
        // other's parameter.
        synchronized (this) {
            if (regola_ApplicazioniQuery == null) {
                QueryBuilder<ApplicazioneRegola> queryBuilder = queryBuilder();
                queryBuilder.where(ApplicazioneRegolaDao.Properties.RegolaFk.eq(null));
                regola_ApplicazioniQuery = queryBuilder.build();
            }
        }
        Query<ApplicazioneRegola> query = regola_ApplicazioniQuery.forCurrentThread();
        query.setParameter(0, regolaFk);
        return query.list();
    }

	/**
	 * Properties of entity ApplicazioneRegola.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	*/
	public static class Properties {

	    /**
	     * The first Property argument is the column ordinal and must match the offsets used in
	     * readEntity and bindValues; the last is the column name used in createTable.
	     */
	    public final static Property Id = new Property(0, Long.class, "id", true, "APPLICAZIONE_PK");
	    public final static Property PackagName = new Property(1, String.class, "packagName", false, "PACKAGE_NAME");
	    public final static Property RegolaFk = new Property(2, long.class, "regolaFk", false, "REGOLA_FK");

	}
}

/*
 * Maps VocaboloDizionario entities to rows of the VOCABOLI_DIZIONARI table for greenDAO's
 * AbstractDao, keyed by a Long id. createTable, bindValues, readEntity and Properties share the
 * same column positions, so the four columns must keep the same order in each. bindValues fills
 * insert and update statements. readKey and the readEntity overloads turn cursor rows back into
 * entities, and updateKeyAfterInsert copies the generated key into the entity.
 * _queryDizionario_Vocaboli lists the rows whose DIZIONARIO_FK equals a given dictionary key.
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
 * DAO for table "VOCABOLI_DIZIONARI".
*/
public class VocaboloDizionarioDao extends AbstractDao<VocaboloDizionario, Long> {

    public static final String TABLENAME = "VOCABOLI_DIZIONARI";

    /**
     * Built on the first call to _queryDizionario_Vocaboli and reused on every later call; it is
     * created while holding this DAO's monitor.
     */
    private Query dizionario_VocaboliQuery;

    public VocaboloDizionarioDao(DaoConfig config) {
        super(config);
    }
    
    public VocaboloDizionarioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\'VOCABOLI_DIZIONARI\'" +
                " (\'VOCABOLO_DIZIONARIO_PK\' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\'NOME_VOCABOLO\' TEXT NOT NULL ," + // 1: nomeVocabolo
                "\'SOSTITUISCI_CON\' TEXT NOT NULL ," + // 2: sostituisciCon
                "\'DIZIONARIO_FK\' INTEGER NOT NULL );"); // 3: dizionarioFk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'VOCABOLI_DIZIONARI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, VocaboloDizionario entity) {
        // Removes the bindings left from the previous use of this statement, so an unbound id
        // below is NULL rather than the last entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays NULL, and the AUTOINCREMENT primary key then assigns the next value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite bind indexes start at 1, so bind index n is the column whose Property ordinal is
        // n - 1.
        stmt.bindString(2, entity.getNomeVocabolo());
        stmt.bindString(3, entity.getSostituisciCon());
        stmt.bindLong(4, entity.getDizionarioFk());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor, so the key sits at
        // offset + 0; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VocaboloDizionario readEntity(Cursor cursor, int offset) {
        // DIZIONARIO_FK is read as a primitive long, matching its NOT NULL column and the
        // long.class type in Properties.
        VocaboloDizionario entity = new VocaboloDizionario( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // nomeVocabolo
            cursor.getString(offset + 2), // sostituisciCon
            cursor.getLong(offset + 3) // dizionarioFk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VocaboloDizionario entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNomeVocabolo(cursor.getString(offset + 1));
        entity.setSostituisciCon(cursor.getString(offset + 2));
        entity.setDizionarioFk(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VocaboloDizionario entity, long rowId) {
        // Writes the row id SQLite generated back into the entity, so later updates and deletes
        // address the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VocaboloDizionario entity) {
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
    
    /** Internal query to resolve the "vocaboli" to-many relationship of Dizionario. */
    public List _queryDizionario_Vocaboli(long dizionarioFk) {
        synchronized (this) {
            if (dizionario_VocaboliQuery == null) {
                QueryBuilder queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; each call fills in the actual
                // dictionary key with setParameter.
                queryBuilder.where(VocaboloDizionarioDao.Properties.DizionarioFk.eq(null));
                dizionario_VocaboliQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance for the calling thread, so setting its parameter
        // does not disturb other threads sharing the built query.
        Query query = dizionario_VocaboliQuery.forCurrentThread();
        query.setParameter(0, dizionarioFk);
        return query.list();
    }

	/**
	 * Properties of entity VocaboloDizionario.<br/>
	 * Can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
	    public final static Property Id = new Property(0, Long.class, "id", true, "VOCABOLO_DIZIONARIO_PK");
	    public final static Property NomeVocabolo = new Property(1, String.class, "nomeVocabolo", false, "NOME_VOCABOLO");
	    public final static Property SostituisciCon = new Property(2, String.class, "sostituisciCon", false, "SOSTITUISCI_CON");
	    public final static Property DizionarioFk = new Property(3, long.class, "dizionarioFk", false, "DIZIONARIO_FK");
	}
}

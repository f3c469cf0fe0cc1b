/*
 * Converts ProfiloUtente objects to and from rows of PROFILI_UTENTI. bindValues fills statement
 * slots 1 and 2. readEntity reads cursor offsets 0 and 1 into a new object or into one already
 * held, and updateKeyAfterInsert copies the assigned row id onto the entity. Both columns may hold
 * NULL, so each field is checked for null in both directions.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PROFILI_UTENTI".
*/
public class ProfiloUtenteDao extends AbstractDao<ProfiloUtente, Long> {

    public static final String TABLENAME = "PROFILI_UTENTI";

    /**
     * Properties of entity ProfiloUtente.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the cursor offsets in readEntity; ordinal + 1 is the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "PROFILO_UTENTE_PK");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
    };

    public ProfiloUtenteDao(DaoConfig config) {
        super(config);
    }
    
    public ProfiloUtenteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Unlike the settings tables, NOME has no NOT NULL constraint here, so a profile may be
        // stored without a name.
        db.execSQL("CREATE TABLE " + constraint + "'PROFILI_UTENTI' (" + //
                "'PROFILO_UTENTE_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOME' TEXT);"); // 1: nome
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping deletes every profile; ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PROFILI_UTENTI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProfiloUtente entity) {
        // Both slots are optional, so clearing is what makes a null field write NULL instead of
        // the previous profile's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getNome();
        // A null name is skipped and the column is stored as NULL.
        if (nome != null) {
            stmt.bindString(2, nome);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ProfiloUtente readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row; each NULL column becomes a
        // null field.
        ProfiloUtente entity = new ProfiloUtente( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // nome
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProfiloUtente entity, int offset) {
        // Sets both fields of the given profile, nulls included, so no old value survives a
        // reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProfiloUtente entity, long rowId) {
        // Giving the entity its row id lets a later update or delete of this object reach the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ProfiloUtente entity) {
        // Null for a null entity and for a profile never inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows the base class to set fields on the entity, such as the key after insert.
        return true;
    }
    
}

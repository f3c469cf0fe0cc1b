/*
 * Maps Dizionario entities to rows of the DIZIONARI table through greenDAO's AbstractDao, keyed by
 * a Long id. Properties fixes the column order: ordinal i is read at cursor offset+i and bound at
 * statement index i+1. createTable, bindValues and both readEntity methods must therefore keep
 * that same order. A DAO built with a DaoSession hands that session to every entity it attaches.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DIZIONARI".
*/
public class DizionarioDao extends AbstractDao<Dizionario, Long> {

    public static final String TABLENAME = "DIZIONARI";

    /**
     * Properties of entity Dizionario.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Primary key column DIZIONARIO_PK; its ordinal 0 is the offset readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "DIZIONARIO_PK");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Descrizione = new Property(2, String.class, "descrizione", false, "DESCRIZIONE");
    };

    /**
     * Null when the one-argument constructor is used, so entities attached by such a DAO get a
     * null session.
     */
    private DaoSession daoSession;


    public DizionarioDao(DaoConfig config) {
        super(config);
    }
    
    public DizionarioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DIZIONARI' (" + //
                "'DIZIONARIO_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOME' TEXT NOT NULL ," + // 1: nome
                "'DESCRIZIONE' TEXT);"); // 2: descrizione
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DIZIONARI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Dizionario entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Dizionario entity) {
        // The statement is reused across rows, so old bindings are cleared; any index left unbound
        // then writes NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves the key unbound, so AUTOINCREMENT picks it; updateKeyAfterInsert then
        // copies it back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // nome is bound with no null check, matching its NOT NULL column, so it must be set before
        // saving.
        stmt.bindString(2, entity.getNome());
 
        String descrizione = entity.getDescrizione();
        if (descrizione != null) {
            stmt.bindString(3, descrizione);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row: 0 for a plain query, higher when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Dizionario readEntity(Cursor cursor, int offset) {
        // nome is read without an isNull check because its column is NOT NULL.
        Dizionario entity = new Dizionario( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // descrizione
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Dizionario entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.getString(offset + 1));
        entity.setDescrizione(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Dizionario entity, long rowId) {
        // The SQLite row id equals DIZIONARIO_PK because that column is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Dizionario entity) {
        // A null entity, or one not yet inserted, gives a null key.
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

}

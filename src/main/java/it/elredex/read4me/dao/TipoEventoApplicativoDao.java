/*
 * Maps TipoEventoApplicativo objects to rows of TIPI_EVENTI_APPLICATIVI through greenDAO's
 * AbstractDao, keyed by the Long id. createTable and dropTable manage the table itself. bindValues
 * writes an entity into a prepared statement, readKey and readEntity read it back from a cursor,
 * and updateKeyAfterInsert copies the new row id into the entity. Columns are addressed only by
 * position: 0 is the key and 1 the description, in Properties, in the CREATE statement, in the
 * cursor offsets, and shifted by one in the statement bindings.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TIPI_EVENTI_APPLICATIVI".
*/
public class TipoEventoApplicativoDao extends AbstractDao<TipoEventoApplicativo, Long> {

    public static final String TABLENAME = "TIPI_EVENTI_APPLICATIVI";

    /**
     * Properties of entity TipoEventoApplicativo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * TIPO_EVENTO_APPLICATIVO_PK is the column EventoApplicativoDao's deep join names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "TIPO_EVENTO_APPLICATIVO_PK");
        /**
         * Ordinal 1 must match column 1 in createTable and offset + 1 in readEntity, since those
         * positions are hard-coded rather than looked up by name.
         */
        public final static Property DescrizioneTipoEvento = new Property(1, String.class, "descrizioneTipoEvento", false, "DESCRIZIONE_TIPO_EVENTO");
    };

    public TipoEventoApplicativoDao(DaoConfig config) {
        super(config);
    }
    
    public TipoEventoApplicativoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table does nothing instead of raising
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'TIPI_EVENTI_APPLICATIVI' (" + //
                "'TIPO_EVENTO_APPLICATIVO_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'DESCRIZIONE_TIPO_EVENTO' TEXT NOT NULL );"); // 1: descrizioneTipoEvento
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TIPI_EVENTI_APPLICATIVI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TipoEventoApplicativo entity) {
        // Clears the bindings left from the statement's previous use, so a null id stays unbound,
        // that is NULL, and SQLite's AUTOINCREMENT chooses the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Android's bindString rejects null, so a missing description fails here, before it
        // reaches the NOT NULL column.
        stmt.bindString(2, entity.getDescrizioneTipoEvento());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row: with offset 3 the key
        // comes from column 3 and the description from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TipoEventoApplicativo readEntity(Cursor cursor, int offset) {
        TipoEventoApplicativo entity = new TipoEventoApplicativo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1) // descrizioneTipoEvento
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TipoEventoApplicativo entity, int offset) {
        // Fills an existing instance in place rather than creating one, reading the same column
        // positions as the constructing form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDescrizioneTipoEvento(cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TipoEventoApplicativo entity, long rowId) {
        // rowId is the key SQLite assigned; storing it on the entity lets a later update or delete
        // of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TipoEventoApplicativo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update calls be used for this entity.
        return true;
    }
    
}

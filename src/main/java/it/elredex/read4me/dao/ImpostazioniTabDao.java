/*
 * Converts ImpostazioniTab settings tabs to and from rows of IMPOSTAZIONI_TAB. bindValues writes
 * the four fields into statement slots 1 to 4, and both readEntity methods read them from cursor
 * offsets 0 to 3 relative to a starting offset. updateKeyAfterInsert stores the assigned id on the
 * entity. The slot numbers, offsets, Properties ordinals and the column order in createTable must
 * stay in step.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "IMPOSTAZIONI_TAB".
*/
public class ImpostazioniTabDao extends AbstractDao<ImpostazioniTab, Long> {

    public static final String TABLENAME = "IMPOSTAZIONI_TAB";

    /**
     * Properties of entity ImpostazioniTab.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 3 are the cursor offsets in readEntity; ordinal + 1 is the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "IMPOSTAZIONE_TAB_PK");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Icona = new Property(2, String.class, "icona", false, "ICONA");
        public final static Property Posizione = new Property(3, Integer.class, "posizione", false, "POSIZIONE");
    };

    public ImpostazioniTabDao(DaoConfig config) {
        super(config);
    }
    
    public ImpostazioniTabDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // nome is NOT NULL while ICONA and POSIZIONE may be NULL, so a tab can be stored with no
        // icon or position.
        db.execSQL("CREATE TABLE " + constraint + "'IMPOSTAZIONI_TAB' (" + //
                "'IMPOSTAZIONE_TAB_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOME' TEXT NOT NULL ," + // 1: nome
                "'ICONA' TEXT," + // 2: icona
                "'POSIZIONE' INTEGER);"); // 3: posizione
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping removes every tab row; with ifExists false the statement fails on a missing
        // table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMPOSTAZIONI_TAB'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImpostazioniTab entity) {
        // Without clearing, a null icona or posizione would leave the previous tab's value in its
        // slot and write it again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // No null check, because NOME is NOT NULL; bindString throws on a null value.
        stmt.bindString(2, entity.getNome());
 
        String icona = entity.getIcona();
        if (icona != null) {
            stmt.bindString(3, icona);
        }
 
        Integer posizione = entity.getPosizione();
        if (posizione != null) {
            // posizione is unboxed only after the null check, so a tab without a position is
            // stored as NULL, not 0.
            stmt.bindLong(4, posizione);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ImpostazioniTab readEntity(Cursor cursor, int offset) {
        // Offsets count from the given offset, so with offset 3 the id comes from column 3 and
        // posizione from column 6.
        ImpostazioniTab entity = new ImpostazioniTab( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icona
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // posizione
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImpostazioniTab entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.getString(offset + 1));
        entity.setIcona(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // A NULL POSIZIONE reads back as null rather than 0, keeping an unset position apart from
        // index 0.
        entity.setPosizione(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImpostazioniTab entity, long rowId) {
        // The row id from the insert becomes the entity's key, so later updates and deletes reach
        // that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ImpostazioniTab entity) {
        // Null is returned for a null entity and for a tab not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write fields such as the new key onto the entity.
        return true;
    }
    
}

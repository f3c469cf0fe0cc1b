/*
 * Maps Impostazioni settings to rows of the IMPOSTAZIONI table and back. Writes go through
 * bindValues, which fills a prepared statement by slot number. Reads go through the two readEntity
 * methods, which take the same columns from a cursor starting at a given offset. Both must keep
 * the column order set by createTable and the Properties ordinals, and updateKeyAfterInsert puts
 * the new row id on the entity after an insert.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "IMPOSTAZIONI".
*/
public class ImpostazioniDao extends AbstractDao<Impostazioni, Long> {

    public static final String TABLENAME = "IMPOSTAZIONI";

    /**
     * Properties of entity Impostazioni.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 are the cursor offsets in readEntity; ordinal + 1 is the bind index.
         * Nascosto is stored as 0 or 1, so eq(false) finds the visible settings.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "IMPOSTAZIONE_PK");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property Valore = new Property(2, String.class, "valore", false, "VALORE");
        public final static Property Tipo = new Property(3, String.class, "tipo", false, "TIPO");
        public final static Property ClasseGestore = new Property(4, String.class, "classeGestore", false, "CLASSE_GESTORE");
        public final static Property Nascosto = new Property(5, Boolean.class, "nascosto", false, "NASCOSTO");
        public final static Property ImpostazioniTabFk = new Property(6, long.class, "impostazioniTabFk", false, "IMPOSTAZIONI_TAB_FK");
    };

    public ImpostazioniDao(DaoConfig config) {
        super(config);
    }
    
    public ImpostazioniDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept as it is; false makes the statement
        // fail if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'IMPOSTAZIONI' (" + //
                "'IMPOSTAZIONE_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOME' TEXT NOT NULL ," + // 1: nome
                "'VALORE' TEXT," + // 2: valore
                "'TIPO' TEXT," + // 3: tipo
                "'CLASSE_GESTORE' TEXT," + // 4: classeGestore
                "'NASCOSTO' INTEGER," + // 5: nascosto
                "'IMPOSTAZIONI_TAB_FK' INTEGER NOT NULL );"); // 6: impostazioniTabFk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping discards every stored setting; ifExists avoids an error when the table is
        // missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMPOSTAZIONI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Impostazioni entity) {
        // Optional fields skip their bind when null, so clearing first is what stores NULL for
        // them instead of a value left from the previous entity bound with this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // nome is bound without a null check because its column is NOT NULL; Android's bindString
        // throws on a null value, so a missing name fails here before any SQL runs.
        stmt.bindString(2, entity.getNome());
 
        String valore = entity.getValore();
        if (valore != null) {
            stmt.bindString(3, valore);
        }
 
        String tipo = entity.getTipo();
        if (tipo != null) {
            stmt.bindString(4, tipo);
        }
 
        String classeGestore = entity.getClasseGestore();
        if (classeGestore != null) {
            stmt.bindString(5, classeGestore);
        }
 
        Boolean nascosto = entity.getNascosto();
        if (nascosto != null) {
            // true is stored as 1 and false as 0; a null nascosto leaves the column NULL, a third
            // state that reads back as null, not false.
            stmt.bindLong(6, nascosto ? 1l: 0l);
        }
        // The foreign key is a primitive long, so it is always bound; a field never set is written
        // as 0.
        stmt.bindLong(7, entity.getImpostazioniTabFk());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Impostazioni readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row; for example, offset 0
        // reads NOME from column 1 and IMPOSTAZIONI_TAB_FK from column 6.
        Impostazioni entity = new Impostazioni( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // valore
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tipo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // classeGestore
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // nascosto
            cursor.getLong(offset + 6) // impostazioniTabFk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Impostazioni entity, int offset) {
        // Overwrites each field of an entity already held, nulls included, with the same offsets
        // and conversions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.getString(offset + 1));
        entity.setValore(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTipo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClasseGestore(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // getShort(...) != 0 turns 1 into true and 0 into false, while NULL stays null.
        entity.setNascosto(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setImpostazioniTabFk(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Impostazioni entity, long rowId) {
        // rowId is the id SQLite assigned on insert; copying it back lets this same object be
        // updated or deleted by key later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Impostazioni entity) {
        // A null entity and a setting never inserted both give a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks the entity as writable, so the base class may set fields on it,
        // such as the key given by updateKeyAfterInsert.
        return true;
    }
    
}

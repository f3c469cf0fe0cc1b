/*
 * Reads and writes EventoApplicativo entities in EVENTI_APPLICATIVI through greenDAO's
 * AbstractDao. It also loads each event together with its TipoEventoApplicativo in one LEFT JOIN
 * query. getSelectDeep builds and caches that joined SELECT; loadDeep, queryDeep and
 * loadAllDeepFromCursor run it and pass each row to loadCurrentDeep, which splits the row after
 * this table's columns. Deep loading reads daoSession, so it needs a DAO built with the
 * two-argument constructor. Property ordinals, cursor offsets and bind indices (ordinal plus one)
 * must follow the column order in createTable.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.internal.SqlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "EVENTI_APPLICATIVI".
 */
public class EventoApplicativoDao extends AbstractDao<EventoApplicativo, Long> {

    public static final String TABLENAME = "EVENTI_APPLICATIVI";

    /**
     * Properties of entity EventoApplicativo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is named MESSAGGIO_APPLICATIVO_PK, so SQL written against this table must
         * use that name, not the property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "MESSAGGIO_APPLICATIVO_PK");
        /**
         * Stored as milliseconds since the epoch in an INTEGER column.
         */
        public final static Property TsInserimento = new Property(1, java.util.Date.class, "tsInserimento", false, "TS_INSERIMENTO");
        public final static Property EventoLetto = new Property(2, Boolean.class, "eventoLetto", false, "EVENTO_LETTO");
        public final static Property TipoEventoApplicativoFk = new Property(3, Long.class, "tipoEventoApplicativoFk", false, "TIPO_EVENTO_APPLICATIVO_FK");
        public final static Property Descrizione = new Property(4, String.class, "descrizione", false, "DESCRIZIONE");
        public final static Property PackageApp = new Property(5, String.class, "packageApp", false, "PACKAGE_APP");
        public final static Property UriVocale = new Property(6, String.class, "uriVocale", false, "URI_VOCALE");
    };

    private DaoSession daoSession;

    /**
     * SQL prefix built once by getSelectDeep and reused afterwards.
     */
    private String selectDeep;

    public EventoApplicativoDao(DaoConfig config) {
        super(config);
    }
    
    public EventoApplicativoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Properties order; EVENTO_LETTO holds 0, 1 or NULL.
        db.execSQL("CREATE TABLE " + constraint + "'EVENTI_APPLICATIVI' (" + //
                "'MESSAGGIO_APPLICATIVO_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'TS_INSERIMENTO' INTEGER NOT NULL ," + // 1: tsInserimento
                "'EVENTO_LETTO' INTEGER," + // 2: eventoLetto
                "'TIPO_EVENTO_APPLICATIVO_FK' INTEGER," + // 3: tipoEventoApplicativoFk
                "'DESCRIZIONE' TEXT," + // 4: descrizione
                "'PACKAGE_APP' TEXT," + // 5: packageApp
                "'URI_VOCALE' TEXT);"); // 6: uriVocale
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'EVENTI_APPLICATIVI'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(EventoApplicativo entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, EventoApplicativo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // tsInserimento is dereferenced with no check, so it must be set before saving; a null
        // value throws NullPointerException here, matching the NOT NULL column.
        stmt.bindLong(2, entity.getTsInserimento().getTime());
 
        Boolean eventoLetto = entity.getEventoLetto();
        if (eventoLetto != null) {
            // The Boolean goes into the INTEGER column as 1 or 0.
            stmt.bindLong(3, eventoLetto ? 1l: 0l);
        }
 
        Long tipoEventoApplicativoFk = entity.getTipoEventoApplicativoFk();
        if (tipoEventoApplicativoFk != null) {
            stmt.bindLong(4, tipoEventoApplicativoFk);
        }
 
        String descrizione = entity.getDescrizione();
        if (descrizione != null) {
            stmt.bindString(5, descrizione);
        }
 
        String packageApp = entity.getPackageApp();
        if (packageApp != null) {
            stmt.bindString(6, packageApp);
        }
 
        String uriVocale = entity.getUriVocale();
        if (uriVocale != null) {
            stmt.bindString(7, uriVocale);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @SuppressWarnings("unchecked")
    @Override
    public EventoApplicativo readEntity(Cursor cursor, int offset) {
        // Values are read in column order; for EVENTO_LETTO, 1 gives true, 0 gives false and NULL
        // gives null, and any other non-zero value also gives true.
        EventoApplicativo entity = new EventoApplicativo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            new java.util.Date(cursor.getLong(offset + 1)), // tsInserimento
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // eventoLetto
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // tipoEventoApplicativoFk
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // descrizione
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // packageApp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // uriVocale
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventoApplicativo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same mapping as the readEntity above, but it fills an existing entity instead of
        // creating one.
        entity.setTsInserimento(new java.util.Date(cursor.getLong(offset + 1)));
        entity.setEventoLetto(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTipoEventoApplicativoFk(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDescrizione(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPackageApp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUriVocale(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(EventoApplicativo entity, long rowId) {
        // The row id equals the key because the key column is an INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EventoApplicativo entity) {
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
    
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Lists this table's columns under alias T first, then the type table's under T0, so
            // each row holds the event columns followed by the type columns.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // Reads daoSession, which is null when the one-argument constructor was used, so deep
            // loading needs a DAO built with a session.
            SqlUtils.appendColumns(builder, "T0", daoSession.getTipoEventoApplicativoDao().getAllColumns());
            builder.append(" FROM EVENTI_APPLICATIVI T");
            // The LEFT JOIN keeps events with no matching type or a null key; for those rows the
            // T0 columns come back NULL.
            builder.append(" LEFT JOIN TIPI_EVENTI_APPLICATIVI T0 ON T.'TIPO_EVENTO_APPLICATIVO_FK'=T0.'TIPO_EVENTO_APPLICATIVO_PK'");
            // The trailing space lets callers append a WHERE clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected EventoApplicativo loadCurrentDeep(Cursor cursor, boolean lock) {
        // Reads the event from column 0, passing the lock flag on to loadCurrent.
        EventoApplicativo entity = loadCurrent(cursor, 0, lock);
        // The type's columns start right after this table's; with its 7 event columns, the first
        // T0 column is at index 7.
        int offset = getAllColumns().length;

        TipoEventoApplicativo tipoEventoApplicativo = loadCurrentOther(daoSession.getTipoEventoApplicativoDao(), cursor, offset);
        // Goes through setTipoEventoApplicativo, so the foreign key and resolved key come from the
        // loaded type and a later getTipoEventoApplicativo does not query again.
        entity.setTipoEventoApplicativo(tipoEventoApplicativo);

        return entity;    
    }
    
    public EventoApplicativo loadDeep(Long key) {
        // Deep loading by key requires exactly one primary-key column.
        assertSinglePk();
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a bound argument in string form, e.g. 42 becomes "42", instead of
        // being spliced into the SQL.
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            // No row gives null; a second row means the key matched more than once, which throws.
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true because no identity-scope lock is held on this path.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the early null return and the
            // exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new EventoApplicativo objects. */
    public List<EventoApplicativo> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count, so it does not grow while it fills.
        int count = cursor.getCount();
        List<EventoApplicativo> list = new ArrayList<EventoApplicativo>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole loop, with room reserved for count
            // rows, so each row is loaded with lock false.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even if a row fails to load; an empty cursor skips both the lock and the
                // loop and gives an empty list, and the cursor is left open for the caller.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Wraps loadAllDeepFromCursor and always closes the cursor, even when loading fails.
     */
    protected List<EventoApplicativo> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<EventoApplicativo> queryDeep(String where, String... selectionArg) {
        // where is appended as is after the joined SELECT, so it must start with its own keyword
        // and qualify columns with T or T0, e.g. queryDeep("WHERE T.'EVENTO_LETTO'=?", "0")
        // returns events whose EVENTO_LETTO is 0, each with its type.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}

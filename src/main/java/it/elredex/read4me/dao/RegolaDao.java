/*
 * Maps Regola rules to rows of the REGOLE table, whose sixteen columns include integer codes, text
 * and booleans stored as 0 or 1. Unlike the other DAOs shown, it keeps the DaoSession it was built
 * with and gives it to each entity in attachEntity, so rules can reach related objects through the
 * session. Writes go through bindValues by slots 1 to 16, and reads go through readEntity by
 * offsets 0 to 15, both in the column order of createTable. updateKeyAfterInsert then copies the
 * new row id back onto the entity.
 */
package it.elredex.read4me.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "REGOLE".
*/
public class RegolaDao extends AbstractDao<Regola, Long> {

    public static final String TABLENAME = "REGOLE";

    /**
     * Properties of entity Regola.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals follow Regola's 16-argument constructor: each is the cursor offset in
         * readEntity, and ordinal + 1 is the bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "REGOLA_PK");
        public final static Property Nome = new Property(1, String.class, "nome", false, "NOME");
        public final static Property DescrizioneBreve = new Property(2, String.class, "descrizioneBreve", false, "DESCRIZIONE_BREVE");
        public final static Property Attivo = new Property(3, Boolean.class, "attivo", false, "ATTIVO");
        public final static Property AzioneEnumCode = new Property(4, Integer.class, "azioneEnumCode", false, "AZIONE_ENUM_CODE");
        public final static Property RimuoviTitolo = new Property(5, Boolean.class, "rimuoviTitolo", false, "RIMUOVI_TITOLO");
        public final static Property CondizioneEnumCode = new Property(6, Integer.class, "condizioneEnumCode", false, "CONDIZIONE_ENUM_CODE");
        public final static Property TipoArgomentoCondizioneEnumCode = new Property(7, Integer.class, "tipoArgomentoCondizioneEnumCode", false, "TIPO_ARGOMENTO_CONDIZIONE_ENUM_CODE");
        public final static Property FraseDaCercare = new Property(8, String.class, "fraseDaCercare", false, "FRASE_DA_CERCARE");
        public final static Property ComportamentoLetturaEnumCode = new Property(9, Integer.class, "comportamentoLetturaEnumCode", false, "COMPORTAMENTO_LETTURA_ENUM_CODE");
        public final static Property ComportamentoRimozioneEnumCode = new Property(10, Integer.class, "comportamentoRimozioneEnumCode", false, "COMPORTAMENTO_RIMOZIONE_ENUM_CODE");
        public final static Property TipoSostituzioneTestoAcquisitoEnumCode = new Property(11, Integer.class, "tipoSostituzioneTestoAcquisitoEnumCode", false, "TIPO_SOSTITUZIONE_TESTO_ACQUISITO_ENUM_CODE");
        public final static Property TestoDaUsareInAcquisizione = new Property(12, String.class, "testoDaUsareInAcquisizione", false, "TESTO_DA_USARE_IN_ACQUISIZIONE");
        public final static Property TipoSostituzioneTestoDaLeggereEnumCode = new Property(13, Integer.class, "tipoSostituzioneTestoDaLeggereEnumCode", false, "TIPO_SOSTITUZIONE_TESTO_DA_LEGGERE_ENUM_CODE");
        public final static Property TestoDaUsareInLettura = new Property(14, String.class, "testoDaUsareInLettura", false, "TESTO_DA_USARE_IN_LETTURA");
        /**
         * DIZIONARIO_FK is a plain nullable INTEGER with no declared foreign key constraint, so a
         * rule may have no dictionary, and its value is not checked against DIZIONARI.
         */
        public final static Property DizionarioFk = new Property(15, Long.class, "dizionarioFk", false, "DIZIONARIO_FK");
    };

    /**
     * Stays null when the one-argument constructor is used; attachEntity then passes null to each
     * entity.
     */
    private DaoSession daoSession;


    public RegolaDao(DaoConfig config) {
        super(config);
    }
    
    public RegolaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Storing the session here is what lets attachEntity link every rule this DAO attaches to
        // the same session.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Every column but the key is nullable, so a rule can be inserted with only some of its
        // fields filled.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'REGOLE' (" + //
                "'REGOLA_PK' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'NOME' TEXT," + // 1: nome
                "'DESCRIZIONE_BREVE' TEXT," + // 2: descrizioneBreve
                "'ATTIVO' INTEGER," + // 3: attivo
                "'AZIONE_ENUM_CODE' INTEGER," + // 4: azioneEnumCode
                "'RIMUOVI_TITOLO' INTEGER," + // 5: rimuoviTitolo
                "'CONDIZIONE_ENUM_CODE' INTEGER," + // 6: condizioneEnumCode
                "'TIPO_ARGOMENTO_CONDIZIONE_ENUM_CODE' INTEGER," + // 7: tipoArgomentoCondizioneEnumCode
                "'FRASE_DA_CERCARE' TEXT," + // 8: fraseDaCercare
                "'COMPORTAMENTO_LETTURA_ENUM_CODE' INTEGER," + // 9: comportamentoLetturaEnumCode
                "'COMPORTAMENTO_RIMOZIONE_ENUM_CODE' INTEGER," + // 10: comportamentoRimozioneEnumCode
                "'TIPO_SOSTITUZIONE_TESTO_ACQUISITO_ENUM_CODE' INTEGER," + // 11: tipoSostituzioneTestoAcquisitoEnumCode
                "'TESTO_DA_USARE_IN_ACQUISIZIONE' TEXT," + // 12: testoDaUsareInAcquisizione
                "'TIPO_SOSTITUZIONE_TESTO_DA_LEGGERE_ENUM_CODE' INTEGER," + // 13: tipoSostituzioneTestoDaLeggereEnumCode
                "'TESTO_DA_USARE_IN_LETTURA' TEXT," + // 14: testoDaUsareInLettura
                "'DIZIONARIO_FK' INTEGER);"); // 15: dizionarioFk
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Dropping discards every stored rule; ifExists avoids an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REGOLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(Regola entity) {
        // The base behaviour runs first, then the entity gets its session link.
        super.attachEntity(entity);
        // Regola resolves its applications and its dictionary through this session.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Regola entity) {
        // Each of the sixteen slots is bound only when its field is non-null, so clearing first is
        // what makes a null field store NULL instead of the previous rule's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so the AUTOINCREMENT key chooses the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String nome = entity.getNome();
        if (nome != null) {
            stmt.bindString(2, nome);
        }
 
        String descrizioneBreve = entity.getDescrizioneBreve();
        if (descrizioneBreve != null) {
            stmt.bindString(3, descrizioneBreve);
        }
 
        Boolean attivo = entity.getAttivo();
        if (attivo != null) {
            // true is stored as 1 and false as 0; a null attivo leaves the column NULL, which
            // reads back as null, not false.
            stmt.bindLong(4, attivo ? 1l: 0l);
        }
 
        Integer azioneEnumCode = entity.getAzioneEnumCode();
        if (azioneEnumCode != null) {
            // Codes are stored as raw integers; the Integer unboxes and widens to long, so code 2
            // is bound as 2L.
            stmt.bindLong(5, azioneEnumCode);
        }
 
        Boolean rimuoviTitolo = entity.getRimuoviTitolo();
        if (rimuoviTitolo != null) {
            // Same 0/1 encoding as attivo, with null kept as NULL.
            stmt.bindLong(6, rimuoviTitolo ? 1l: 0l);
        }
 
        Integer condizioneEnumCode = entity.getCondizioneEnumCode();
        if (condizioneEnumCode != null) {
            stmt.bindLong(7, condizioneEnumCode);
        }
 
        Integer tipoArgomentoCondizioneEnumCode = entity.getTipoArgomentoCondizioneEnumCode();
        if (tipoArgomentoCondizioneEnumCode != null) {
            stmt.bindLong(8, tipoArgomentoCondizioneEnumCode);
        }
 
        String fraseDaCercare = entity.getFraseDaCercare();
        if (fraseDaCercare != null) {
            // Text is bound as given, so an empty search phrase is stored as an empty string and
            // stays distinct from NULL.
            stmt.bindString(9, fraseDaCercare);
        }
 
        Integer comportamentoLetturaEnumCode = entity.getComportamentoLetturaEnumCode();
        if (comportamentoLetturaEnumCode != null) {
            stmt.bindLong(10, comportamentoLetturaEnumCode);
        }
 
        Integer comportamentoRimozioneEnumCode = entity.getComportamentoRimozioneEnumCode();
        if (comportamentoRimozioneEnumCode != null) {
            stmt.bindLong(11, comportamentoRimozioneEnumCode);
        }
 
        Integer tipoSostituzioneTestoAcquisitoEnumCode = entity.getTipoSostituzioneTestoAcquisitoEnumCode();
        if (tipoSostituzioneTestoAcquisitoEnumCode != null) {
            stmt.bindLong(12, tipoSostituzioneTestoAcquisitoEnumCode);
        }
 
        String testoDaUsareInAcquisizione = entity.getTestoDaUsareInAcquisizione();
        if (testoDaUsareInAcquisizione != null) {
            stmt.bindString(13, testoDaUsareInAcquisizione);
        }
 
        Integer tipoSostituzioneTestoDaLeggereEnumCode = entity.getTipoSostituzioneTestoDaLeggereEnumCode();
        if (tipoSostituzioneTestoDaLeggereEnumCode != null) {
            stmt.bindLong(14, tipoSostituzioneTestoDaLeggereEnumCode);
        }
 
        String testoDaUsareInLettura = entity.getTestoDaUsareInLettura();
        if (testoDaUsareInLettura != null) {
            stmt.bindString(15, testoDaUsareInLettura);
        }
 
        Long dizionarioFk = entity.getDizionarioFk();
        if (dizionarioFk != null) {
            // Bound only when set, so a rule without a dictionary stores NULL here.
            stmt.bindLong(16, dizionarioFk);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the primary key at the first of this table's columns; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Regola readEntity(Cursor cursor, int offset) {
        // Builds the rule with its 16-argument constructor in column order; offset shifts every
        // read, so with offset 5 the id comes from column 5 and dizionarioFk from column 20.
        Regola entity = new Regola( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nome
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // descrizioneBreve
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // attivo
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // azioneEnumCode
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // rimuoviTitolo
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // condizioneEnumCode
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // tipoArgomentoCondizioneEnumCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fraseDaCercare
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // comportamentoLetturaEnumCode
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // comportamentoRimozioneEnumCode
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // tipoSostituzioneTestoAcquisitoEnumCode
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // testoDaUsareInAcquisizione
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // tipoSostituzioneTestoDaLeggereEnumCode
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // testoDaUsareInLettura
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15) // dizionarioFk
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Regola entity, int offset) {
        // Refills a rule already held, setting each field including nulls; the entity's session
        // link is not touched here.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNome(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescrizioneBreve(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // getShort(...) != 0 turns 1 into true and 0 into false; NULL gives null.
        entity.setAttivo(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setAzioneEnumCode(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRimuoviTitolo(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setCondizioneEnumCode(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTipoArgomentoCondizioneEnumCode(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFraseDaCercare(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setComportamentoLetturaEnumCode(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setComportamentoRimozioneEnumCode(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTipoSostituzioneTestoAcquisitoEnumCode(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTestoDaUsareInAcquisizione(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTipoSostituzioneTestoDaLeggereEnumCode(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setTestoDaUsareInLettura(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL DIZIONARIO_FK reads back as null, not 0, so a rule with no dictionary stays
        // distinct from one pointing at id 0.
        entity.setDizionarioFk(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Regola entity, long rowId) {
        // rowId is the id SQLite assigned; storing it makes the entity's key match its row for
        // later update, delete or refresh.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Regola entity) {
        // Null for a null entity and for a rule not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write fields onto the entity, such as the key set by
        // updateKeyAfterInsert.
        return true;
    }
    
}

/*
 * Builds the database schema and the DAO access for ten entity tables. createAllTables runs each
 * table's CREATE statement in turn. The constructor registers each DAO class with the base master
 * together with SCHEMA_VERSION. Both newSession methods then pass the shared database and the
 * registered configs to a new DaoSession, so registration has to be complete before any session is
 * made.
 */
package it.elredex.read4me.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 60): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Must equal the version Read4MeDaoMaster.OpenHelper passes to SQLiteOpenHelper.
     */
    public static final int SCHEMA_VERSION = 60;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE statement fail, so
        // false only suits an empty database.
        AddressComponentsDao.createTable(db, ifNotExists);
        ProfiloUtenteDao.createTable(db, ifNotExists);
        ImpostazioniTabDao.createTable(db, ifNotExists);
        ImpostazioniDao.createTable(db, ifNotExists);
        TipoEventoApplicativoDao.createTable(db, ifNotExists);
        EventoApplicativoDao.createTable(db, ifNotExists);
        VocaboloDizionarioDao.createTable(db, ifNotExists);
        DizionarioDao.createTable(db, ifNotExists);
        ApplicazioneRegolaDao.createTable(db, ifNotExists);
        RegolaDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up a config for each of these ten classes.
        registerDaoClass(AddressComponentsDao.class);
        registerDaoClass(ProfiloUtenteDao.class);
        registerDaoClass(ImpostazioniTabDao.class);
        registerDaoClass(ImpostazioniDao.class);
        registerDaoClass(TipoEventoApplicativoDao.class);
        registerDaoClass(EventoApplicativoDao.class);
        registerDaoClass(VocaboloDizionarioDao.class);
        registerDaoClass(DizionarioDao.class);
        registerDaoClass(ApplicazioneRegolaDao.class);
        registerDaoClass(RegolaDao.class);
    }
    
    /**
     * Session scope keeps one object per key for the life of the session, so loading the same row
     * twice returns the same instance.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * The caller chooses the identity scope; for example, IdentityScopeType.None gives a session
     * that keeps no per-key cache of loaded objects.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}

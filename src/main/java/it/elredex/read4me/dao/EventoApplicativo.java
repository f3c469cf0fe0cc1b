/*
 * Holds one row of EVENTI_APPLICATIVI, with a to-one link to TipoEventoApplicativo through
 * tipoEventoApplicativoFk. The DAO calls __setDaoSession when it attaches the entity. The session
 * lets getTipoEventoApplicativo load the linked row lazily, and the DAO it yields backs delete,
 * update and refresh. Both session fields are transient, so a deserialized copy is detached and
 * those calls throw DaoException until a DAO attaches it again.
 */
package it.elredex.read4me.dao;

import de.greenrobot.dao.DaoException;

/**
 * Entity mapped to table "EVENTI_APPLICATIVI".
 */
public class EventoApplicativo implements java.io.Serializable {

    private Long id;
    /** Not-null value. */
    private java.util.Date tsInserimento;
    /**
     * Null means no value; the DAO stores true as 1 and false as 0.
     */
    private Boolean eventoLetto;
    /**
     * Key of the linked TipoEventoApplicativo; getTipoEventoApplicativo compares it with
     * tipoEventoApplicativo__resolvedKey to decide when to reload.
     */
    private Long tipoEventoApplicativoFk;
    private String descrizione;
    private String packageApp;
    private String uriVocale;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventoApplicativoDao myDao;

    /**
     * Cached link target, valid only while tipoEventoApplicativo__resolvedKey equals
     * tipoEventoApplicativoFk.
     */
    private TipoEventoApplicativo tipoEventoApplicativo;
    private Long tipoEventoApplicativo__resolvedKey;

    public EventoApplicativo() {
    }

    public EventoApplicativo(Long id) {
        this.id = id;
    }

    /**
     * Used by EventoApplicativoDao.readEntity, with the arguments in table column order.
     */
    public EventoApplicativo(Long id, java.util.Date tsInserimento, Boolean eventoLetto, Long tipoEventoApplicativoFk, String descrizione, String packageApp, String uriVocale) {
        this.id = id;
        this.tsInserimento = tsInserimento;
        this.eventoLetto = eventoLetto;
        this.tipoEventoApplicativoFk = tipoEventoApplicativoFk;
        this.descrizione = descrizione;
        this.packageApp = packageApp;
        this.uriVocale = uriVocale;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getEventoApplicativoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public java.util.Date getTsInserimento() {
        return tsInserimento;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setTsInserimento(java.util.Date tsInserimento) {
        this.tsInserimento = tsInserimento;
    }

    public Boolean getEventoLetto() {
        return eventoLetto;
    }

    public void setEventoLetto(Boolean eventoLetto) {
        this.eventoLetto = eventoLetto;
    }

    public Long getTipoEventoApplicativoFk() {
        return tipoEventoApplicativoFk;
    }

    /**
     * Changes only the key; the cached object is replaced on the next getTipoEventoApplicativo
     * call, e.g. going from 5 to 7 makes that call load key 7.
     */
    public void setTipoEventoApplicativoFk(Long tipoEventoApplicativoFk) {
        this.tipoEventoApplicativoFk = tipoEventoApplicativoFk;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getPackageApp() {
        return packageApp;
    }

    public void setPackageApp(String packageApp) {
        this.packageApp = packageApp;
    }

    public String getUriVocale() {
        return uriVocale;
    }

    public void setUriVocale(String uriVocale) {
        this.uriVocale = uriVocale;
    }

    /** To-one relationship, resolved on first access. */
    public TipoEventoApplicativo getTipoEventoApplicativo() {
        Long __key = this.tipoEventoApplicativoFk;
        // Reloads when nothing has been resolved yet or the key has changed since the last load; a
        // matching key returns the cached object with no query.
        if (tipoEventoApplicativo__resolvedKey == null || !tipoEventoApplicativo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TipoEventoApplicativoDao targetDao = daoSession.getTipoEventoApplicativoDao();
            TipoEventoApplicativo tipoEventoApplicativoNew = targetDao.load(__key);
            // The object and its key are stored together under the lock, so another thread never
            // sees one updated without the other.
            synchronized (this) {
                tipoEventoApplicativo = tipoEventoApplicativoNew;
            	tipoEventoApplicativo__resolvedKey = __key;
            }
        }
        return tipoEventoApplicativo;
    }

    public void setTipoEventoApplicativo(TipoEventoApplicativo tipoEventoApplicativo) {
        synchronized (this) {
            this.tipoEventoApplicativo = tipoEventoApplicativo;
            // Sets both the foreign key and the resolved key to the new object's id, so the next
            // get returns it without a load; passing null clears the key.
            tipoEventoApplicativoFk = tipoEventoApplicativo == null ? null : tipoEventoApplicativo.getId();
            tipoEventoApplicativo__resolvedKey = tipoEventoApplicativoFk;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only when __setDaoSession receives a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }
    
    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}

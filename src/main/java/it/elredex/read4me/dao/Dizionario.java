package it.elredex.read4me.dao;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Entity mapped to table "DIZIONARI".
 */
public class Dizionario implements java.io.Serializable {

    private Long id;
    /** Not-null value. */
    private String nome;
    private String descrizione;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DizionarioDao myDao;

    /**
     * Cached to-many relation: stays until resetVocaboli, so words stored later are not seen
     * before that.
     */
    private List<VocaboloDizionario> vocaboli;

    public Dizionario() {
    }

    public Dizionario(Long id) {
        this.id = id;
    }

    public Dizionario(Long id, String nome, String descrizione) {
        this.id = id;
        this.nome = nome;
        this.descrizione = descrizione;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDizionarioDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getNome() {
        return nome;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<VocaboloDizionario> getVocaboli() {
        if (vocaboli == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            VocaboloDizionarioDao targetDao = daoSession.getVocaboloDizionarioDao();
            List<VocaboloDizionario> vocaboliNew = targetDao._queryDizionario_Vocaboli(id);
            synchronized (this) {
                if(vocaboli == null) {
                    vocaboli = vocaboliNew;
                }
            }
        }
        return vocaboli;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetVocaboli() {
        vocaboli = null;
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

}

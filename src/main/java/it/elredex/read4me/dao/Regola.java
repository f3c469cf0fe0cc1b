/*
 * Holds one rule row: name, description, active flag, integer codes for action, condition,
 * argument type, reading and removal behaviour and two text substitutions, plus the search phrase,
 * replacement texts and an optional dictionary key. __setDaoSession attaches the object to a
 * DaoSession. The lazy relations need that session to load the rule's application list and its
 * dictionary, and delete, refresh and update need it to reach RegolaDao. Without a session those
 * calls throw DaoException; a freshly built or deserialized object starts detached because the
 * session fields are transient. Relation caches are assigned under the object's monitor.
 */
package it.elredex.read4me.dao;

import de.greenrobot.dao.DaoException;

import it.elredex.read4me.dao.entity.RegolaBase;

import java.io.Serializable;
import java.util.List;

public class Regola extends RegolaBase implements Serializable {

    /**
     * Primary key, also passed to the query for the application list, so it must be set before
     * getApplicazioni first loads.
     */
    private Long id;
    private String nome;
    private String descrizioneBreve;
    private Boolean attivo;
    private Integer azioneEnumCode;
    private Boolean rimuoviTitolo;
    private Integer condizioneEnumCode;
    private Integer tipoArgomentoCondizioneEnumCode;
    private String fraseDaCercare;
    private Integer comportamentoLetturaEnumCode;
    private Integer comportamentoRimozioneEnumCode;
    private Integer tipoSostituzioneTestoAcquisitoEnumCode;
    private String testoDaUsareInAcquisizione;
    private Integer tipoSostituzioneTestoDaLeggereEnumCode;
    private String testoDaUsareInLettura;
    /**
     * Foreign key to a dictionary, null when the rule has none. getDizionario compares it with
     * dizionario__resolvedKey to decide whether to reload.
     */
    private Long dizionarioFk;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient RegolaDao myDao;

    /**
     * Cached to-many result; null means it has not been loaded yet or was reset.
     */
    private List<ApplicazioneRegola> applicazioni;
    private Dizionario dizionario;
    /**
     * Key the cached dizionario was loaded for, so a change made through setDizionarioFk is
     * noticed on the next getDizionario.
     */
    private Long dizionario__resolvedKey;


    public Regola() {
    }

    public Regola(Long id) {
        this.id = id;
    }

    /**
     * Arguments map one to one onto fields in declaration order. Swapping two neighbours of the
     * same type, such as two Integer codes, compiles but stores the values in the wrong fields.
     */
    public Regola(Long id, String nome, String descrizioneBreve, Boolean attivo, Integer azioneEnumCode, Boolean rimuoviTitolo, Integer condizioneEnumCode, Integer tipoArgomentoCondizioneEnumCode, String fraseDaCercare, Integer comportamentoLetturaEnumCode, Integer comportamentoRimozioneEnumCode, Integer tipoSostituzioneTestoAcquisitoEnumCode, String testoDaUsareInAcquisizione, Integer tipoSostituzioneTestoDaLeggereEnumCode, String testoDaUsareInLettura, Long dizionarioFk) {
        this.id = id;
        this.nome = nome;
        this.descrizioneBreve = descrizioneBreve;
        this.attivo = attivo;
        this.azioneEnumCode = azioneEnumCode;
        this.rimuoviTitolo = rimuoviTitolo;
        this.condizioneEnumCode = condizioneEnumCode;
        this.tipoArgomentoCondizioneEnumCode = tipoArgomentoCondizioneEnumCode;
        this.fraseDaCercare = fraseDaCercare;
        this.comportamentoLetturaEnumCode = comportamentoLetturaEnumCode;
        this.comportamentoRimozioneEnumCode = comportamentoRimozioneEnumCode;
        this.tipoSostituzioneTestoAcquisitoEnumCode = tipoSostituzioneTestoAcquisitoEnumCode;
        this.testoDaUsareInAcquisizione = testoDaUsareInAcquisizione;
        this.tipoSostituzioneTestoDaLeggereEnumCode = tipoSostituzioneTestoDaLeggereEnumCode;
        this.testoDaUsareInLettura = testoDaUsareInLettura;
        this.dizionarioFk = dizionarioFk;
    }

    /**
     * Passing null detaches the object: both daoSession and myDao become null, and later relation
     * or persistence calls throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getRegolaDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDescrizioneBreve() {
        return descrizioneBreve;
    }

    public void setDescrizioneBreve(String descrizioneBreve) {
        this.descrizioneBreve = descrizioneBreve;
    }

    public Boolean getAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }

    @Override
    public Integer getAzioneEnumCode() {
        return azioneEnumCode;
    }

    @Override
    public void setAzioneEnumCode(Integer azioneEnumCode) {
        this.azioneEnumCode = azioneEnumCode;
    }

    public Boolean getRimuoviTitolo() {
        return rimuoviTitolo;
    }

    public void setRimuoviTitolo(Boolean rimuoviTitolo) {
        this.rimuoviTitolo = rimuoviTitolo;
    }

    @Override
    public Integer getCondizioneEnumCode() {
        return condizioneEnumCode;
    }

    @Override
    public void setCondizioneEnumCode(Integer condizioneEnumCode) {
        this.condizioneEnumCode = condizioneEnumCode;
    }

    @Override
    public Integer getTipoArgomentoCondizioneEnumCode() {
        return tipoArgomentoCondizioneEnumCode;
    }

    @Override
    public void setTipoArgomentoCondizioneEnumCode(Integer tipoArgomentoCondizioneEnumCode) {
        this.tipoArgomentoCondizioneEnumCode = tipoArgomentoCondizioneEnumCode;
    }

    public String getFraseDaCercare() {
        return fraseDaCercare;
    }

    public void setFraseDaCercare(String fraseDaCercare) {
        this.fraseDaCercare = fraseDaCercare;
    }

    @Override
    public Integer getComportamentoLetturaEnumCode() {
        return comportamentoLetturaEnumCode;
    }

    @Override
    public void setComportamentoLetturaEnumCode(Integer comportamentoLetturaEnumCode) {
        this.comportamentoLetturaEnumCode = comportamentoLetturaEnumCode;
    }

    @Override
    public Integer getComportamentoRimozioneEnumCode() {
        return comportamentoRimozioneEnumCode;
    }

    @Override
    public void setComportamentoRimozioneEnumCode(Integer comportamentoRimozioneEnumCode) {
        this.comportamentoRimozioneEnumCode = comportamentoRimozioneEnumCode;
    }

    @Override
    public Integer getTipoSostituzioneTestoAcquisitoEnumCode() {
        return tipoSostituzioneTestoAcquisitoEnumCode;
    }

    @Override
    public void setTipoSostituzioneTestoAcquisitoEnumCode(Integer tipoSostituzioneTestoAcquisitoEnumCode) {
        this.tipoSostituzioneTestoAcquisitoEnumCode = tipoSostituzioneTestoAcquisitoEnumCode;
    }

    public String getTestoDaUsareInAcquisizione() {
        return testoDaUsareInAcquisizione;
    }

    public void setTestoDaUsareInAcquisizione(String testoDaUsareInAcquisizione) {
        this.testoDaUsareInAcquisizione = testoDaUsareInAcquisizione;
    }

    @Override
    public Integer getTipoSostituzioneTestoDaLeggereEnumCode() {
        return tipoSostituzioneTestoDaLeggereEnumCode;
    }

    @Override
    public void setTipoSostituzioneTestoDaLeggereEnumCode(Integer tipoSostituzioneTestoDaLeggereEnumCode) {
        this.tipoSostituzioneTestoDaLeggereEnumCode = tipoSostituzioneTestoDaLeggereEnumCode;
    }

    public String getTestoDaUsareInLettura() {
        return testoDaUsareInLettura;
    }

    public void setTestoDaUsareInLettura(String testoDaUsareInLettura) {
        this.testoDaUsareInLettura = testoDaUsareInLettura;
    }

    public Long getDizionarioFk() {
        return dizionarioFk;
    }

    public void setDizionarioFk(Long dizionarioFk) {
        this.dizionarioFk = dizionarioFk;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ApplicazioneRegola> getApplicazioni() {
        // The query runs outside the lock, and the lock then re-checks. If two threads both load,
        // the first to assign wins and the other list is discarded, so every caller gets the same
        // list. A loaded list is not refreshed on its own; resetApplicazioni forces a new query.
        if (applicazioni == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<ApplicazioneRegola> applicazioniNew = daoSession.getApplicazioneRegolaDao()._queryRegola_Applicazioni(id);
            synchronized (this) {
                if(applicazioni == null) {
                    applicazioni = applicazioniNew;
                }
            }
        }
        return applicazioni;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetApplicazioni() {
        // Only clears the cache; the next getApplicazioni needs an attached session to load again.
        applicazioni = null;
    }

    /** To-one relationship, resolved on first access and whenever the key changes. */
    public Dizionario getDizionario() {
        Long __key = this.dizionarioFk;
        // Reloads when nothing has been resolved yet or the key changed. For example, after
        // setDizionarioFk(7) with the resolved key at 3, the next call loads dictionary 7. A null
        // foreign key leaves the resolved key null, so this branch is taken on every call.
        if (dizionario__resolvedKey == null || !dizionario__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DizionarioDao targetDao = daoSession.getDizionarioDao();
            Dizionario dizionarioNew = (Dizionario) targetDao.load(__key);
            synchronized (this) {
                // Object and key are updated together under the same lock that setDizionario uses.
                dizionario = dizionarioNew;
            	dizionario__resolvedKey = __key;
            }
        }
        return dizionario;
    }

    public void setDizionario(Dizionario dizionario) {
        synchronized (this) {
            this.dizionario = dizionario;
            // Setting both keys to the entity's id marks the relation as resolved, so
            // getDizionario returns this object without a load. Passing null clears both, and an
            // entity whose id is still null also gives a null key.
            dizionarioFk = dizionario == null ? null : dizionario.getId();
            dizionario__resolvedKey = dizionarioFk;
        }
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only through __setDaoSession, so delete, refresh and update all need it
        // called first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}

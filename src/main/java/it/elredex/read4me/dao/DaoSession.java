/*
 * Holds one DAO per entity type over a single SQLiteDatabase and hands them out through getters.
 * The constructor takes the shared per-DAO configurations and clones each one. It gives each clone
 * an identity scope of the requested type, builds the DAO on it with this session, and registers
 * the DAO under its entity class; clear empties all those identity scopes. Because each session
 * works on its own clones, two sessions created from the same map keep separate entity caches.
 */
package it.elredex.read4me.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the configurations; each carries the identity scope that clear()
     * later empties.
     */
    private final DaoConfig addressComponentsDaoConfig;
    private final DaoConfig profiloUtenteDaoConfig;
    private final DaoConfig impostazioniTabDaoConfig;
    private final DaoConfig impostazioniDaoConfig;
    private final DaoConfig tipoEventoApplicativoDaoConfig;
    private final DaoConfig eventoApplicativoDaoConfig;
    private final DaoConfig vocaboloDizionarioDaoConfig;
    private final DaoConfig dizionarioDaoConfig;
    private final DaoConfig applicazioneRegolaDaoConfig;
    private final DaoConfig regolaDaoConfig;

    /**
     * Created once in the constructor and returned by the getters for the session's whole life, so
     * every caller of a getter shares the same DAO instance.
     */
    private final AddressComponentsDao addressComponentsDao;
    private final ProfiloUtenteDao profiloUtenteDao;
    private final ImpostazioniTabDao impostazioniTabDao;
    private final ImpostazioniDao impostazioniDao;
    private final TipoEventoApplicativoDao tipoEventoApplicativoDao;
    private final EventoApplicativoDao eventoApplicativoDao;
    private final VocaboloDizionarioDao vocaboloDizionarioDao;
    private final DizionarioDao dizionarioDao;
    private final ApplicazioneRegolaDao applicazioneRegolaDao;
    private final RegolaDao regolaDao;

    /**
     * daoConfigMap must contain an entry for all ten DAO classes: Map.get returns null for a
     * missing one, and the following clone() call then throws a NullPointerException, aborting the
     * session.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line private to this session instead
        // of attaching it to the map's shared configuration.
        addressComponentsDaoConfig = daoConfigMap.get(AddressComponentsDao.class).clone();
        // type decides which identity scope, if any, caches the entities loaded through this DAO.
        addressComponentsDaoConfig.initIdentityScope(type);

        profiloUtenteDaoConfig = daoConfigMap.get(ProfiloUtenteDao.class).clone();
        profiloUtenteDaoConfig.initIdentityScope(type);

        impostazioniTabDaoConfig = daoConfigMap.get(ImpostazioniTabDao.class).clone();
        impostazioniTabDaoConfig.initIdentityScope(type);

        impostazioniDaoConfig = daoConfigMap.get(ImpostazioniDao.class).clone();
        impostazioniDaoConfig.initIdentityScope(type);

        tipoEventoApplicativoDaoConfig = daoConfigMap.get(TipoEventoApplicativoDao.class).clone();
        tipoEventoApplicativoDaoConfig.initIdentityScope(type);

        eventoApplicativoDaoConfig = daoConfigMap.get(EventoApplicativoDao.class).clone();
        eventoApplicativoDaoConfig.initIdentityScope(type);

        vocaboloDizionarioDaoConfig = daoConfigMap.get(VocaboloDizionarioDao.class).clone();
        vocaboloDizionarioDaoConfig.initIdentityScope(type);

        dizionarioDaoConfig = daoConfigMap.get(DizionarioDao.class).clone();
        dizionarioDaoConfig.initIdentityScope(type);

        applicazioneRegolaDaoConfig = daoConfigMap.get(ApplicazioneRegolaDao.class).clone();
        applicazioneRegolaDaoConfig.initIdentityScope(type);

        regolaDaoConfig = daoConfigMap.get(RegolaDao.class).clone();
        regolaDaoConfig.initIdentityScope(type);

        // DAOs are built only after all configurations are ready, and each receives this session
        // so it can reach the others when resolving relations.
        addressComponentsDao = new AddressComponentsDao(addressComponentsDaoConfig, this);
        profiloUtenteDao = new ProfiloUtenteDao(profiloUtenteDaoConfig, this);
        impostazioniTabDao = new ImpostazioniTabDao(impostazioniTabDaoConfig, this);
        impostazioniDao = new ImpostazioniDao(impostazioniDaoConfig, this);
        tipoEventoApplicativoDao = new TipoEventoApplicativoDao(tipoEventoApplicativoDaoConfig, this);
        eventoApplicativoDao = new EventoApplicativoDao(eventoApplicativoDaoConfig, this);
        vocaboloDizionarioDao = new VocaboloDizionarioDao(vocaboloDizionarioDaoConfig, this);
        dizionarioDao = new DizionarioDao(dizionarioDaoConfig, this);
        applicazioneRegolaDao = new ApplicazioneRegolaDao(applicazioneRegolaDaoConfig, this);
        regolaDao = new RegolaDao(regolaDaoConfig, this);

        // Registration lets the session's generic operations find the right DAO from an entity's
        // class; an entity type left unregistered could not be handled through those calls.
        registerDao(AddressComponents.class, addressComponentsDao);
        registerDao(ProfiloUtente.class, profiloUtenteDao);
        registerDao(ImpostazioniTab.class, impostazioniTabDao);
        registerDao(Impostazioni.class, impostazioniDao);
        registerDao(TipoEventoApplicativo.class, tipoEventoApplicativoDao);
        registerDao(EventoApplicativo.class, eventoApplicativoDao);
        registerDao(VocaboloDizionario.class, vocaboloDizionarioDao);
        registerDao(Dizionario.class, dizionarioDao);
        registerDao(ApplicazioneRegola.class, applicazioneRegolaDao);
        registerDao(Regola.class, regolaDao);
    }
    
    /**
     * Empties only the in-memory identity caches; rows in the database are untouched. Objects
     * loaded before the call stay usable, but a later load of the same key builds a new instance
     * instead of returning the cached one.
     */
    public void clear() {
        addressComponentsDaoConfig.getIdentityScope().clear();
        profiloUtenteDaoConfig.getIdentityScope().clear();
        impostazioniTabDaoConfig.getIdentityScope().clear();
        impostazioniDaoConfig.getIdentityScope().clear();
        tipoEventoApplicativoDaoConfig.getIdentityScope().clear();
        eventoApplicativoDaoConfig.getIdentityScope().clear();
        vocaboloDizionarioDaoConfig.getIdentityScope().clear();
        dizionarioDaoConfig.getIdentityScope().clear();
        applicazioneRegolaDaoConfig.getIdentityScope().clear();
        regolaDaoConfig.getIdentityScope().clear();
    }

    public AddressComponentsDao getAddressComponentsDao() {
        return addressComponentsDao;
    }

    public ProfiloUtenteDao getProfiloUtenteDao() {
        return profiloUtenteDao;
    }

    public ImpostazioniTabDao getImpostazioniTabDao() {
        return impostazioniTabDao;
    }

    public ImpostazioniDao getImpostazioniDao() {
        return impostazioniDao;
    }

    public TipoEventoApplicativoDao getTipoEventoApplicativoDao() {
        return tipoEventoApplicativoDao;
    }

    public EventoApplicativoDao getEventoApplicativoDao() {
        return eventoApplicativoDao;
    }

    public VocaboloDizionarioDao getVocaboloDizionarioDao() {
        return vocaboloDizionarioDao;
    }

    public DizionarioDao getDizionarioDao() {
        return dizionarioDao;
    }

    public ApplicazioneRegolaDao getApplicazioneRegolaDao() {
        return applicazioneRegolaDao;
    }

    public RegolaDao getRegolaDao() {
        return regolaDao;
    }
    
}

package it.elredex.read4me.dao;

/**
 * Entity mapped to table "VOCABOLI_DIZIONARI".
 */
public class VocaboloDizionario implements java.io.Serializable {

    private Long id;
    /** Not-null value. */
    private String nomeVocabolo;
    /** Not-null value. */
    private String sostituisciCon;
    private long dizionarioFk;

    public VocaboloDizionario() {
    }

    public VocaboloDizionario(Long id) {
        this.id = id;
    }

    public VocaboloDizionario(Long id, String nomeVocabolo, String sostituisciCon, long dizionarioFk) {
        this.id = id;
        this.nomeVocabolo = nomeVocabolo;
        this.sostituisciCon = sostituisciCon;
        this.dizionarioFk = dizionarioFk;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getNomeVocabolo() {
        return nomeVocabolo;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setNomeVocabolo(String nomeVocabolo) {
        this.nomeVocabolo = nomeVocabolo;
    }

    /** Not-null value. */
    public String getSostituisciCon() {
        return sostituisciCon;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setSostituisciCon(String sostituisciCon) {
        this.sostituisciCon = sostituisciCon;
    }

    public long getDizionarioFk() {
        return dizionarioFk;
    }

    public void setDizionarioFk(long dizionarioFk) {
        this.dizionarioFk = dizionarioFk;
    }

}

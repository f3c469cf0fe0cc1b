package it.elredex.read4me.dao;

/**
 * Entity mapped to table "IMPOSTAZIONI".
 * One setting. nome is also the name of its label string; valore is kept as text ("true",
 * "false", a number or free text); tipo is a PreferenceType name (STRING, BOOLEAN, SPINNER,
 * INTEGER); classeGestore names the handler class of a SPINNER setting.
 */
public class Impostazioni implements java.io.Serializable {

    private Long id;
    /** Not-null value. */
    private String nome;
    private String valore;
    private String tipo;
    private String classeGestore;
    private Boolean nascosto;
    private long impostazioniTabFk;

    public Impostazioni() {
    }

    public Impostazioni(Long id) {
        this.id = id;
    }

    public Impostazioni(Long id, String nome, String valore, String tipo, String classeGestore, Boolean nascosto, long impostazioniTabFk) {
        this.id = id;
        this.nome = nome;
        this.valore = valore;
        this.tipo = tipo;
        this.classeGestore = classeGestore;
        this.nascosto = nascosto;
        this.impostazioniTabFk = impostazioniTabFk;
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

    public String getValore() {
        return valore;
    }

    public void setValore(String valore) {
        this.valore = valore;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getClasseGestore() {
        return classeGestore;
    }

    public void setClasseGestore(String classeGestore) {
        this.classeGestore = classeGestore;
    }

    public Boolean getNascosto() {
        return nascosto;
    }

    public void setNascosto(Boolean nascosto) {
        this.nascosto = nascosto;
    }

    public long getImpostazioniTabFk() {
        return impostazioniTabFk;
    }

    public void setImpostazioniTabFk(long impostazioniTabFk) {
        this.impostazioniTabFk = impostazioniTabFk;
    }

}

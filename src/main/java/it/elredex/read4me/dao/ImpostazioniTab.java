package it.elredex.read4me.dao;

/**
 * Entity mapped to table "IMPOSTAZIONI_TAB".
 * One settings tab. nome is the name of the tab's label string, icona the name of its
 * drawable; posizione is the tab's index on the settings screen.
 */
public class ImpostazioniTab implements java.io.Serializable {

    private Long id;
    /** Not-null value. */
    private String nome;
    private String icona;
    private Integer posizione;

    public ImpostazioniTab() {
    }

    public ImpostazioniTab(Long id) {
        this.id = id;
    }

    public ImpostazioniTab(Long id, String nome, String icona, Integer posizione) {
        this.id = id;
        this.nome = nome;
        this.icona = icona;
        this.posizione = posizione;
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

    public String getIcona() {
        return icona;
    }

    public void setIcona(String icona) {
        this.icona = icona;
    }

    public Integer getPosizione() {
        return posizione;
    }

    public void setPosizione(Integer posizione) {
        this.posizione = posizione;
    }

}

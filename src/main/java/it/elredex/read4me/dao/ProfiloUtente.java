/*
 * Holds one user profile: an id that stays null until the DAO sets the row id after insert, and an
 * optional name, with plain accessors and no session link.
 */
package it.elredex.read4me.dao;

/**
 * Entity mapped to table "PROFILI_UTENTI".
 */
public class ProfiloUtente implements java.io.Serializable {

    private Long id;
    private String nome;

    public ProfiloUtente() {
    }

    public ProfiloUtente(Long id) {
        this.id = id;
    }

    public ProfiloUtente(Long id, String nome) {
        this.id = id;
        this.nome = nome;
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

}

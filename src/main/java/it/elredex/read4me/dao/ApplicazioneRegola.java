/*
 * Row object linking a package name to a rule through regolaFk; ApplicazioneRegolaDao reads and
 * writes it as a row of APPLICAZIONI_REGOLE.
 */
package it.elredex.read4me.dao;

import java.io.Serializable;

/**
 * Regola che viene applicata ad una specifica applicazione
 *
 */
public class ApplicazioneRegola implements Serializable {

    private Long id;
    private String packagName;
    /**
     * Primitive long, so it defaults to 0 when unset rather than null, and that 0 is what
     * bindValues stores.
     */
    private long regolaFk;

    public ApplicazioneRegola() {
    }

    public ApplicazioneRegola(Long id) {
        this.id = id;
    }

    public ApplicazioneRegola(Long id, String packagName, long regolaFk) {
        this.id = id;
        this.packagName = packagName;
        this.regolaFk = regolaFk;
    }

    public Long getId() {
        return id;
    }

    public String getPackagName() {
        return packagName;
    }

    public long getRegolaFk() {
        return regolaFk;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPackagName(String packagName) {
        this.packagName = packagName;
    }

    public void setRegolaFk(long regolaFk) {
        this.regolaFk = regolaFk;
    }

}

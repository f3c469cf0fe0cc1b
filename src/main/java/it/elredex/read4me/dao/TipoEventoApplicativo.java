package it.elredex.read4me.dao;

/**
 * Entity mapped to table "TIPI_EVENTI_APPLICATIVI".
 * descrizioneTipoEvento is the name of the type's label string, e.g. "label_tipo_evento_benvenuto".
 */
public class TipoEventoApplicativo implements java.io.Serializable {

    private Long id;
    /** Not-null value. */
    private String descrizioneTipoEvento;

    public TipoEventoApplicativo() {
    }

    public TipoEventoApplicativo(Long id) {
        this.id = id;
    }

    public TipoEventoApplicativo(Long id, String descrizioneTipoEvento) {
        this.id = id;
        this.descrizioneTipoEvento = descrizioneTipoEvento;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getDescrizioneTipoEvento() {
        return descrizioneTipoEvento;
    }

    /** Not-null value; ensure this value is available before it is saved to the database. */
    public void setDescrizioneTipoEvento(String descrizioneTipoEvento) {
        this.descrizioneTipoEvento = descrizioneTipoEvento;
    }

}

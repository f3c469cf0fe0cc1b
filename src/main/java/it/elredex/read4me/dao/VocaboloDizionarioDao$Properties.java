package it.elredex.read4me.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity VocaboloDizionario.<br/>
 * Can be used for QueryBuilder and for referencing column names.
 */
public class VocaboloDizionarioDao$Properties {
    /**
     * Ordinals 0 to 3 must stay in step with the column order in createTable.
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "VOCABOLO_DIZIONARIO_PK");
    public final static Property NomeVocabolo = new Property(1, String.class, "nomeVocabolo", false, "NOME_VOCABOLO");
    public final static Property SostituisciCon = new Property(2, String.class, "sostituisciCon", false, "SOSTITUISCI_CON");
    /**
     * This is long.class, unlike Id, so the foreign key is primitive and never null.
     */
    public final static Property DizionarioFk = new Property(3, long.class, "dizionarioFk", false, "DIZIONARIO_FK");
}

package it.elredex.read4me.dao;

import de.greenrobot.dao.Property;

/**
 * Properties of entity ApplicazioneRegola.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class ApplicazioneRegolaDao$Properties {

    /**
     * The ordinals 0 to 2 must match the readEntity offsets and the 1-based bind indexes in
     * bindValues (ordinal plus 1).
     */
    public final static Property Id = new Property(0, Long.class, "id", true, "APPLICAZIONE_PK");
    public final static Property PackagName = new Property(1, String.class, "packagName", false, "PACKAGE_NAME");
    public final static Property RegolaFk = new Property(2, long.class, "regolaFk", false, "REGOLA_FK");

}

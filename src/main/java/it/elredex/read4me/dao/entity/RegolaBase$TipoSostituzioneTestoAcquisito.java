package it.elredex.read4me.dao.entity;

/**
 * RegolaBase maps these to codes 0 to 2, separately from TipoSostituzioneTestoDaLeggere.
 */
public enum RegolaBase$TipoSostituzioneTestoAcquisito {Nessuna, Frase, Allungamento}

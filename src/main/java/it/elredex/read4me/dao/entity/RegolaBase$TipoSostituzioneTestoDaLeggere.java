package it.elredex.read4me.dao.entity;

/**
 * These have the same names and codes as TipoSostituzioneTestoAcquisito, but this is a distinct
 * type.
 */
public enum RegolaBase$TipoSostituzioneTestoDaLeggere {Nessuna, Frase, Allungamento}

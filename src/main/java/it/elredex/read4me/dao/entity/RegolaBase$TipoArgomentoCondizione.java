package it.elredex.read4me.dao.entity;

/**
 * In RegolaBase, Frase is code 0 and Dizionario is code 1.
 */
public enum RegolaBase$TipoArgomentoCondizione {Frase, Dizionario}

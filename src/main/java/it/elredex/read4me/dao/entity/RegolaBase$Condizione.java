package it.elredex.read4me.dao.entity;

/**
 * These are persisted as 0 and 1, and any other stored code decodes to null.
 */
public enum RegolaBase$Condizione {Contiene, NonContiene}

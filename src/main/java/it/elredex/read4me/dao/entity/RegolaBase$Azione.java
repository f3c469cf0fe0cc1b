package it.elredex.read4me.dao.entity;

/**
 * RegolaBase stores these as codes 0, 1 and 2, in declaration order.
 */
public enum RegolaBase$Azione {Acquisci, AcquisciForzaDefaultNonAcquisire, Escludi}

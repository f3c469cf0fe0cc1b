package it.elredex.read4me.dao.entity;

/**
 * RegolaBase persists these as 0, 1 and 2, so keep both mappings updated.
 */
public enum RegolaBase$ComportamentoLettura {Leggi, LeggiDopoConferma, NonLeggere}

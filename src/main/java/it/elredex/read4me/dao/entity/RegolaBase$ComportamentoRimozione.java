package it.elredex.read4me.dao.entity;

/**
 * There are four constants, persisted by RegolaBase as codes 0 to 3.
 */
public enum RegolaBase$ComportamentoRimozione {Rimuovi, RimuoviDopoLettura, NonRimuovere, NessunaAzione}

/*
 * Turns short fuel, fuel-type and service codes into display strings or enum values using lookup
 * maps held in static fields. Most maps are built on first use and reused for the rest of the
 * process. The map in strToAlimentazioneType is rebuilt on every call. The fuel labels come from
 * LabelUtility with the Context of the first call, so later calls with another Context get the
 * same cached labels. Unknown codes give null, except in decodeAlimentazioneValue, which gives an
 * empty string.
 */
package it.elredex.read4me.dao;

import android.content.Context;

import it.elredex.read4me.licensing.LabelUtility;

import java.util.HashMap;
import java.util.Map;

public class DaoUtils {
	/**
	 * Cache filled by getMappaDecodificaAlimentazione; it stays null until that method is first
	 * called.
	 */
	private static Map mappaDecodificaAlimentazione = null;
	private static Map mappaDecodificaAlimentazioneType = null;
	/**
	 * Shared by decodeMappaDecodificaTipoCarburante and getMappaDecodificaTipoCarburante;
	 * whichever runs first fills it with the same two entries.
	 */
	private static Map mappaDecodificaTipoCarburante = null;
	private static Map mappaDecodificaTipoCarburanteType = null;
	private static Map mappaDecodificaTipoServizio = null;
	private static Map mappaDecodificaTipoServizioType = null;
	
	public enum AlimentazioneType {
		Benzina, Gasolio, Metano, GPL
	}

	public enum TipoServizioType {
		ConServizio, SelfServiceApertura, SelfServiceChiusura
	}

	public enum TipoCarburanteType {Normale, Speciale}
	
	/**
	 * Looks the code up in the fuel map, e.g. "G" gives the label resolved for "diesel"; a code
	 * not in the map, null included, gives an empty string rather than null.
	 */
	public static String decodeAlimentazioneValue(String aValue, Context aContext) {
		String result = "";
		
		if (getMappaDecodificaAlimentazione(aContext).containsKey(aValue)) {
			result = (String) getMappaDecodificaAlimentazione(aContext).get(aValue);
		}
		
		return result;
	}
	
	/**
	 * Gives the same result as decodificaTipoCarburante: "S" gives "Speciale", and any other code
	 * gives null.
	 */
	public static String decodeMappaDecodificaTipoCarburante(String aCodice) {
		if (mappaDecodificaTipoCarburante == null) {
			mappaDecodificaTipoCarburante = new HashMap();
			mappaDecodificaTipoCarburante.put("N", "Normale");
			mappaDecodificaTipoCarburante.put("S", "Speciale");
		}
		
		return (String) mappaDecodificaTipoCarburante.get(aCodice);
	}
	
	/**
	 * Maps "N" and "S" to their enum constants; any other code, lower case included, gives null.
	 */
	public static TipoCarburanteType decodeMappaDecodificaTipoCarburanteType(
			String aCodice) {
		if (mappaDecodificaTipoCarburanteType == null) {
			mappaDecodificaTipoCarburanteType = new HashMap();
			mappaDecodificaTipoCarburanteType.put("N", TipoCarburanteType.Normale);
			mappaDecodificaTipoCarburanteType.put("S", TipoCarburanteType.Speciale);
		}
		
		return (TipoCarburanteType) mappaDecodificaTipoCarburanteType.get(aCodice);
	}

	/**
	 * Returns the plain string label, not an enum, e.g. "N" gives "Normale".
	 */
	public static String decodeTipoCarburanteType(String aCodice) {
		Map m = getMappaDecodificaTipoCarburante();
		
		return (String) m.get(aCodice);
	}

	/**
	 * For example, "SSA" gives "self da aperto"; unknown codes give null.
	 */
	public static String decodeTipoServizioType(String aCodice) {
		Map m = getMappaDecodificaTipoServizio();
		
		return (String) m.get(aCodice);
	}
	
	public static String decodificaTipoCarburante(String aValue) {
		return (String) getMappaDecodificaTipoCarburante().get(aValue);
	}
	
	public static String decodificaTipoServizio(String aValue) {
		return (String) getMappaDecodificaTipoServizio().get(aValue);
	}

	/**
	 * Labels are resolved only when the map is first built, so aContext matters only on that first
	 * call; the shared map itself is returned, so a caller that changes it changes it for every
	 * caller.
	 */
	public static Map getMappaDecodificaAlimentazione(Context aContext) {
		if (mappaDecodificaAlimentazione == null) {
			mappaDecodificaAlimentazione = new HashMap();
			mappaDecodificaAlimentazione.put("B", LabelUtility.resolveLabel("benzina", aContext));
			mappaDecodificaAlimentazione.put("G", LabelUtility.resolveLabel("diesel", aContext));
			mappaDecodificaAlimentazione.put("M", LabelUtility.resolveLabel("metano", aContext));
			mappaDecodificaAlimentazione.put("P", LabelUtility.resolveLabel("gpl", aContext));
		}
		
		return mappaDecodificaAlimentazione;
	}
	
	public static Map getMappaDecodificaTipoCarburante() {
		if (mappaDecodificaTipoCarburante == null) {
			mappaDecodificaTipoCarburante = new HashMap();
			mappaDecodificaTipoCarburante.put("N", "Normale");
			mappaDecodificaTipoCarburante.put("S", "Speciale");
		}
		
		return mappaDecodificaTipoCarburante;
	}

	public static Map getMappaDecodificaTipoServizio() {
		if (mappaDecodificaTipoServizio == null) {
			mappaDecodificaTipoServizio = new HashMap();
			mappaDecodificaTipoServizio.put("CS", "servito");
			mappaDecodificaTipoServizio.put("SSA", "self da aperto");
			mappaDecodificaTipoServizio.put("SSC", "self da chiuso");
		}
		
		return mappaDecodificaTipoServizio;
	}

	/**
	 * Unlike the static lookups, this builds a fresh map in the shared static field on each call,
	 * then maps "B", "G", "M" and "P" to the enum; other codes give null.
	 */
	public AlimentazioneType strToAlimentazioneType(String aCodice) {
		mappaDecodificaAlimentazioneType = new HashMap();
		mappaDecodificaAlimentazioneType.put("B", AlimentazioneType.Benzina);
		mappaDecodificaAlimentazioneType.put("G", AlimentazioneType.Gasolio);
		mappaDecodificaAlimentazioneType.put("M", AlimentazioneType.Metano);
		mappaDecodificaAlimentazioneType.put("P", AlimentazioneType.GPL);
		
		return (AlimentazioneType) mappaDecodificaAlimentazioneType.get(aCodice);
	}

	public TipoServizioType strToTipoServizioType(String aCodice) {
		// Built once and cached; unknown codes give null.
		if (mappaDecodificaTipoServizioType == null) {
			mappaDecodificaTipoServizioType = new HashMap();
			mappaDecodificaTipoServizioType.put("CS", TipoServizioType.ConServizio);
			mappaDecodificaTipoServizioType.put("SSA", TipoServizioType.SelfServiceApertura);
			mappaDecodificaTipoServizioType.put("SSC", TipoServizioType.SelfServiceChiusura);
		}
		
		return (TipoServizioType) mappaDecodificaTipoServizioType.get(aCodice);
	}
}

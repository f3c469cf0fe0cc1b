/*
 * Maps a spoken or typed phrase to a Command value using a keyword table supplied by the caller.
 * parseCommand normalises the phrase, looks up each keyword through getKeywordValue and tests the
 * keywords in a fixed order, returning the first match. isAnagram lets some keywords match when
 * the whole phrase has the same letters in another order.
 */
package it.elredex.sound;

import android.util.Log;

import java.util.Arrays;
import java.util.Map;

public class CommandParser {
	
	/**
	 * keywords maps lowercase names to phrases. Both the input and the stored values are compared
	 * in upper case, and the input is trimmed, so the input " leggi wiki " and a stored value
	 * "Leggi Wiki" both become LEGGI WIKI. A key that is absent from the map gives a null keyword,
	 * and String.contains(null) throws NullPointerException, so every key tested before the
	 * matching one must be present.
	 */
	public static Command parseCommand( String str, Map keywords){
		Command comando= null;

		
		Log.d("CommandUtility", "getComandoFromString: str: " + str);
		
		String s= str.toUpperCase().trim();
		
	    // Branches are tried from top to bottom and the first hit wins. Because contains matches
	    // substrings, a keyword whose value lies inside another keyword's value must be tested
	    // later. Most branches match the keyword anywhere in the phrase. SALTA, ESCI, CHIUDI,
	    // NIENTE, NULLA, STOP and FERMATI need the whole phrase to equal the keyword. The screen,
	    // notification, email, page and scroll branches also accept an anagram of the whole
	    // phrase. A_DOPO and the final equality group both yield Nop, and SI also accepts one
	    // fixed literal.
	    if (s.contains(getKeywordValue(keywords,"LEGGI_WIKI" )))
		{comando=Command.LeggiWiki;}
	    else
	    if (s.contains(getKeywordValue(keywords,"LEGGI_URL")))
		{comando=Command.LeggiUrl;}
	    else
	    if (s.contains(getKeywordValue(keywords,"A_DOPO")))
		{comando=Command.Nop;}
	    
	    else
	    if (s.contains(getKeywordValue(keywords,"ASPETTA")))
		{comando=Command.Aspetta;}
	    else	  
	    if (s.contains(getKeywordValue(keywords,"SENZA_REGOLA")))
		{comando=Command.SenzaRegola;}
	    else		  
	    if (s.contains(getKeywordValue(keywords,"INFO_STILE_DI_GUIDA")))
		{comando=Command.InfoStileDiGuida;}
	    
	    else	
	    if (s.contains(getKeywordValue(keywords,"DISATTIVA_VISUALIZZAZIONE")))
		{comando=Command.DisattivaVisualizzazione;}
	    else
	    if (s.contains(getKeywordValue(keywords,"ATTIVA_VISUALIZZAZIONE")))
		{comando=Command.AttivaVisualizzazione;}
	    else
	    if (s.contains(getKeywordValue(keywords,"DISATTIVA_LETTURA")))
		{comando=Command.DisattivaLettura;}
	    else
	    if (s.contains(getKeywordValue(keywords,"ATTIVA_LETTURA")))
		{comando=Command.AttivaLettura;}
	    
	    else if (s.contains(getKeywordValue(keywords,"SBLOCCA_SCHERMO")) ||
		 isAnagram(s, getKeywordValue(keywords,"SBLOCCA_SCHERMO"))) {comando=Command.SbloccaSchermo;}

	    else if (s.contains(getKeywordValue(keywords,"BLOCCA_SCHERMO")) ||
		 isAnagram(s, getKeywordValue(keywords,"BLOCCA_SCHERMO"))) {comando=Command.BloccaSchermo;}
		
	    else if (s.contains(getKeywordValue(keywords,"ELENCO_NOTIFICHE")) ||
		 isAnagram(s, getKeywordValue(keywords,"ELENCO_NOTIFICHE"))) {comando=Command.ElencoNotifiche;}

	    else if (s.contains(getKeywordValue(keywords,"PRECEDENTE_APP")) ||
		 isAnagram(s, getKeywordValue(keywords,"PRECEDENTE_APP"))) {comando=Command.PrecedenteApp;}

	    else if (s.contains(getKeywordValue(keywords,"PRECEDENTE_EMAIL")) ||
		 isAnagram(s, getKeywordValue(keywords,"PRECEDENTE_EMAIL"))) {comando=Command.PrecedenteEmail;}
	
	    else if (s.contains(getKeywordValue(keywords,"PROSSIMA_EMAIL")) ||
		 isAnagram(s, getKeywordValue(keywords,"PROSSIMA_EMAIL"))) {comando=Command.ProssimaEmail;}

	    else if (s.contains(getKeywordValue(keywords,"PROSSIMA_PAGINA")) ||
		 isAnagram(s, getKeywordValue(keywords,"PROSSIMA_PAGINA"))) {comando=Command.ProssimaPagina;}
	
	    else if (s.contains(getKeywordValue(keywords,"PRECEDENTE_PAGINA")) ||
		 isAnagram(s, getKeywordValue(keywords,"PRECEDENTE_PAGINA"))) {comando=Command.PrecedentePagina;}
	
	    else if (s.contains(getKeywordValue(keywords,"SCORRI_IN_BASSO")) ||
		 isAnagram(s, getKeywordValue(keywords,"SCORRI_IN_BASSO"))) {comando=Command.ScorriInBasso;}
	
	    else if (s.contains(getKeywordValue(keywords,"SCORRI_IN_ALTO")) ||
		 isAnagram(s, getKeywordValue(keywords,"SCORRI_IN_ALTO"))) {comando=Command.ScorriInAlto;}
	
		else if(s.contains(getKeywordValue(keywords,"INFO_VIAGGIO"))) {comando=Command.InfoViaggio;}
		
		else if(s.contains(getKeywordValue(keywords,"INFO_CONSUMO"))) {comando=Command.InfoConsumo;}
	
		else if(s.contains(getKeywordValue(keywords,"INFO_AUTONOMIA"))) {comando=Command.InfoAutonomia;}
	
		else if(s.contains(getKeywordValue(keywords,"INFO_VELOCITA"))) {comando=Command.InfoVelocita;}
	
		else if(s.contains(getKeywordValue(keywords,"INFO_PARAMETRI"))) {comando=Command.InfoParametri;}
				
		else if (s.contains(getKeywordValue(keywords,"ASCOLTA_COMANDO"))) {comando=Command.AscoltaComando;}
		
		else if (s.contains(getKeywordValue(keywords,"AVANTI"))) {comando=Command.Avanti;}
				
		else if (s.contains(getKeywordValue(keywords,"INDIETRO"))) {comando=Command.Indietro;}
				
		else if (s.contains(getKeywordValue(keywords,"RIPETI"))) {comando=Command.Ripeti;}
				
		else if (s.equals(getKeywordValue(keywords,"SALTA"))) {comando=Command.Salta;}
				
		else if (s.contains(getKeywordValue(keywords,"PROSSIMO")) || 
        	 s.contains(getKeywordValue(keywords,"CONTINUA"))  ||
        	 s.contains(getKeywordValue(keywords,"LEGGI")) )
				{comando=Command.Continua;}
    
		else if (s.contains(getKeywordValue(keywords,"TUTTI"))) {comando=Command.Tutti;}

		else if (s.contains(getKeywordValue(keywords,"SMART")) ||
		         s.contains(getKeywordValue(keywords,"CONTROL")) ) {comando=Command.SmartControl;}
        
		else if (s.contains(getKeywordValue(keywords,"APRI")) || 
				 s.contains(getKeywordValue(keywords,"VAI")) )
		{comando=Command.Apri;}
		 
		
        else if (s.contains(getKeywordValue(keywords,"STORICO"))){comando=Command.Storico;}
        
        else if (s.contains(getKeywordValue(keywords,"RIFORNIMENTI")) ){comando=Command.Rifornimenti;}
        
        else if (s.contains(getKeywordValue(keywords,"PROFILI"))){comando=Command.Profili;}
        
        else if (s.contains(getKeywordValue(keywords,"IMPOSTAZIONI"))){comando=Command.Impostazioni;}
              
        else if (s.contains(getKeywordValue(keywords,"PRESTAZIONI"))){comando=Command.Prestazioni;}

        else if (s.contains(getKeywordValue(keywords,"CONSUMI"))){comando=Command.Consumi;}
        
        else if (s.contains(getKeywordValue(keywords,"CRONOMETRO"))){comando=Command.Cronometro;}

        else if (s.contains(getKeywordValue(keywords,"MAPPA"))){comando=Command.Mappa;}

        else if (s.contains(getKeywordValue(keywords,"DPF"))){comando=Command.Dpf;}

        else if (s.contains(getKeywordValue(keywords,"STARTSTOP"))){comando=Command.StartStop;}

        else if (s.contains(getKeywordValue(keywords,"PARAMETRI"))){comando=Command.Parametri;}

        else if (s.contains(getKeywordValue(keywords,"NO"))){comando=Command.No;}
        
        else if (s.contains(getKeywordValue(keywords,"SI")) || 
        		 s.contains("S\u00cc")) {comando=Command.Si;}
        
        else if ( (s.equals(getKeywordValue(keywords,"ESCI")) || 
            	   s.equals(getKeywordValue(keywords,"CHIUDI")) )) {comando=Command.Esci;}
              
        else if (s.equals(getKeywordValue(keywords,"NIENTE")) || 
            	 s.equals(getKeywordValue(keywords,"NULLA")) ||
            	 s.equals(getKeywordValue(keywords,"STOP")) ||
            	 s.equals(getKeywordValue(keywords,"FERMATI")) ){comando=Command.Nop;}
									   
	    else if(s.contains(getKeywordValue(keywords, "METTI_IN_PAUSA"))) {comando=Command.MettiInPausaRead4Me;}
		
	    else if(s.contains(getKeywordValue(keywords, "TOGLI_PAUSA"))) {comando=Command.TogliPausaRead4Me;}
		


	    // Null here means that no branch matched.
	    return comando;
		
	    }
	
	/**
	 * Looks up keyName in lower case, so LEGGI_WIKI is looked up as leggi_wiki, and upper-cases
	 * the stored value; a missing key or a null keyName gives null.
	 */
	private static String getKeywordValue(Map keywords, String keyName){
		String out = null;
		if (keyName!=null){
			out=(String)keywords.get(keyName.toLowerCase());
			
			if (out!=null)  
			{
				out=out.toUpperCase();
				
			}
		}
			return out;
	}
	 /**
	  * Compares sorted characters, so CAB and ABC are anagrams while ABC and ABD are not; strings
	  * of different length are rejected before sorting. Case matters, and parseCommand passes both
	  * strings in upper case.
	  */
	 public static boolean isAnagram(String strA, String strB) {

		    // Quick check to eliminate most of the non-solutions
		    if (strA.length() != strB.length()) return false;

		    char[] a = strA.toCharArray();
		    char[] b = strB.toCharArray();
		    Arrays.sort(a);
		    Arrays.sort(b);
		    return Arrays.equals(a, b);
		}
}

/*
 * Enumerates the command names the package passes around. Each constant's position sets its
 * ordinal(), so inserting a constant shifts the ordinal of every constant after it.
 */
package it.elredex.sound;

public enum Command {
	Avanti, Indietro, Ripeti, Salta, PrecedenteEmail, ProssimaEmail, Continua,Tutti,SmartControl,Apri,Esci, ProssimaPagina,PrecedentePagina,
	SbloccaSchermo,BloccaSchermo,DisattivaLettura,AttivaLettura,DisattivaVisualizzazione,
	 AttivaVisualizzazione,InfoStileDiGuida,Prestazioni,Consumi,Mappa,Cronometro,Dpf,
	 StartStop,Parametri,InfoViaggio,InfoConsumo,InfoAutonomia,InfoVelocita,InfoParametri,AscoltaComando,
PrecedenteApp,ElencoNotifiche,Impostazioni,Storico,
Rifornimenti,Profili,Nop, Si,No,SenzaRegola,Aspetta,LeggiUrl, LeggiWiki,ScorriInBasso,ScorriInAlto,Ancora,HeadUp,MettiInPausaRead4Me, TogliPausaRead4Me ;
}

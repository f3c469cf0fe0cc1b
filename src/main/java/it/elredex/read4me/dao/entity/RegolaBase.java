/*
 * Base for rule entities that store seven enum-valued settings as Integer codes, read and written
 * through abstract getters and setters a subclass implements. Each enum getter reads the stored
 * code and passes it to the matching static decode method. Each enum setter turns a constant into
 * its code and writes it back through the abstract setter. Codes are assigned by name in these
 * switch and if chains, counting from 0, so adding a constant needs both a new case in the decoder
 * and a new branch in the setter.
 */
package it.elredex.read4me.dao.entity;

import java.io.Serializable;

public abstract class RegolaBase 
implements Serializable
{
	// Codici da salvare nel DB che codificano i corrispondenti enum: da impostare per salvare l'enum nel DB
	public static RegolaBase.Azione decodeAzioneEnumCode(Integer typeEnumCode){RegolaBase.Azione retValue = null;if (typeEnumCode != null) switch (typeEnumCode.intValue()){case 0:retValue = RegolaBase.Azione.Acquisci;break;case 1:retValue = RegolaBase.Azione.AcquisciForzaDefaultNonAcquisire;break;case 2:retValue = RegolaBase.Azione.Escludi;break;}return retValue;}
	/**
	 * Each decoder returns null for a null code and for any code without a case; here 2 yields
	 * null because Condizione has only codes 0 and 1.
	 */
	public static RegolaBase.Condizione decodeCondizioneEnumCode(Integer typeEnumCode){RegolaBase.Condizione retValue = null;if (typeEnumCode != null) switch (typeEnumCode.intValue()){case 0:retValue = RegolaBase.Condizione.Contiene;break;case 1:retValue = RegolaBase.Condizione.NonContiene;break;}return retValue;}
	public static RegolaBase.TipoArgomentoCondizione decodeTipoArgomentoCondizioneEnumCode(Integer typeEnumCode){RegolaBase.TipoArgomentoCondizione retValue = null;if (typeEnumCode != null) switch (typeEnumCode.intValue()){case 0:retValue = RegolaBase.TipoArgomentoCondizione.Frase;break;case 1:retValue = RegolaBase.TipoArgomentoCondizione.Dizionario;break;}return retValue;}
	public static RegolaBase.ComportamentoLettura decodeComportamentoLetturaEnumCode(Integer typeEnumCode){RegolaBase.ComportamentoLettura retValue = null;if (typeEnumCode != null) switch (typeEnumCode.intValue()){case 0:retValue = RegolaBase.ComportamentoLettura.Leggi;break;case 1:retValue = RegolaBase.ComportamentoLettura.LeggiDopoConferma;break;case 2:retValue = RegolaBase.ComportamentoLettura.NonLeggere;break;}return retValue;}
	/**
	 * The only decoder with four codes: 3 decodes to NessunaAzione, and any code above 3 yields
	 * null.
	 */
	public static RegolaBase.ComportamentoRimozione decodeComportamentoRimozioneEnumCode(Integer typeEnumCode){RegolaBase.ComportamentoRimozione retValue = null;if (typeEnumCode != null) switch (typeEnumCode.intValue()){case 0:retValue = RegolaBase.ComportamentoRimozione.Rimuovi;break;case 1:retValue = RegolaBase.ComportamentoRimozione.RimuoviDopoLettura;break;case 2:retValue = RegolaBase.ComportamentoRimozione.NonRimuovere;break;case 3:retValue = RegolaBase.ComportamentoRimozione.NessunaAzione;break;}return retValue;}
	/**
	 * The two substitution decoders use the same codes (0 Nessuna, 1 Frase, 2 Allungamento) but
	 * return constants of different enum types.
	 */
	public static RegolaBase.TipoSostituzioneTestoAcquisito decodeTipoSostituzioneTestoAcquisitoEnumCode(Integer typeEnumCode){RegolaBase.TipoSostituzioneTestoAcquisito retValue = null;if (typeEnumCode != null) switch (typeEnumCode.intValue()){case 0:retValue = RegolaBase.TipoSostituzioneTestoAcquisito.Nessuna;break;case 1:retValue = RegolaBase.TipoSostituzioneTestoAcquisito.Frase;break;case 2:retValue = RegolaBase.TipoSostituzioneTestoAcquisito.Allungamento;break;}return retValue;}
	public static RegolaBase.TipoSostituzioneTestoDaLeggere decodeTipoSostituzioneTestoDaLeggereEnumCode(Integer typeEnumCode){RegolaBase.TipoSostituzioneTestoDaLeggere retValue = null;if (typeEnumCode != null) switch (typeEnumCode.intValue()){case 0:retValue = RegolaBase.TipoSostituzioneTestoDaLeggere.Nessuna;break;case 1:retValue = RegolaBase.TipoSostituzioneTestoDaLeggere.Frase;break;case 2:retValue = RegolaBase.TipoSostituzioneTestoDaLeggere.Allungamento;break;}return retValue;}
	
	// Set EnumCodeProperty
	public abstract void setAzioneEnumCode(Integer azione);
	/**
	 * The enum setters below change stored values only through these abstract methods, so the
	 * subclass decides where each code is kept.
	 */
	public abstract void setCondizioneEnumCode(Integer condizione);
	public abstract void setTipoArgomentoCondizioneEnumCode(Integer tipoArgomentoCondizione);
	public abstract void setComportamentoLetturaEnumCode(Integer comportamentoLettura);
	public abstract void setComportamentoRimozioneEnumCode(Integer comportamentoFrasi);
	public abstract void setTipoSostituzioneTestoAcquisitoEnumCode(Integer sostituzioneTestoAcquisito);
	public abstract void setTipoSostituzioneTestoDaLeggereEnumCode(Integer sostituzioneTestoDaLeggere);
	
	// Get EnumCodeProperty
	abstract public Integer getAzioneEnumCode();
	/**
	 * A null return means no code is stored, and the matching enum getter then returns null.
	 */
	abstract public Integer getCondizioneEnumCode();
	abstract public Integer getTipoArgomentoCondizioneEnumCode();
	abstract public Integer getComportamentoLetturaEnumCode();
	abstract public Integer getComportamentoRimozioneEnumCode();
	abstract public Integer getTipoSostituzioneTestoAcquisitoEnumCode();
	abstract public Integer getTipoSostituzioneTestoDaLeggereEnumCode();
	
	// Get EnumProperty
	public RegolaBase.Azione 						getAzione(){return decodeAzioneEnumCode(this.getAzioneEnumCode());}
	/**
	 * Example: a stored condizione code of 1 decodes to NonContiene, while a code of 5 decodes to
	 * null.
	 */
	public RegolaBase.Condizione 					getCondizione(){return decodeCondizioneEnumCode(this.getCondizioneEnumCode());}
	public RegolaBase.TipoArgomentoCondizione 		getTipoArgomentoCondizione(){return decodeTipoArgomentoCondizioneEnumCode(this.getTipoArgomentoCondizioneEnumCode());}
	public RegolaBase.ComportamentoLettura 		getComportamentoLettura(){return decodeComportamentoLetturaEnumCode(this.getComportamentoLetturaEnumCode());}
	public RegolaBase.ComportamentoRimozione 		getComportamentoRimozione(){return decodeComportamentoRimozioneEnumCode(this.getComportamentoRimozioneEnumCode());}
	public RegolaBase.TipoSostituzioneTestoAcquisito 		getTipoSostituzioneTestoAcquisito(){return decodeTipoSostituzioneTestoAcquisitoEnumCode(this.getTipoSostituzioneTestoAcquisitoEnumCode());}
	public RegolaBase.TipoSostituzioneTestoDaLeggere 		getTipoSostituzioneTestoDaLeggere(){return decodeTipoSostituzioneTestoDaLeggereEnumCode(this.getTipoSostituzioneTestoDaLeggereEnumCode());}
	
	// Set EnumProperty
	public void setAzione(RegolaBase.Azione enumValue)
	{
		// A null argument leaves the stored code unchanged, so these setters cannot clear a value;
		// only calling setAzioneEnumCode(null) directly does that.
		if (enumValue != null)
		{
			// Enum constants are compared by identity, and a constant with no branch in this chain
			// is not stored at all.
			if (enumValue == RegolaBase.Azione.Acquisci) this.setAzioneEnumCode(0);
			else if (enumValue == RegolaBase.Azione.AcquisciForzaDefaultNonAcquisire) this.setAzioneEnumCode(1);
			else if (enumValue == RegolaBase.Azione.Escludi) this.setAzioneEnumCode(2);
		}
	}
	
	public void setCondizione(RegolaBase.Condizione enumValue)
	{
		if (enumValue != null)
		{
			if (enumValue == RegolaBase.Condizione.Contiene) this.setCondizioneEnumCode(0);
			else if (enumValue == RegolaBase.Condizione.NonContiene) this.setCondizioneEnumCode(1);
		}
	}
	
	public void setTipoArgomentoCondizione(RegolaBase.TipoArgomentoCondizione enumValue)
	{
		if (enumValue != null)
		{
			if (enumValue == RegolaBase.TipoArgomentoCondizione.Frase) this.setTipoArgomentoCondizioneEnumCode(0);
			else if (enumValue == RegolaBase.TipoArgomentoCondizione.Dizionario) this.setTipoArgomentoCondizioneEnumCode(1);
		}
	}

	/**
	 * Leggi is stored as 0, LeggiDopoConferma as 1 and NonLeggere as 2, and
	 * getComportamentoLettura decodes them back through decodeComportamentoLetturaEnumCode.
	 */
	public void setComportamentoLettura(RegolaBase.ComportamentoLettura enumValue)
	{
		if (enumValue != null)
		{
			if (enumValue == RegolaBase.ComportamentoLettura.Leggi) this.setComportamentoLetturaEnumCode(0);
			else if (enumValue == RegolaBase.ComportamentoLettura.LeggiDopoConferma) this.setComportamentoLetturaEnumCode(1);
			else if (enumValue == RegolaBase.ComportamentoLettura.NonLeggere) this.setComportamentoLetturaEnumCode(2);
		}
	}

	/**
	 * Example: setComportamentoRimozione(NessunaAzione) stores 3, and getComportamentoRimozione
	 * decodes 3 back to NessunaAzione.
	 */
	public void setComportamentoRimozione(RegolaBase.ComportamentoRimozione enumValue)
	{
		if (enumValue != null)
		{
			if (enumValue == RegolaBase.ComportamentoRimozione.Rimuovi) this.setComportamentoRimozioneEnumCode(0);
			else if (enumValue == RegolaBase.ComportamentoRimozione.RimuoviDopoLettura) this.setComportamentoRimozioneEnumCode(1);
			else if (enumValue == RegolaBase.ComportamentoRimozione.NonRimuovere) this.setComportamentoRimozioneEnumCode(2);
			else if (enumValue == RegolaBase.ComportamentoRimozione.NessunaAzione) this.setComportamentoRimozioneEnumCode(3);
		}
	}
	
	public void setTipoSostituzioneTestoAcquisito(RegolaBase.TipoSostituzioneTestoAcquisito enumValue)
	{
		if (enumValue != null)
		{
			if (enumValue == RegolaBase.TipoSostituzioneTestoAcquisito.Nessuna) this.setTipoSostituzioneTestoAcquisitoEnumCode(0);
			else if (enumValue == RegolaBase.TipoSostituzioneTestoAcquisito.Frase) this.setTipoSostituzioneTestoAcquisitoEnumCode(1);
			else if (enumValue == RegolaBase.TipoSostituzioneTestoAcquisito.Allungamento) this.setTipoSostituzioneTestoAcquisitoEnumCode(2);
		}
	}
	
	public void setTipoSostituzioneTestoDaLeggere(RegolaBase.TipoSostituzioneTestoDaLeggere enumValue)
	{
		if (enumValue != null)
		{
			if (enumValue == RegolaBase.TipoSostituzioneTestoDaLeggere.Nessuna) this.setTipoSostituzioneTestoDaLeggereEnumCode(0);
			else if (enumValue == RegolaBase.TipoSostituzioneTestoDaLeggere.Frase) this.setTipoSostituzioneTestoDaLeggereEnumCode(1);
			else if (enumValue == RegolaBase.TipoSostituzioneTestoDaLeggere.Allungamento) this.setTipoSostituzioneTestoDaLeggereEnumCode(2);
		}
	}
	
	
	

	/**
	 * Stored codes are Acquisci 0, AcquisciForzaDefaultNonAcquisire 1 and Escludi 2, and they are
	 * assigned by name rather than ordinal, so reordering these constants leaves the codes
	 * unchanged.
	 */
	public enum Azione {Acquisci, AcquisciForzaDefaultNonAcquisire, Escludi}

	public enum ComportamentoLettura {Leggi, LeggiDopoConferma, NonLeggere}

	/**
	 * Its four constants match codes 0 to 3 in decodeComportamentoRimozioneEnumCode and
	 * setComportamentoRimozione.
	 */
	public enum ComportamentoRimozione {Rimuovi, RimuoviDopoLettura, NonRimuovere, NessunaAzione}

	public enum Condizione {Contiene, NonContiene}

	public enum TipoArgomentoCondizione {Frase, Dizionario}

	/**
	 * It declares the same three constant names as TipoSostituzioneTestoDaLeggere, but the two are
	 * separate types, so a value of one cannot be passed to the other's setter.
	 */
	public enum TipoSostituzioneTestoAcquisito {Nessuna, Frase, Allungamento}

	public enum TipoSostituzioneTestoDaLeggere {Nessuna, Frase, Allungamento}
}

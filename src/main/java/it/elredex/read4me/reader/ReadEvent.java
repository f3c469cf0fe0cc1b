/*
 * Event kinds sent to handlers under the "evento" key of a message bundle.
 */
package it.elredex.read4me.reader;

public enum ReadEvent {
	NuovoEventoApplicativo,
	NuovaPosizioneDisponibile,
	Notifica,
	RisultatiSpeechToText,
	InizioViaggio,
	FineViaggio,
	SospendiGestioneComandi,
	ChiusuraChiamataBluetoothVirtuale
}

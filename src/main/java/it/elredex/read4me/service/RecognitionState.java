/*
 * Recognition phases; Spento blocks startListening, the other phases allow it.
 */
package it.elredex.read4me.service;

public enum RecognitionState {
    Spento,

    AttesaAttivazione,

    AttesaComando,

    AttesaRisposta
}

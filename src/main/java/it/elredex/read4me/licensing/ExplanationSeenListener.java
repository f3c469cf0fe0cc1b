/*
 * Button listener that records, under a preference key built from the explanation key, that the
 * explanation was seen.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.content.DialogInterface;

class ExplanationSeenListener implements DialogInterface.OnClickListener{
	private final String explanationKey;private final Context context;
	ExplanationSeenListener(Context context, String explanationKey){
		this.context = context;
		this.explanationKey = explanationKey;
	}
	
	public void onClick(DialogInterface dialog, int id) {
		
		// The key is the prefix plus explanationKey, so key "intro" gives
		// "spiegazioni_gia_visualizzate_intro"; the stored value is true.
		SpeechFallback.putBoolean(context, "spiegazioni_gia_visualizzate_"+explanationKey, Boolean.valueOf(true));
	}
}

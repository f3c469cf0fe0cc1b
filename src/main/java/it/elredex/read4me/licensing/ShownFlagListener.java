/*
 * Button listener that records, under "spiegazioni_gia_visualizzate_" plus the given key, that the
 * user asked not to see that explanation again; showExplanationDialog reads the same key.
 */
package it.elredex.read4me.licensing;

import android.content.Context;
import android.content.DialogInterface;

class ShownFlagListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String key;
    
    ShownFlagListener(final Context context, final String key) {
        this.context = context;
        this.key = key;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        SpeechFallback.putBoolean(this.context, "spiegazioni_gia_visualizzate_" + key, true);
    }
}

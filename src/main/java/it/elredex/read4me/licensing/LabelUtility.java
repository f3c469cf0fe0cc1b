/*
 * Turns StringResources field names into text and builds explanation dialogs. resolveLabel falls
 * back to the name it was given, so callers spot a missing text by comparing the result with their
 * input. showExplanation and showExplanationOnce share showExplanationDialog, which picks an
 * edition-specific text, decides whether to show it, and attaches DismissListener,
 * ShownFlagListener, PromoRequestListener or ProStoreListener to its buttons.
 */
package it.elredex.read4me.licensing;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;

import it.elredex.read4me.StringResources;
import it.elredex.read4me.activity.HomeActivity;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LabelUtility {
	
	/**
	 * Restituisce il valore della esistente costante in {@code StringResources}
	 * con nome passato come parmetro
	 * @param label
	 * @return il valore della costante se costante di StringResources è definita per label
	 * secondo le convenzioni di nomenclatura in caso contrario restituisce label in input
	 */
	public static String resolveLabel(String label, Context context) {
		String result = label;
		try {
			// Reflection reads the public static int field of that name as a string resource id;
			// any failure, including a null label, an absent field or an absent resource, leaves
			// result at label, so "no_such_label" comes back unchanged.
			java.lang.reflect.Field f = StringResources.class.getField(label);
			result = context.getString(f.getInt(null));
		}
		catch (Exception e) {
			
		}
		return result;
	}
	
	public static String formatRelativeTime(Date date, SimpleDateFormat sdfLocal, Context context) {
		// sdfLocal and context are not used; the text is relative to the current time, such as "5
		// minutes ago".
		return DateUtils.getRelativeTimeSpanString(date.getTime()).toString();
	}
	
	public static void showExplanation(Context context, String labelNameSpiegazione) {
		showExplanationDialog(context, labelNameSpiegazione, false);
	}
	
	private static void showExplanationDialog(Context context, String labelNameSpiegazione, boolean once) {
    	try {
    		String labelName = labelNameSpiegazione;
            String suffixPlural = "";
            String msgLimitationFree = "";
            // Free edition only: a limitation notice, with or without the promo wording depending
            // on LicenseUtil.licensing, later fills the text's {0} slot; in the paid edition that
            // slot gets an empty string.
            if (LicenseUtil.isFreeEdition(context)) {
            	if (LicenseUtil.licensing) {
                   	msgLimitationFree = LabelUtility.resolveLabel("label_msg_superamento_limitazione_free_con_promo", context);
            	}
            	else {
            		msgLimitationFree = LabelUtility.resolveLabel("label_msg_superamento_limitazione_free_senza_promo", context);
            	}
            }
            else {
            	suffixPlural = "_pro";
            }
            boolean showForLifetime = true;
            if (once) {
    			// With once set, a flag stored by ShownFlagListener under this same key suppresses
    			// the dialog, unless the "_pro" case below still forces it.
    			showForLifetime = !SpeechFallback.getBoolean2(context, "spiegazioni_gia_visualizzate_" + labelNameSpiegazione).booleanValue();
            }
            // Paid edition: for "label_x", "label_x_pro" is tried first and, if it comes back
            // unchanged, "label_x" is used.
            String resolvedExplanation = LabelUtility.resolveLabel(labelName + suffixPlural, context);
            // if the label does not exist on resource file I get the label without the suffix
            if (resolvedExplanation.equals(labelName + suffixPlural)) {
            	resolvedExplanation = LabelUtility.resolveLabel(labelName, context);
            }
            resolvedExplanation = MessageFormat.format(resolvedExplanation, msgLimitationFree);
            boolean openDetailProStore = false;
            // In the free edition an existing "_pro" text forces the dialog even after "don't show
            // again", except for the two configuration labels when the context is HomeActivity.
            if (LicenseUtil.isFreeEdition(context)) {
            	String proDetailText = LabelUtility.resolveLabel(labelName + "_pro", context);
            	if (!proDetailText.equals(labelName + "_pro")) {
            		openDetailProStore = true;
            		if ("label_spiegazioni_configurazione_app".equals(labelNameSpiegazione) && context instanceof HomeActivity) {
            			openDetailProStore = false;
            		}
            		if ("label_spiegazioni_in_configurazione_app".equals(labelNameSpiegazione) && context instanceof HomeActivity) {
            			openDetailProStore = false;
            		}
            	}
            }
            if (showForLifetime || openDetailProStore) {
	        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
	        	builder.setMessage(resolvedExplanation)
	        			.setTitle("Info")
	            		.setCancelable(false);
	        	// "Don't show again" is offered only for once-dialogs not forced by a "_pro" text.
	        	if (once && !openDetailProStore) {
	        		builder.setNegativeButton(StringResources.label_non_mostrare_piu, new ShownFlagListener(context, labelNameSpiegazione));
	        	}
	            builder.setPositiveButton(StringResources.label_chiudi, new DismissListener());
	            AlertDialog alert = builder.create();
	            if (LicenseUtil.licensing && LicenseUtil.isFreeEdition(context) && openDetailProStore) {
	            	alert.setButton(AlertDialog.BUTTON_NEUTRAL, LabelUtility.resolveLabel("label_richiedi_licenza", context), new PromoRequestListener(context));
	            }
	            // Set after the license button, so for the two configuration labels in the free
	            // edition the buy button takes the neutral slot.
	            if (LicenseUtil.isFreeEdition(context) && ("label_spiegazioni_configurazione_app".equals(labelNameSpiegazione) || "label_spiegazioni_in_configurazione_app".equals(labelNameSpiegazione))) {
	            	alert.setButton(AlertDialog.BUTTON_NEUTRAL, LabelUtility.resolveLabel("label_compra", context), new ProStoreListener(context));
	            }
	            alert.show();
	            // Styling comes after show(), once the dialog's views exist to be looked up.
	            DialogUtil.styleDialog(alert);
            }
        }
        catch(Exception e) {
            Log.e("LabelUtility", "apriDialogSpiegazione: si è verificato l'errore " + e.getMessage(), e);
        }
    }
	
	/**
	 * The template's {0} receives the resolved field label; a name left unresolved is used as
	 * literal text.
	 */
	public static String formatRequiredField(String field, Context context) {
        return MessageFormat.format(LabelUtility.resolveLabel("template_msg_dato_obbligatorio", context),
                                LabelUtility.resolveLabel(field, context));
    }
	
	public static void showExplanationOnce(Context context, String labelNameSpiegazione) {
		showExplanationDialog(context, labelNameSpiegazione, true);
	}

}

/*
 * Holds the layout ids as public static final int fields with literal values and no other state or
 * behaviour, so the compiler copies each value into every class that reads it, and a changed value
 * takes effect there only after recompiling.
 */
package it.elredex.read4me;

/**
 * Utilità per la gestione degli id dei layout.
 *
 */
public final class LayoutIds {

	/**
	 * The 24 values are distinct and consecutive, from 2130968576 for apps_associate_a_regola to
	 * 2130968599 for vocabolo_edittext_dialog; sorted by name, each field is one above the
	 * previous.
	 */
	public final static int home = 2130968585;
	public final static int apps_configurate = 2130968577;
	public final static int apps_associate_a_regola = 2130968576;
	public final static int preferenze = 2130968590;
	public static final int vocabolo_edittext_dialog = 2130968599;
	public final static int apps_list_view_item = 2130968578;
	public static final int preferenze_tab = 2130968591;
	public static final int preferenze_tab_edittext_row = 2130968594;
	public static final int preferenze_tab_edittext_dialog = 2130968593;
	public final static int info_comandi_vocali = 2130968586;
	public final static int elenco_comandi_vocali = 2130968579;
	public final static int splash_screen = 2130968597;
	public final static int tab_indicator = 2130968598;
	public final static int elenco_filtri_app = 2130968581;
	public static final int gestione_filtri = 2130968584;
	public static final int elenco_regole = 2130968583;
	public static final int modifica_regola = 2130968589;
	public static final int preferenze_tab_checkbox_row = 2130968592;
	public static final int riconoscimento_vocale_dialog = 2130968596;
	public static final int preferenze_tab_spinner_row = 2130968595; 
	public static final int elenco_dizionari = 2130968580;
	public static final int modifica_dizionario = 2130968588;
	public static final int elenco_messaggi = 2130968582;
	public static final int message_dialog = 2130968587;
}

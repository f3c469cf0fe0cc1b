/*
 * Gathers view and menu-item id values as public static final int fields with literal values, with
 * no state or behaviour beyond reading them. Each field is a compile-time constant, so the
 * compiler copies its value into every class that reads it. A changed value reaches those classes
 * only after they are recompiled, and the fields can serve as switch case labels. Fields are
 * grouped by the inline comments and by name, not by value, so neighbouring lines seldom hold
 * neighbouring numbers.
 */
package it.elredex.read4me;

/**
 * Utilità per la gestione degli id delle View.
 *
 */
public final class ViewIds {

	/**
	 * Declaration order does not follow value order: ListViewId is 2131624004, while
	 * ListViewIdPidSupportati on the next line is 2131623965.
	 */
	public final static int ListViewId = 2131624004;
	public final static int ListViewIdPidSupportati = 2131623965;	
	public final static int ListViewVocaboli = 2131624036;	
	/**
	 * MENU_ESCI comes first here but holds the highest value, 2131624118, of the run 2131624110 to
	 * 2131624118 that the nine fields from here to MENU_RICHIEDI_LICENZA_PROMO fill, with
	 * MENU_SELEZIONA_APPS at 2131624110. Find a value by name, never by position.
	 */
	public final static int MENU_ESCI = 2131624118;
	public final static int MENU_CANCELLA_MESSAGGI = 2131624115;
	public final static int MENU_PRIVACY_POLICY = 2131624116;
	public final static int MENU_INVIA_SEGNALAZIONE = 2131624117;
	public final static int MENU_IMPOSTAZIONI = 2131624113;
	public final static int MENU_INFO_COMANDI_VOCALI = 2131624114;
	public final static int MENU_SELEZIONA_APPS = 2131624110;
	public final static int MENU_GESTIONE_FILTRI = 2131624111;
	public static final int MENU_RICHIEDI_LICENZA_PROMO = 2131624112;
	/**
	 * These three take 2131624121, 2131624122 and 2131624120. The value between them and
	 * MENU_ESCI, 2131624119, belongs to the field menu further down.
	 */
	public static final int MENU_RIPRISTINA_DB = 2131624121;	
	public static final int MENU_SALVA_IMPOSTAZIONI = 2131624122;
	public static final int MENU_COPIA_DB = 2131624120;
	// menu comandi vocali
	public static final int MENU_ATTIVA_ASCOLTO = 2131624103;
	/**
	 * With MENU_ATTIVA_ASCOLTO above, the seven voice-command menu fields run from 2131624103 to
	 * 2131624109 in declaration order, right after menu_main at 2131624102.
	 */
	public static final int MENU_DISATTIVA_ASCOLTO = 2131624104;
	public final static int MENU_LETTURA_ATTIVA = 2131624105;	
	public final static int MENU_LETTURA_ATTIVA_BLUETOOTH = 2131624106;	
	public final static int MENU_LETTURA_ATTIVA_CUFFIE = 2131624107;	
	public final static int MENU_LETTURA_DISATTIVA = 2131624108;	
	public final static int MENU_LETTURA_IN_PAUSA = 2131624109;	
	
	// menu filtri
	public static final int MENU_CANCELLA_FILTRO = 2131624127;
	/**
	 * Filter and dictionary entries interleave by value: MENU_CREA_FILTRO 2131624124,
	 * MENU_CREA_DIZIONARIO 2131624125, MENU_CANCELLA_DIZIONARIO 2131624126 and
	 * MENU_CANCELLA_FILTRO 2131624127, just after menu_filtri at 2131624123.
	 */
	public static final int MENU_CREA_FILTRO = 2131624124;
	// menu dizionari
	public static final int MENU_CANCELLA_DIZIONARIO = 2131624126;
	public static final int MENU_CREA_DIZIONARIO = 2131624125;

	/**
	 * TableViewId 2131624005 follows ListViewId by one. The four buttons are listed out of value
	 * order, which runs backButton 2131624007, playButton 2131624008, repeatButton 2131624009,
	 * forwardButton 2131624010.
	 */
	public final static int TableViewId = 2131624005;
	public final static int backButton = 2131624007;
	public final static int forwardButton = 2131624010;
	public final static int playButton = 2131624008;
	public final static int repeatButton = 2131624009;
	public final static int image = 2131624016;
	public final static int title = 2131624017;
	public final static int text = 2131624020;

	/**
	 * The digit in each tableRowN name does not track its value: tableRow3 is 2131624006, below
	 * tableRow1 at 2131624015.
	 */
	public final static int tableRow1 = 2131624015;
	public final static int tableRow2 = 2131624018;
	public final static int tableRow3 = 2131624006;
	public final static int tableRow4 = 2131624021;
	public final static int tableRow5 = 2131624023;
	public final static int textTimeToClose = 2131624022;

	/**
	 * The six dialog buttons fill 2131624024 to 2131624029, but in value order dialogBackButton
	 * comes first and dialogButtonOK last.
	 */
	public static final int dialogStopButton = 2131624026;
	public static final int dialogPlayButton = 2131624027;
	public static final int dialogForwardButton = 2131624028;
	public static final int dialogBackButton = 2131624024;
	public static final int dialogButtonOK = 2131624029;
	public static final int dialogEnableDisableTTSButton = 2131624025;
	/**
	 * The preference row and dialog fields form the run 2131624085 to 2131624089:
	 * id_preferenze_text, id_preferenze_value, id_title_preferenze_text_dialog, then the ok and
	 * cancel buttons.
	 */
	public static final int id_preferenze_value = 2131624086;
	public static final int id_preferenze_text = 2131624085;	
	/**
	 * These two sit at 2131624092 and 2131624093, just above labelCaricamento at 2131624091
	 * further down.
	 */
	public final static int splash_bar = 2131624092;
	public static final int percentuale_caricamento_text = 2131624093;
	
	public static final int id_preferenze_dialog_ok = 2131624088;
	public static final int id_preferenze_dialog_cancel = 2131624089;
	public static final int id_title_preferenze_text_dialog = 2131624087;
	/**
	 * The vocabolo dialog fills 2131624095 to 2131624101, with label_nome_vocabolo at 2131624096
	 * declared far below.
	 */
	public static final int id_vocabolo_nome = 2131624097;	
	public static final int id_vocabolo_sostituisci_con = 2131624098;
	public static final int img_cancella_vocabolo = 2131624099;
	public static final int id_title_vocabolo_text_dialog = 2131624095;

	public static final int id_vocabolo_dialog_ok = 2131624100;
	public static final int id_vocabolo_dialog_cancel = 2131624101;
	public static final int id_riga_dettaglio = 2131623972;
	
	public static final int tableRow4Line = 2131623975;
	public static final int tableRow4LineBottom = 2131623990;
	/**
	 * Values 2131623958 to 2131623969 hold mixed fields: tipoSelezione, spinnerTipologiaApp,
	 * tvLabelFiltro, etFiltro, reset_filtro, checkBoxSeleziona and the list item fields.
	 */
	public final static int tipoSelezione = 2131623958;
	
	public static final int list_view_item_checkbox = 2131623966;
	public static final int checkBoxSeleziona = 2131623963;
	public static final int list_view_item_text = 2131623967;
	public static final int img_selezione = 2131623996;
	public static final int img_dettaglio_testo = 2131624001;
	public static final int img_espandi_testo = 2131624000;
	public static final int riga_messaggio = 2131623968;
	public final static int tvLabelFiltro = 2131623960;
	public final static int etFiltro = 2131623961;
	public static final int reset_filtro = 2131623962;
	public final static int spinnerTipologiaApp = 2131623959;
	public static final int img_on_off = 2131623973;
	public static final int img_blank_for_padding = 2131623999;
	public static final int tableRow1Line = 2131623957;
	public static final int tableRow2Line = 2131623964;
	public static final int tableRow3Line = 2131623969;
	
	/**
	 * The event fields fall inside the run 2131623993 to 2131623998, together with
	 * label_titolo_evento and img_da_leggere declared lower down.
	 */
	public static final int img_tipo_evento = 2131623998;
	public static final int label_descrizione_evento = 2131623997;
	public static final int label_data_inserimento_evento = 2131623995;
	
	public static final int label_nome_app = 2131623981;
	public static final int img_riepilogo_filtri_app = 2131623980;
	public static final int descrizione_elenco_app = 2131623979;
	
	/**
	 * These two ids, 2131624013 and 2131624014, follow tv_descrizione_elenco_comandi and
	 * tv_app_comandi_vocali at 2131624011 and 2131624012 declared below.
	 */
	public static final int spinner_app_comandi_vocali = 2131624013;	
	public static final int lv_comandi_vocali = 2131624014;
	
	public static final int tv_descrizione_elenco_comandi = 2131624011;
	public static final int tv_app_comandi_vocali = 2131624012;
	
	/**
	 * tableRowLine, include1 and PreferenzeListViewId take 2131624082 to 2131624084, just before
	 * id_preferenze_text.
	 */
	public static final int tableRowLine = 2131624082;
	public final static int include1 = 2131624083;
	public final static int PreferenzeListViewId = 2131624084;
	public static final int nome_regola = 2131624040;
	public static final int elenco_regole_app = 2131623992;
	public static final int label_nome_regola_elenco = 2131624002;
	
	public static final int descrizione_regola = 2131624003;
	public static final int descrizione_dizionario = 2131623977;
	public static final int label_nome_dizionario = 2131624031;
	public static final int label_descrizione_elenco_app = 2131623978;
	public static final int label_nome_regola = 2131624039;
	public static final int associata_a_layout = 2131624041;
	public static final int associata_a = 2131624043;
	public static final int flag_utente_attivo = 2131624044;

	/**
	 * From scrollview_modifica_regola at 2131624037 to conferma_modifica_regola at 2131624081, the
	 * values form an unbroken run of 45 fields spread over this block and the lines around it.
	 */
	public static final int azione = 2131624046;
	public static final int condizione = 2131624050;
	public static final int label_condizione = 2131624049;
	public static final int label_spiegazione_azione = 2131624047;
	public static final int flag_non_inserire_titolo = 2131624048;
	public static final int label_comportamento_lettura = 2131624064;
	/**
	 * label_comportamentoLettura (2131624060) and label_comportamento_lettura above (2131624064)
	 * are two separate fields that differ only by underscore and case, so a typo selects the wrong
	 * one without a compile error.
	 */
	public static final int label_comportamentoLettura = 2131624060;
	public static final int label_spiegazione_comportamento_lettura = 2131624062;
	public static final int label_dizionario = 2131624057;
	public static final int comportamentoLettura = 2131624061;
	public static final int tableRow5Line = 2131624063;
	public static final int comportamento_rimozione = 2131624065;
	public static final int spinnerDizionario = 2131624058;
	public static final int layout_dizionario = 2131624056;
	public static final int layout_frase_da_cercare = 2131624053;
	public static final int tipo_argomento = 2131624052;
	public static final int label_tipo_argomento = 2131624051;
	public static final int frase_da_cercare = 2131624055;
	public static final int label_frase_da_cercare = 2131624054;
	
	/**
	 * The acquisito group takes 2131624067 to 2131624073 and the da_leggere group 2131624074 to
	 * 2131624079, each opened by its tableRowNLine value.
	 */
	public static final int layout_frase_da_sostituire_acquisito = 2131624070;
	public static final int label_frase_da_sostituire_acquisito = 2131624071;
	public static final int tipo_sostituzione_acquisito = 2131624069;
	public static final int label_tipo_sostituzione_acquisito = 2131624068;
	public static final int tableRow6Line = 2131624067;
	public static final int frase_da_sostituire_acquisito = 2131624072;
	public static final int label_spiegazione_sostituzione_test_acquisito = 2131624073;
	public static final int layout_frase_da_sostituire_da_leggere = 2131624077;
	public static final int label_frase_da_sostituire_da_leggere = 2131624078;
	public static final int tipo_sostituzione_da_leggere = 2131624076;
	public static final int label_tipo_sostituzione_da_leggere = 2131624075;
	public static final int tableRow7Line = 2131624074;
	public static final int frase_da_sostituire_da_leggere = 2131624079;
	/**
	 * testo_riconoscimento_vocale, at 2131624090, sits between id_preferenze_dialog_cancel and
	 * labelCaricamento in value order.
	 */
	public static final int testo_riconoscimento_vocale = 2131624090;
	
	public static final int conferma_modifica_regola = 2131624081;
	public static final int annulla_modifica_regola = 2131624080;
	public static final int modifica_regola_layout = 2131624038;
	public static final int scrollview_modifica_regola = 2131624037;
	/**
	 * The dictionary editor runs from modifica_dizionario_layout at 2131624030 to ListViewVocaboli
	 * at 2131624036, with conferma and annulla in reverse value order.
	 */
	public static final int conferma_modifica_dizionario = 2131624035;
	public static final int annulla_modifica_dizionario = 2131624034;
	public static final int modifica_dizionario_layout = 2131624030;
	public static final int nome_dizionario = 2131624032;
	public static final int label_nome_vocabolo = 2131624096;
	public static final int img_crea_vocabolo = 2131624033;
	/**
	 * Values from label_nome_comando at 2131623970 up to descrizione_regola at 2131624003 all
	 * belong to fields declared in scattered places.
	 */
	public static final int descrizione_lettura = 2131623986;
	public static final int descrizione_in_lettura = 2131623987;
	public static final int descrizione_rimozione = 2131623989;
	public static final int label_elenco_regole = 2131623991;
	public static final int descrizione_sostituzione_acquisizione = 2131623984;
	public static final int descrizione_acquisizione = 2131623983;
	/**
	 * At 2131623956 this is the lowest value above the block marked as library ids.
	 */
	public static final int relative_layout_pid_supportati = 2131623956;
	public final static int tableRow3bLine = 2131624019;
	public static final int img_da_leggere = 2131623994;
	public static final int label_titolo_evento = 2131623993;
	public static final int label_descrizione_regola = 2131623982;
	public static final int label_descrizione_comando = 2131623971;
	public static final int label_nome_comando = 2131623970;
	public static final int label_descrizione_dizionario = 2131623976;
	public static final int label_descrizione_rimozione = 2131623988;
	public static final int label_nome_dizionario_elenco = 2131623974;
	public static final int label_descrizione_lettura = 2131623985;
	public static final int labelCaricamento = 2131624091;
	/**
	 * menu_filtri and menu share their names with fields of MenuIds but hold other values,
	 * 2131624123 and 2131624119 here against 2131558402 and 2131558401 there, so a static import
	 * of both classes makes the simple names ambiguous.
	 */
	public static final int menu_filtri = 2131624123;
	public static final int menu = 2131624119;
	public static final int menu_main = 2131624102;
	public static final int label_associata_a = 2131624042;
	public static final int label_azione = 2131624045;
	public static final int label_spiegazione_condizione = 2131624059;
	public static final int label_spiegazione_comportamento_rimozione = 2131624066;
	/**
	 * icon, at 2131624094, falls between percentuale_caricamento_text and
	 * id_title_vocabolo_text_dialog.
	 */
	public static final int icon = 2131624094;

	// id delle librerie
	public static final int hybrid = 2131623936;
	/**
	 * From hybrid above to monochrome, the 20 fields take the consecutive values 2131623936 to
	 * 2131623955 in declaration order, the lowest in the class.
	 */
	public static final int none = 2131623937;
	public static final int normal = 2131623938;
	public static final int satellite = 2131623939;
	public static final int terrain = 2131623940;
	public static final int holo_dark = 2131623941;
	public static final int holo_light = 2131623942;
	public static final int production = 2131623943;
	public static final int sandbox = 2131623944;
	public static final int strict_sandbox = 2131623945;
	public static final int buyButton = 2131623946;
	public static final int selectionDetails = 2131623947;
	public static final int match_parent = 2131623948;
	public static final int wrap_content = 2131623949;
	public static final int book_now = 2131623950;
	public static final int buy_now = 2131623951;
	public static final int buy_with_google = 2131623952;
	public static final int classic = 2131623953;
	public static final int grayscale = 2131623954;
	public static final int monochrome = 2131623955;
	
}

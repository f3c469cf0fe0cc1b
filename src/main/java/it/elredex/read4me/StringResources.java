/*
 * Holds a flat table of named int constants that other code reads by name, as
 * StringResources.name, with one public static final field per name and no methods. Most fields
 * are initialised in their declaration, which makes them compile-time constants: javac copies
 * their values into every class that reads them, so a changed value only reaches those classes
 * when they are recompiled. A few fields are declared blank and filled by the static initializer
 * at the end, so their values are read at run time, after class initialization. Nothing is
 * mutable, so there is no shared state and no call order to keep.
 */
package it.elredex.read4me;

/**
 * All members are static, so an instance would carry nothing. No constructor is declared, so Java
 * supplies the default public one. Every value here has 0x7f08 in its upper 16 bits and differs
 * only in the lower 16. The top bit is clear, so each value is a positive int; for example
 * 0x7f080000 is 127 × 16777216 + 8 × 65536 = 2131230720.
 */
public final class StringResources {
    /**
     * Fields are listed by name, not by value, and this upper-case name sorts ahead of the
     * lower-case ones. A field's position in the list says nothing about its value.
     */
    public static final int SplashScreen = 0x7f08008c;
    public static final int a_dopo = 0x7f08004d;
    /**
     * Many names come in pairs, a base name and the same name with _spiegazione appended. The two
     * values of a pair are not at a fixed distance from each other: a_dopo is 0x7f08004d and its
     * sibling is 0x7f08017a, a gap of 0x12d (301), while avanti is 0x7f080035 and its sibling is
     * 0x7f08017d, a gap of 0x48 (72). Code must therefore name both fields and cannot compute one
     * from the other.
     */
    public static final int a_dopo_spiegazione = 0x7f08017a;
    public static final int acquisisci_dettaglio_notifica = 0x7f080100;
    public static final int ancora = 0x7f080071;
    /**
     * A blank final with no initializer here; its value is assigned once in the static block
     * below. It is therefore not a constant variable, so it cannot serve as a switch case label or
     * an annotation element value. Each read fetches it at run time, and the first access to any
     * such field triggers class initialization.
     */
    public static final int app_name;
    public static final int apri = 0x7f080041;
    public static final int apri_spiegazione = 0x7f080188;
    public static final int ascolta_comando = 0x7f08006b;
    public static final int ascolta_comando_spiegazione = 0x7f080178;
    public static final int ascolto_attivo = 0x7f080108;
    public static final int aspetta = 0x7f08004c;
    public static final int aspetta_spiegazione = 0x7f080179;
    public static final int attiva_ascolto_durante_viaggio = 0x7f08010b;
    public static final int attiva_comandi_al_volante = 0x7f0800d3;
    public static final int attiva_lettura = 0x7f080054;
    public static final int attiva_lettura_spiegazione = 0x7f08019a;
    public static final int attiva_visualizzazione = 0x7f080056;
    public static final int attiva_visualizzazione_spiegazione = 0x7f08019c;
    /**
     * The auth_client_* group is listed by name, so its lowest value sits last.
     * auth_client_using_bad_version_title holds 0x7f080000, below 0x7f080001 through 0x7f080005
     * held by the four names above it.
     */
    public static final int auth_client_needs_enabling_title = 0x7f080001;
    public static final int auth_client_needs_installation_title = 0x7f080002;
    public static final int auth_client_needs_update_title = 0x7f080003;
    public static final int auth_client_play_services_err_notification_msg = 0x7f080004;
    public static final int auth_client_requested_by_msg = 0x7f080005;
    public static final int auth_client_using_bad_version_title = 0x7f080000;
    public static final int avanti = 0x7f080035;
    public static final int avanti_spiegazione = 0x7f08017d;
    public static final int avvia_app_in_automatico = 0x7f0800ec;
    public static final int avvia_app_minimizzata = 0x7f0800ed;
    public static final int basta = 0x7f080077;
    public static final int blocca_schermo = 0x7f080052;
    public static final int blocca_schermo_spiegazione = 0x7f080186;
    public static final int bt_name_device = 0x7f0801b4;
    public static final int bt_name_device_auto = 0x7f0801b3;
    public static final int button_esci = 0x7f08008f;
    public static final int button_impostazioni = 0x7f08008e;
    public static final int chiudi = 0x7f080044;
    /**
     * The common_google_play_services_* names run from 0x7f080006 to 0x7f08001c and, together with
     * the auth_client_* group and the common_signin_* entries, fill most of the range
     * 0x7f080000–0x7f08001e. The constants declared with an initializer are inlined at compile
     * time, so any change to them needs all readers rebuilt.
     */
    public static final int common_google_play_services_enable_button = 0x7f080011;
    public static final int common_google_play_services_enable_text = 0x7f080010;
    public static final int common_google_play_services_enable_title = 0x7f08000f;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f08000a;
    public static final int common_google_play_services_install_button = 0x7f08000e;
    public static final int common_google_play_services_install_text_phone = 0x7f08000c;
    public static final int common_google_play_services_install_text_tablet = 0x7f08000d;
    public static final int common_google_play_services_install_title = 0x7f08000b;
    public static final int common_google_play_services_invalid_account_text = 0x7f080017;
    public static final int common_google_play_services_invalid_account_title = 0x7f080016;
    public static final int common_google_play_services_needs_enabling_title = 0x7f080009;
    public static final int common_google_play_services_network_error_text = 0x7f080015;
    public static final int common_google_play_services_network_error_title = 0x7f080014;
    public static final int common_google_play_services_notification_needs_installation_title = 0x7f080007;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f080008;
    public static final int common_google_play_services_notification_ticker = 0x7f080006;
    public static final int common_google_play_services_unknown_issue = 0x7f080018;
    public static final int common_google_play_services_unsupported_date_text = 0x7f08001b;
    public static final int common_google_play_services_unsupported_text = 0x7f08001a;
    public static final int common_google_play_services_unsupported_title = 0x7f080019;
    public static final int common_google_play_services_update_button = 0x7f08001c;
    public static final int common_google_play_services_update_text = 0x7f080013;
    public static final int common_google_play_services_update_title = 0x7f080012;
    /**
     * The common_signin_button_text_long value 0x7f08001e directly follows the short variant's
     * 0x7f08001d. Even so, readers should use each field by name rather than adding 1 to the
     * other.
     */
    public static final int common_signin_button_text = 0x7f08001d;
    public static final int common_signin_button_text_long = 0x7f08001e;
    public static final int consumi = 0x7f08005b;
    public static final int consumi_spiegazione = 0x7f080190;
    public static final int continua = 0x7f08003c;
    public static final int control = 0x7f080040;
    public static final int cronometro = 0x7f08005d;
    public static final int cronometro_spiegazione = 0x7f080192;
    public static final int db_archivio_esterno = 0x7f0800a1;
    public static final int di = 0x7f08006c;
    public static final int disattiva_lettura = 0x7f080053;
    public static final int disattiva_lettura_spiegazione = 0x7f08019b;
    public static final int disattiva_visualizzazione = 0x7f080055;
    public static final int disattiva_visualizzazione_spiegazione = 0x7f08019d;
    public static final int dpf = 0x7f08005e;
    public static final int dpf_spiegazione = 0x7f080193;
    public static final int elenco_notifiche = 0x7f080065;
    public static final int elenco_notifiche_spiegazione = 0x7f080189;
    public static final int esci = 0x7f080043;
    public static final int esci_spiegazione = 0x7f08017b;
    public static final int fermati = 0x7f080047;
    public static final int head_up = 0x7f080072;
    public static final int hello = 0x7f080078;
    public static final int impostazioni = 0x7f080061;
    public static final int impostazioni_spiegazione = 0x7f080199;
    public static final int indietro = 0x7f080036;
    public static final int indietro_spiegazione = 0x7f08017e;
    public static final int info_autonomia = 0x7f080068;
    public static final int info_autonomia_spiegazione = 0x7f0801a0;
    public static final int info_consumo = 0x7f080067;
    public static final int info_consumo_spiegazione = 0x7f08019f;
    public static final int info_parametri = 0x7f08006a;
    public static final int info_parametri_spiegazione = 0x7f0801a2;
    public static final int info_stile_di_guida = 0x7f080057;
    public static final int info_stile_di_guida_spiegazione = 0x7f0801a3;
    public static final int info_velocita = 0x7f080069;
    public static final int info_velocita_spiegazione = 0x7f0801a1;
    public static final int info_viaggio = 0x7f080066;
    public static final int info_viaggio_spiegazione = 0x7f08019e;
    /**
     * The label_* names are by far the largest group. Most have their value in the declaration,
     * but label_chiudi, label_non_mostrare_piu, label_title_msg_funzione_a_pagamento and
     * label_visualizza are blank finals set in the static block. Only the latter four are run-time
     * reads.
     */
    public static final int label_abilita_solo_ora_periodo = 0x7f0800b6;
    public static final int label_acquisizione = 0x7f080129;
    public static final int label_alle = 0x7f080079;
    public static final int label_app_comandi_vocali = 0x7f080175;
    public static final int label_applicato_a = 0x7f080111;
    public static final int label_ascolto_attivato = 0x7f08010a;
    public static final int label_ascolto_disattivato = 0x7f080109;
    public static final int label_associata_a = 0x7f080121;
    public static final int label_azione = 0x7f080117;
    public static final int label_backup_db_eseguito = 0x7f080086;
    public static final int label_backup_db_non_eseguito = 0x7f0801b5;
    public static final int label_cancella_messaggi = 0x7f0800d2;
    public static final int label_caricamento = 0x7f080083;
    /**
     * Blank final, assigned once in the static initializer. Unlike its inline neighbours it is not
     * usable where Java demands a constant expression, such as a case label.
     */
    public static final int label_chiudi;
    public static final int label_chiusura_app = 0x7f0800c1;
    public static final int label_chiusura_message_dialog = 0x7f0800a4;
    public static final int label_comportamento_lettura = 0x7f08011b;
    public static final int label_comportamento_rimozione = 0x7f08011c;
    public static final int label_compra = 0x7f0800df;
    public static final int label_condizione = 0x7f080118;
    public static final int label_conferma_cancellazione_dati_profilo = 0x7f0800bd;
    public static final int label_conferma_cancellazione_dizionario = 0x7f08014c;
    public static final int label_conferma_cancellazione_profilo = 0x7f0800be;
    public static final int label_conferma_cancellazione_regola = 0x7f080123;
    public static final int label_conferma_cancellazione_vocabolo = 0x7f080154;
    public static final int label_conferma_salvataggio_dati_profilo_auto = 0x7f0800d7;
    public static final int label_conferma_salvataggio_impostazioni = 0x7f08008a;
    public static final int label_crea_dizionario = 0x7f08014d;
    public static final int label_crea_regola = 0x7f080124;
    /**
     * The label_data_period_popup_* entries are grouped by name, but their values run from
     * 0x7f0800ab to 0x7f0800b3 in an order that differs from the alphabetical listing. For
     * example, _conferma is 0x7f0800ab and _annulla is 0x7f0800ac.
     */
    public static final int label_data_period_popup_annulla = 0x7f0800ac;
    public static final int label_data_period_popup_conferma = 0x7f0800ab;
    public static final int label_data_period_popup_elimina = 0x7f0800ad;
    public static final int label_data_period_popup_title_data_fine = 0x7f0800af;
    public static final int label_data_period_popup_title_data_inizio = 0x7f0800ae;
    public static final int label_data_period_popup_title_periodo_annuale = 0x7f0800b3;
    public static final int label_data_period_popup_title_periodo_giornaliero = 0x7f0800b0;
    public static final int label_data_period_popup_title_periodo_mesile = 0x7f0800b2;
    public static final int label_data_period_popup_title_periodo_settimanale = 0x7f0800b1;
    public static final int label_data_popup_periodo = 0x7f0800b4;
    public static final int label_dati_profilo_cancellati_con_successo = 0x7f080084;
    public static final int label_descrizione = 0x7f080112;
    public static final int label_descrizione_dizionario = 0x7f080148;
    public static final int label_descrizione_elenco_comandi = 0x7f080173;
    public static final int label_descrizione_regola = 0x7f080115;
    public static final int label_descrizione_regola_ad_esclusione = 0x7f080131;
    public static final int label_descrizione_regola_contengono = 0x7f080132;
    public static final int label_descrizione_regola_e = 0x7f08012c;
    public static final int label_descrizione_regola_lettura_automatica = 0x7f080134;
    public static final int label_descrizione_regola_lettura_dopo_conferma = 0x7f080135;
    public static final int label_descrizione_regola_lettura_non_leggere_notifiche_che = 0x7f080138;
    public static final int label_descrizione_regola_lettura_non_rimuovere_notifiche_che = 0x7f08013f;
    public static final int label_descrizione_regola_lettura_richiedi_conferma_per = 0x7f080137;
    public static final int label_descrizione_regola_lettura_rimuovere_notifiche_che = 0x7f08013e;
    public static final int label_descrizione_regola_nessuna = 0x7f08012f;
    public static final int label_descrizione_regola_non_contengono = 0x7f080133;
    public static final int label_descrizione_regola_non_leggere = 0x7f080136;
    public static final int label_descrizione_regola_non_rimuovere = 0x7f08013c;
    public static final int label_descrizione_regola_o = 0x7f08012d;
    public static final int label_descrizione_regola_qualsiasi_cosa = 0x7f080139;
    public static final int label_descrizione_regola_rimozione_acquisite = 0x7f08013a;
    public static final int label_descrizione_regola_rimozione_dopo_lettura = 0x7f08013b;
    public static final int label_descrizione_regola_rimuovi_dopo_lettura_per = 0x7f08013d;
    public static final int label_descrizione_regola_se = 0x7f080130;
    public static final int label_descrizione_regola_sostituisci_in_acquisizione = 0x7f080143;
    public static final int label_descrizione_regola_sostituisci_in_lettura = 0x7f080144;
    public static final int label_descrizione_regola_tutte = 0x7f08012e;
    public static final int label_descrizione_richiesta_licenza_promo = 0x7f0800f6;
    public static final int label_descrizione_segnalazione_email = 0x7f0800eb;
    public static final int label_descrizione_sostituito_con = 0x7f080142;
    public static final int label_descrizione_sostituito_con_vobacoli_dizionario = 0x7f080157;
    public static final int label_descrizione_testo_acquisito = 0x7f080140;
    public static final int label_descrizione_testo_da_leggere = 0x7f080141;
    public static final int label_dizionari = 0x7f080145;
    public static final int label_dizionario = 0x7f080155;
    public static final int label_dizionario_composta_da = 0x7f080146;
    public static final int label_elenco_regole = 0x7f080127;
    public static final int label_elenco_regole_app = 0x7f080128;
    public static final int label_elenco_vocaboli = 0x7f08014a;
    public static final int label_evento_applicativo_chiudi = 0x7f0800aa;
    public static final int label_evento_applicativo_precedente = 0x7f0800fd;
    public static final int label_evento_applicativo_sucessivo = 0x7f0800fe;
    public static final int label_filtra = 0x7f08010e;
    public static final int label_flag_attivo_regola = 0x7f080116;
    public static final int label_flag_non_inserire_titolo = 0x7f080125;
    public static final int label_frase_da_sostituire_acquisito = 0x7f08011e;
    public static final int label_frase_da_sostituire_da_leggere = 0x7f080120;
    public static final int label_genera_msg_benvenuto = 0x7f0801ad;
    public static final int label_genera_msg_dati_viaggio_in_corso = 0x7f0801b1;
    public static final int label_genera_msg_info_di_sistema = 0x7f0801af;
    public static final int label_genera_msg_notifica = 0x7f0801ab;
    public static final int label_ieri = 0x7f0800d5;
    public static final int label_il = 0x7f08007a;
    public static final int label_invia_segnalazione = 0x7f0800e8;
    public static final int label_leggi_msg_benvenuto = 0x7f0801ae;
    public static final int label_leggi_msg_dati_viaggio_in_corso = 0x7f0801b2;
    public static final int label_leggi_msg_info_di_sistema = 0x7f0801b0;
    public static final int label_leggi_msg_notifica = 0x7f0801ac;
    public static final int label_lettura = 0x7f08012a;
    public static final int label_lettura_attivata = 0x7f080177;
    public static final int label_lettura_disattivata = 0x7f080176;
    public static final int label_limitazione_free_edition_rifornimenti = 0x7f0800de;
    public static final int label_limitazione_free_edition_rifornimenti_update_enable = 0x7f0800dc;
    public static final int label_limitazione_free_edition_storico = 0x7f0800dd;
    public static final int label_limitazione_free_edition_storico_update_enable = 0x7f0800db;
    public static final int label_messaggi = 0x7f080081;
    public static final int label_messaggio_vacale = 0x7f0801a9;
    public static final int label_metri = 0x7f08007e;
    public static final int label_modifica_dizionario = 0x7f080149;
    public static final int label_modifica_regola = 0x7f080113;
    public static final int label_mostra = 0x7f08010d;
    public static final int label_msg_funzione_a_pagamento = 0x7f08016b;
    public static final int label_msg_funzione_a_pagamento_richiedi_licenza = 0x7f08016d;
    public static final int label_msg_funzione_a_pagamento_update_enable = 0x7f08016c;
    public static final int label_msg_licenza_propozionale = 0x7f0800f0;
    public static final int label_msg_superamento_limitazione_free_con_promo = 0x7f080158;
    public static final int label_msg_superamento_limitazione_free_senza_promo = 0x7f080159;
    public static final int label_negative_button = 0x7f0800c3;
    public static final int label_nessun_elemento_trovato = 0x7f0800b9;
    public static final int label_nessuna_descrizione = 0x7f080174;
    public static final int label_nome_dizionario = 0x7f080147;
    public static final int label_nome_regola = 0x7f080114;
    public static final int label_nome_vocabolo = 0x7f08014f;
    /**
     * Blank final filled by the static block. Removing that assignment would make the class fail
     * to compile, because a blank static final must be definitely assigned once during class
     * initialization.
     */
    public static final int label_non_mostrare_piu;
    public static final int label_non_selezionato = 0x7f0800ee;
    public static final int label_notifica_ricevuta = 0x7f0800fa;
    public static final int label_notifiche_listener_free_attivo = 0x7f0801a7;
    public static final int label_oggetto_richiesta_licenza_promo = 0x7f0800f5;
    public static final int label_oggetto_segnalazione_email = 0x7f0800ea;
    public static final int label_oggi = 0x7f0800d4;
    public static final int label_ora_popup_periodo = 0x7f0800b5;
    public static final int label_parole_contenute_dizionario = 0x7f080156;
    public static final int label_positive_button = 0x7f0800c2;
    public static final int label_profilo_attivo_non_cancellabile = 0x7f080088;
    public static final int label_profilo_cancellato_con_successo = 0x7f080087;
    public static final int label_pulsante_annulla = 0x7f080090;
    public static final int label_pulsante_cancella_dati_profilo_auto = 0x7f080092;
    public static final int label_pulsante_conferma = 0x7f080091;
    public static final int label_regola_attiva_non_cancellabile = 0x7f080171;
    public static final int label_reset = 0x7f08010f;
    public static final int label_restore_db_eseguito = 0x7f080085;
    public static final int label_richiedi_licenza = 0x7f08016e;
    public static final int label_richiesta_licenza_promo = 0x7f0800f4;
    public static final int label_riepilogo_filtri = 0x7f080126;
    public static final int label_rimozione = 0x7f08012b;
    public static final int label_salva = 0x7f08007b;
    public static final int label_salvataggio_completato = 0x7f08007c;
    public static final int label_secondi = 0x7f08007d;
    public static final int label_seleziona_client_posta = 0x7f0800e9;
    public static final int label_spiegazione_gestore_notifiche = 0x7f080102;
    public static final int label_spiegazioni_ascolto_comando = 0x7f080163;
    public static final int label_spiegazioni_campo_azione = 0x7f080164;
    public static final int label_spiegazioni_campo_comportamento_lettura = 0x7f080166;
    public static final int label_spiegazioni_campo_comportamento_rimozione = 0x7f080167;
    public static final int label_spiegazioni_campo_condizione = 0x7f080165;
    public static final int label_spiegazioni_campo_testo_acquisito = 0x7f080168;
    public static final int label_spiegazioni_campo_testo_letto = 0x7f080169;
    public static final int label_spiegazioni_configurazione_app = 0x7f08015a;
    public static final int label_spiegazioni_configurazione_app_pro = 0x7f08015c;
    public static final int label_spiegazioni_elenco_dizionari = 0x7f080160;
    public static final int label_spiegazioni_elenco_regole = 0x7f08015f;
    public static final int label_spiegazioni_filtri_app = 0x7f080161;
    public static final int label_spiegazioni_filtri_app_pro = 0x7f080162;
    public static final int label_spiegazioni_in_configurazione_app = 0x7f08015b;
    public static final int label_spiegazioni_in_configurazione_app_pro = 0x7f08015d;
    public static final int label_spiegazioni_no_listen_audio_disattivo = 0x7f0801a8;
    public static final int label_spiegazioni_riepilogo_filtri_app = 0x7f08015e;
    public static final int label_testo_da_cercare = 0x7f08011a;
    public static final int label_tipo_argomento = 0x7f080119;
    public static final int label_tipo_evento_benvenuto = 0x7f0801aa;
    public static final int label_tipo_evento_dati_viaggio_in_corso = 0x7f0800b8;
    public static final int label_tipo_evento_info_di_sistema = 0x7f0800b7;
    public static final int label_tipo_sostituzione_acquisito = 0x7f08011d;
    public static final int label_tipo_sostituzione_da_leggere = 0x7f08011f;
    public static final int label_title_associa_app_regola = 0x7f080122;
    public static final int label_title_associa_apps_a_regola = 0x7f08016a;
    public static final int label_title_cancella_messaggi = 0x7f0800d1;
    public static final int label_title_chiusura_app = 0x7f0800c0;
    public static final int label_title_conferma_salvataggio_dati_profilo_auto = 0x7f0800d6;
    public static final int label_title_conferma_salvataggio_impostazioni = 0x7f080089;
    public static final int label_title_configura_apps = 0x7f08010c;
    public static final int label_title_elenco_comandi_vocali = 0x7f080172;
    public static final int label_title_invia_segnalazione = 0x7f0800e7;
    /**
     * Blank final; its value 0x7f0800da is set in the static block and read at run time rather
     * than inlined into callers.
     */
    public static final int label_title_msg_funzione_a_pagamento;
    public static final int label_title_richiesta_licenza_promo = 0x7f0800f3;
    public static final int label_titolo_crea_vocabolo = 0x7f080152;
    public static final int label_titolo_modifica_vocabolo = 0x7f080151;
    public static final int label_titolo_spiegazione_gestore_notifiche = 0x7f080101;
    /**
     * The label_tts_* entries occupy 0x7f0800c4 to 0x7f0800cf. Their values do not follow their
     * alphabetical order here: label_tts_a is 0x7f0800c4 but label_tts_virgola, listed last, is
     * 0x7f0800c5.
     */
    public static final int label_tts_a = 0x7f0800c4;
    public static final int label_tts_acc = 0x7f0800c6;
    public static final int label_tts_cv = 0x7f0800c8;
    public static final int label_tts_giri_min = 0x7f0800cc;
    public static final int label_tts_gradi_centigradi = 0x7f0800ce;
    public static final int label_tts_km = 0x7f0800cb;
    public static final int label_tts_kmh = 0x7f0800c9;
    public static final int label_tts_kml = 0x7f0800ca;
    public static final int label_tts_l = 0x7f0800cd;
    public static final int label_tts_mi = 0x7f0800cf;
    public static final int label_tts_nw = 0x7f0800c7;
    public static final int label_tts_virgola = 0x7f0800c5;
    public static final int label_tutti = 0x7f0800ef;
    public static final int label_utenti = 0x7f080080;
    public static final int label_valore_cento = 0x7f0800bc;
    public static final int label_valore_zero = 0x7f0800bb;
    /**
     * Blank final assigned 0x7f0800f1 in the static block. Like the other blank finals, a switch
     * over these values cannot use it as a case label.
     */
    public static final int label_visualizza;
    public static final int label_vocabolo_cancellato_con_successo = 0x7f080153;
    public static final int label_vocabolo_sostituisci_con = 0x7f080150;
    public static final int leggi = 0x7f08003d;
    public static final int leggi_anche_senza_vivavoce_bluetooth = 0x7f0800fb;
    public static final int leggi_messaggi_home_attivo = 0x7f0800a8;
    public static final int leggi_spiegazione = 0x7f08017c;
    public static final int leggi_url = 0x7f080058;
    public static final int leggi_wiki = 0x7f080059;
    public static final int mantieni_schermo_sempre_attivo = 0x7f0800fc;
    public static final int mappa = 0x7f08005c;
    public static final int mappa_spiegazione = 0x7f080191;
    public static final int menu_attiva_ascolto = 0x7f080107;
    public static final int menu_attiva_lettura_tts = 0x7f080104;
    public static final int menu_cancella_dizionario = 0x7f08014b;
    public static final int menu_cancella_messaggi = 0x7f0800d0;
    public static final int menu_cancella_profilo_utente = 0x7f0800d8;
    public static final int menu_cancella_regola = 0x7f080110;
    public static final int menu_copia_db = 0x7f080093;
    public static final int menu_crea_dizionario = 0x7f08014e;
    public static final int menu_crea_regola = 0x7f0800e6;
    public static final int menu_disattiva_ascolto = 0x7f080106;
    public static final int menu_disattiva_lettura_tts = 0x7f080105;
    public static final int menu_esci = 0x7f08008d;
    public static final int menu_filtri = 0x7f0800f9;
    public static final int menu_impostaziani = 0x7f0800f7;
    public static final int menu_info_comandi_vocali = 0x7f080170;
    public static final int menu_invia_segnalazione = 0x7f0800e5;
    public static final int menu_lettura_attiva = 0x7f0801a4;
    public static final int menu_lettura_disattiva = 0x7f0801a5;
    public static final int menu_lettura_in_pausa = 0x7f0801a6;
    public static final int menu_privacy_policy = 0x7f080096;
    public static final int menu_richiedi_licenza_promo = 0x7f0800f2;
    public static final int menu_ripristina_db = 0x7f080094;
    public static final int menu_salva_impostazioni = 0x7f080095;
    public static final int menu_seleziona_apps = 0x7f0800f8;
    public static final int metti_in_pausa = 0x7f080073;
    public static final int minuti = 0x7f08006d;
    public static final int nickname_non_fornito = 0x7f08008b;
    public static final int niente = 0x7f080045;
    public static final int no = 0x7f08004a;
    public static final int no_spiegazione = 0x7f08018d;
    public static final int nulla = 0x7f080046;
    public static final int occupazione_memoria = 0x7f0800a2;
    public static final int ore = 0x7f08006e;
    public static final int parametri = 0x7f080060;
    public static final int parametri_spiegazione = 0x7f080195;
    public static final int popup_messaggi_attivo = 0x7f0800a6;
    public static final int popup_messaggi_vocali_attivo = 0x7f0800a7;
    public static final int precedente_app = 0x7f080050;
    public static final int precedente_app_spiegazione = 0x7f08018a;
    public static final int precedente_email = 0x7f080039;
    public static final int precedente_email_spiegazione = 0x7f080185;
    public static final int precedente_pagina = 0x7f08004f;
    public static final int precedente_pagina_spiegazione = 0x7f080183;
    public static final int preferenze_messaggi = 0x7f0800a5;
    public static final int prestazioni = 0x7f08005a;
    public static final int prestazioni_spiegazione = 0x7f08018f;
    public static final int profili = 0x7f080064;
    public static final int profili_spiegazione = 0x7f080198;
    public static final int prossima_email = 0x7f08003a;
    public static final int prossima_email_spiegazione = 0x7f080184;
    public static final int prossima_pagina = 0x7f08004e;
    public static final int prossima_pagina_spiegazione = 0x7f080182;
    public static final int prossimo = 0x7f08003b;
    public static final int rifornimenti = 0x7f080063;
    public static final int rifornimenti_spiegazione = 0x7f080197;
    public static final int rimuovi_notifiche_acquisite = 0x7f0800ff;
    public static final int rimuovi_notifiche_acquisite_solo_dopo_lettura = 0x7f080103;
    public static final int ripeti = 0x7f080037;
    public static final int ripeti_spiegazione = 0x7f08017f;
    public static final int riproduci_suono_motore = 0x7f08009b;
    public static final int riproduci_suono_prestazioni = 0x7f08009c;
    public static final int salta = 0x7f080038;
    public static final int salta_spiegazione = 0x7f080180;
    public static final int sblocca_schermo = 0x7f080051;
    public static final int sblocca_schermo_spiegazione = 0x7f080187;
    public static final int scorri_in_alto = 0x7f080070;
    public static final int scorri_in_basso = 0x7f08006f;
    public static final int senza_regola = 0x7f08004b;
    public static final int senza_regola_spiegazione = 0x7f08018e;
    public static final int si = 0x7f080049;
    public static final int si_spiegazione = 0x7f08018c;
    public static final int smart = 0x7f08003f;
    public static final int smart_spiegazione = 0x7f08018b;
    /**
     * The speech_* names mix both declaration forms. Most are compile-time constants, but
     * speech_not_supported, speech_prompt and speech_puoi_ripetere are blank finals whose values
     * come from the static block.
     */
    public static final int speech_a_dopo = 0x7f080030;
    public static final int speech_chiusura_app = 0x7f080032;
    public static final int speech_continuo_a_leggere_messaggi = 0x7f080029;
    public static final int speech_da = 0x7f080033;
    public static final int speech_forse_sei_occupato = 0x7f080031;
    /**
     * This inline value 0x7f080022 falls between speech_not_supported (0x7f080021) and
     * speech_prompt (0x7f080023), both assigned in the static block. Values in one numeric run can
     * therefore still differ in whether they are inlined.
     */
    public static final int speech_non_ho_capito = 0x7f080022;
    /**
     * Blank final; reading it forces class initialization if it has not yet happened.
     */
    public static final int speech_not_supported;
    public static final int speech_pausa_attivata = 0x7f080074;
    public static final int speech_pausa_disattivata = 0x7f080076;
    /**
     * Blank final; the static block sets it to 0x7f080023.
     */
    public static final int speech_prompt;
    /**
     * Blank final; the static block sets it to 0x7f080024.
     */
    public static final int speech_puoi_ripetere;
    public static final int speech_richiesta_conferma = 0x7f080034;
    public static final int speech_ripeto_ultimo_messaggio = 0x7f080025;
    public static final int speech_salto_prossimo_messaggio = 0x7f080026;
    public static final int speech_vado_alla_precedente_email = 0x7f080027;
    public static final int speech_vado_alla_prossima_email = 0x7f080028;
    public static final int speech_vado_avanti_di_n_minuti = 0x7f08002b;
    public static final int speech_vado_avanti_di_n_ore = 0x7f08002a;
    public static final int speech_vado_avanti_di_n_posizioni = 0x7f08002c;
    public static final int speech_vado_indietro_di_n_minuti = 0x7f08002e;
    public static final int speech_vado_indietro_di_n_ore = 0x7f08002d;
    public static final int speech_vado_indietro_di_n_posizioni = 0x7f08002f;
    public static final int startstop = 0x7f08005f;
    public static final int startstop_spiegazione = 0x7f080194;
    public static final int stop = 0x7f080048;
    public static final int storico = 0x7f080062;
    public static final int storico_spiegazione = 0x7f080196;
    public static final int suoni_abilitati = 0x7f080098;
    public static final int suoni_vivavoce_bluetooth = 0x7f080099;
    public static final int tab_generali = 0x7f0800a3;
    public static final int tab_messaggi = 0x7f08009d;
    public static final int tab_storico = 0x7f08009e;
    public static final int tab_suoni = 0x7f0800a0;
    public static final int tab_text_to_speech = 0x7f08009f;
    public static final int template_conferma_uscita = 0x7f080082;
    public static final int template_label_profilo_attivo = 0x7f0800bf;
    public static final int template_label_tipo_evento_benvenuto = 0x7f0800ba;
    public static final int template_msg_dato_obbligatorio = 0x7f0800d9;
    public static final int time_out_popup_msg = 0x7f0800a9;
    public static final int togli_pausa = 0x7f080075;
    public static final int tutti = 0x7f08003e;
    public static final int tutti_spiegazione = 0x7f080181;
    public static final int usa_motore_tts_embedded = 0x7f08009a;
    public static final int vai = 0x7f080042;
    public static final int visualizza_splash_screen = 0x7f080097;
    public static final int wallet_buy_button_place_holder = 0x7f08001f;
    /**
     * This field is initialised inline and is a compile-time constant. The next four are blank
     * finals assigned in the static block. Together the five hold the consecutive values
     * 0x7f0800e0 to 0x7f0800e4.
     */
    public static final int a = 0x7f0800e0;
    public static final int b;
    public static final int c;
    public static final int d;
    public static final int e;

    static {
        // Runs once, when the class is initialized on its first active use, and assigns each blank
        // final exactly once. The compiler rejects the class if any blank final is left unassigned
        // or assigned twice here. No assignment reads another field, so the order of the lines
        // inside the block does not change any result.
        app_name = 0x7f080020;
        // The four values for b through e are consecutive, 0x7f0800e1 to 0x7f0800e4, continuing
        // from the inline 0x7f0800e0 declared for the field a.
        b = 0x7f0800e1;
        c = 0x7f0800e2;
        d = 0x7f0800e3;
        e = 0x7f0800e4;
        // These four label_* assignments fill the blank finals declared in the label group. After
        // this block finishes, every field of the class holds its final value.
        label_chiudi = 0x7f08007f;
        label_non_mostrare_piu = 0x7f08016f;
        label_title_msg_funzione_a_pagamento = 0x7f0800da;
        label_visualizza = 0x7f0800f1;
        // These three speech_* assignments give 0x7f080021, 0x7f080023 and 0x7f080024. The gap at
        // 0x7f080022 is held by the inline speech_non_ho_capito, so all four values sit next to
        // each other even though they are set in two different ways.
        speech_not_supported = 0x7f080021;
        speech_prompt = 0x7f080023;
        speech_puoi_ripetere = 0x7f080024;
    }
}

/*
 * Holds one public static final int per name, so other code can refer to each entry symbolically.
 * The values form one unbroken sequence in declaration order, from add at 2130837504 to voice_on
 * at 2130837637, each one more than the field above it. Fields with initializers are compile-time
 * constants. The others are blank finals set in the static block at the end, which interleaves
 * with the initialized fields without breaking the sequence.
 */
package it.elredex.read4me;

/**
 * Final and method-free; every member is static, so callers use the class name and never need an
 * instance.
 */
public final class DrawableResources {
  /**
   * Constant fields like this one are copied into every class that compiles against them, so
   * renumbering here reaches only callers that are recompiled alongside this file.
   */
  public static final int add=2130837504;
  public static final int applica_filtro_button=2130837505;
  public static final int apply=2130837506;
  public static final int apply_disable=2130837507;
  public static final int attiva_ascolto=2130837508;
  public static final int attivo=2130837509;
  public static final int back_button=2130837510;
  public static final int backup_db=2130837511;
  public static final int blank_24_24=2130837512;
  /**
   * Blank final, set to 2130837513 in the static block, which keeps the sequence unbroken between
   * blank_24_24 at 2130837512 and bordo_sfumato_bottom at 2130837514. It is not a constant
   * expression, so it is read at run time and cannot serve as a switch case label.
   */
  public static final int blank_32_32;
  public static final int bordo_sfumato_bottom=2130837514;
  public static final int bordo_sfumato_top_status_bar=2130837515;
  public static final int btn_check=2130837516;
  public static final int button_radio=2130837517;
  public static final int cancella=2130837518;
  public static final int cancella_dati=2130837519;
  public static final int centra=2130837520;
  public static final int checkbox_background_style=2130837521;
  public static final int checked_checkbox_24=2130837522;
  /**
   * The common_signin_btn entries take 2130837523 through 2130837546 in plain name order, icon
   * variants first and text variants after.
   */
  public static final int common_signin_btn_icon_dark=2130837523;
  public static final int common_signin_btn_icon_disabled_dark=2130837524;
  public static final int common_signin_btn_icon_disabled_focus_dark=2130837525;
  public static final int common_signin_btn_icon_disabled_focus_light=2130837526;
  public static final int common_signin_btn_icon_disabled_light=2130837527;
  public static final int common_signin_btn_icon_focus_dark=2130837528;
  public static final int common_signin_btn_icon_focus_light=2130837529;
  public static final int common_signin_btn_icon_light=2130837530;
  public static final int common_signin_btn_icon_normal_dark=2130837531;
  public static final int common_signin_btn_icon_normal_light=2130837532;
  public static final int common_signin_btn_icon_pressed_dark=2130837533;
  public static final int common_signin_btn_icon_pressed_light=2130837534;
  public static final int common_signin_btn_text_dark=2130837535;
  public static final int common_signin_btn_text_disabled_dark=2130837536;
  public static final int common_signin_btn_text_disabled_focus_dark=2130837537;
  public static final int common_signin_btn_text_disabled_focus_light=2130837538;
  public static final int common_signin_btn_text_disabled_light=2130837539;
  public static final int common_signin_btn_text_focus_dark=2130837540;
  public static final int common_signin_btn_text_focus_light=2130837541;
  public static final int common_signin_btn_text_light=2130837542;
  public static final int common_signin_btn_text_normal_dark=2130837543;
  public static final int common_signin_btn_text_normal_light=2130837544;
  public static final int common_signin_btn_text_pressed_dark=2130837545;
  public static final int common_signin_btn_text_pressed_light=2130837546;
  public static final int compatta=2130837547;
  public static final int coppia_massima=2130837548;
  public static final int custom_bg=2130837549;
  public static final int dark_button=2130837550;
  /**
   * dark_button_dialog, disable, dizionari, enable and filtri alternate with initialized
   * neighbours. Their static-block values, 2130837551 to 2130837560, still fill every gap, so no
   * two fields share a number.
   */
  public static final int dark_button_dialog;
  public static final int disable;
  public static final int disattiva_ascolto=2130837553;
  public static final int dizionari;
  public static final int down=2130837555;
  public static final int down_arrow_bttn=2130837556;
  public static final int edittext_background_style=2130837557;
  public static final int enable;
  public static final int espandi=2130837559;
  public static final int filtri;
  public static final int forward_button=2130837561;
  public static final int hal=2130837562;
  public static final int home;
  public static final int home_dark_button;
  public static final int ic_gps=2130837565;
  public static final int ic_gps_32=2130837566;
  /**
   * The four ic_launcher entries are all blank finals, given 2130837567 to 2130837570 in the
   * static block, so none of them can label a switch case or be inlined by the compiler.
   */
  public static final int ic_launcher;
  public static final int ic_launcher_notify_bar;
  public static final int ic_launcher_notify_bar_listen_on;
  public static final int ic_launcher_notify_bar_no_speak;
  public static final int ic_plusone_medium_off_client=2130837571;
  public static final int ic_plusone_small_off_client=2130837572;
  public static final int ic_plusone_standard_off_client=2130837573;
  public static final int ic_plusone_tall_off_client=2130837574;
  public static final int ic_riserva_off=2130837575;
  public static final int ic_riserva_on=2130837576;
  public static final int ic_speak__32=2130837577;
  public static final int ic_splash=2130837578;
  public static final int ic_splash_ori=2130837579;
  public static final int icona_bluetooth=2130837580;
  public static final int icona_esci=2130837581;
  public static final int icona_home=2130837582;
  public static final int icona_impostazioni;
  public static final int icona_profili=2130837584;
  public static final int icona_profili_utente=2130837585;
  public static final int icona_storico=2130837586;
  public static final int icona_storico_32=2130837587;
  public static final int image_border=2130837588;
  public static final int indicator_messsage=2130837589;
  public static final int indicatore_direzione_blank=2130837590;
  /**
   * info, loading, and modifica through nuovo follow the same blank-final pattern; for instance,
   * info gets 2130837591, between indicatore_direzione_blank at 2130837590 and lettura_attiva at
   * 2130837592.
   */
  public static final int info;
  public static final int lettura_attiva=2130837592;
  public static final int lettura_attiva_bluetooth=2130837593;
  public static final int lettura_attiva_cuffie=2130837594;
  public static final int lettura_disattiva=2130837595;
  public static final int lettura_in_pausa=2130837596;
  public static final int light_button=2130837597;
  public static final int listselector=2130837598;
  public static final int loading;
  public static final int message_info=2130837600;
  public static final int modalita_regular=2130837601;
  public static final int modifica;
  public static final int notifica;
  public static final int nuovo;
  public static final int play_button=2130837605;
  public static final int powered_by_google_dark=2130837606;
  public static final int powered_by_google_light=2130837607;
  public static final int preferenze_generali=2130837608;
  public static final int radio_selected=2130837609;
  public static final int radio_unselected=2130837610;
  public static final int read4me_started=2130837611;
  /**
   * regole, riepilogo_filtri, seleziona_apps and tab_bg_selector are the last blank finals;
   * tab_bg_selector's 2130837629 lies between tab_bg_selected and tab_bg_unselected.
   */
  public static final int regole;
  public static final int remove=2130837613;
  public static final int repeat=2130837614;
  public static final int reset_filtro=2130837615;
  public static final int ricerca=2130837616;
  public static final int richiedi_licenza_promo=2130837617;
  public static final int riepilogo_filtri;
  public static final int save=2130837619;
  public static final int segnalazione=2130837620;
  public static final int select_item=2130837621;
  public static final int select_item_old=2130837622;
  public static final int seleziona_apps;
  public static final int sound_icon_32=2130837624;
  public static final int spinner_background_style=2130837625;
  public static final int splash_lightblue=2130837626;
  public static final int stop_button=2130837627;
  public static final int tab_bg_selected=2130837628;
  public static final int tab_bg_selector;
  public static final int tab_bg_unselected=2130837630;
  public static final int tab_text_selector=2130837631;
  public static final int titolo_dettaglio_selector=2130837632;
  public static final int unchecked_checkbox_24=2130837633;
  public static final int up=2130837634;
  public static final int up_arrow_bttn=2130837635;
  public static final int voice_off=2130837636;
  /**
   * voice_on holds 2130837637, the highest value in the class and the end of the sequence.
   */
  public static final int voice_on=2130837637;

  static {
    // Runs once at class initialization and gives each blank final its only assignment; dropping
    // or repeating a line here is a compile error, since a static final field must be definitely
    // assigned exactly once.
    blank_32_32=2130837513;
    dark_button_dialog=2130837551;
    disable=2130837552;
    dizionari=2130837554;
    enable=2130837558;
    filtri=2130837560;
    home=2130837563;
    home_dark_button=2130837564;
    ic_launcher=2130837567;
    ic_launcher_notify_bar=2130837568;
    ic_launcher_notify_bar_listen_on=2130837569;
    ic_launcher_notify_bar_no_speak=2130837570;
    icona_impostazioni=2130837583;
    info=2130837591;
    loading=2130837599;
    modifica=2130837602;
    notifica=2130837603;
    nuovo=2130837604;
    regole=2130837612;
    riepilogo_filtri=2130837618;
    seleziona_apps=2130837623;
    tab_bg_selector=2130837629;
  }
}

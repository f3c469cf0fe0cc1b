package it.elredex.read4me;

/**
 * Utilità per la gestione degli id dei menu.
 *
 */
public final class MenuIds {

	/**
	 * Menu ids use type byte 0x0D. main is 2131558400 = 0x7F0D0000, and the six entries run 0x00
	 * to 0x05.
	 */
	public final static int main = 2131558400;
	public final static int menu = 2131558401;
	public static final int menu_filtri = 2131558402;
	public static final int menu_modifica_dizionario = 2131558403;
	public static final int menu_modifica_filtro = 2131558404;
	public static final int menu_riepilogo_filtri = 2131558405;
}

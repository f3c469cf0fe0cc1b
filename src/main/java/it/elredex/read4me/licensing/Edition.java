/*
 * The two editions that LicenseUtil checks feature access against.
 */
package it.elredex.read4me.licensing;

public enum Edition {
	ffrreeee,
	pprroo;
}

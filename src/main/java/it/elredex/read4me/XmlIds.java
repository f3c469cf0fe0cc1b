/*
 * Two literal int constants, copied by the compiler into each reader.
 */
package it.elredex.read4me;

public final class XmlIds {
	public final static int file_paths = 2131034112;
	public final static int global_tracker = 2131034113;
}

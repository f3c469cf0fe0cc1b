/*
 * Declares an empty final class with no fields or methods.
 */
package it.elredex.read4me;

public final class ResourceStub {}

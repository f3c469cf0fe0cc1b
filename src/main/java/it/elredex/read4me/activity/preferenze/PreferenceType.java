/*
 * Row kinds; a setting's stored type string must match one exactly.
 */
package it.elredex.read4me.activity.preferenze;

public enum PreferenceType {

    STRING,
    BOOLEAN,
    SPINNER,
    INTEGER;
}

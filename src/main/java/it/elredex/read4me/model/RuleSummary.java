/*
 * Holds, for one app identified by its package name, the description of each rule step:
 * acquisition, reading, removal, and the text substitutions on acquisition and on reading. All
 * fields are final and set only by the constructor, so an instance never changes after it is
 * built.
 */
package it.elredex.read4me.model;

/**
 * The descriptions of the rules that apply to one app, as the rule summary shows them.
 */
public class RuleSummary {

	private final String packageName;

	private final String descriptionOnAcquisition;

	private final String descriptionOnReading;

	private final String descriptionOnRemoval;

	private final String descriptionOnTextSubstitutionAcquired;

	private final String descriptionOnTextSubstitutionRead;

	/**
	 * Arguments are assigned in the order the fields are declared, and none is checked, so a null
	 * passes straight through to its getter.
	 */
	public RuleSummary(String packageName, String descriptionOnAcquisition, String descriptionOnReading,
			String descriptionOnRemoval, String descriptionOnTextSubstitutionAcquired,
			String descriptionOnTextSubstitutionRead) {
		this.packageName = packageName;
		this.descriptionOnAcquisition = descriptionOnAcquisition;
		this.descriptionOnReading = descriptionOnReading;
		this.descriptionOnRemoval = descriptionOnRemoval;
		this.descriptionOnTextSubstitutionAcquired = descriptionOnTextSubstitutionAcquired;
		this.descriptionOnTextSubstitutionRead = descriptionOnTextSubstitutionRead;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getDescriptionOnAcquisition() {
		return descriptionOnAcquisition;
	}

	public String getDescriptionOnReading() {
		return descriptionOnReading;
	}

	public String getDescriptionOnRemoval() {
		return descriptionOnRemoval;
	}

	public String getDescriptionOnTextSubstitutionAcquired() {
		return descriptionOnTextSubstitutionAcquired;
	}

	public String getDescriptionOnTextSubstitutionRead() {
		return descriptionOnTextSubstitutionRead;
	}
}

package it.elredex.read4me.model;

/**
 * A voice command shown in the command list: its spoken labels and its description.
 */
public class VoiceCommandItem {

	private final String name;

	private final String description;

	public VoiceCommandItem(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}

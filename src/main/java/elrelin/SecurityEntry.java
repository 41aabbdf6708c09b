package elrelin;

/**
 * A bond list entry: its descriptor (the definition with the bond's name).
 */
public class SecurityEntry {
	private final SecurityDefinition descriptor;

	public SecurityEntry(SecurityDefinition descriptor) {
		this.descriptor = descriptor;
	}

	public SecurityDefinition getDescriptor() {
		return descriptor;
	}
}

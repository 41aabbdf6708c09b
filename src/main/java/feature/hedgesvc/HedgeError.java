package feature.hedgesvc;

/** Why the hedge service refused a session. */
public class HedgeError {
	private final String text;

	public HedgeError(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}

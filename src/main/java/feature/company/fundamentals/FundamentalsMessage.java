package feature.company.fundamentals;

/** A note from parsing a fundamentals report: the line that could not be read and why. */
public class FundamentalsMessage {
	private final String line;
	private final String text;

	public FundamentalsMessage(String line, String text) {
		this.line = line;
		this.text = text;
	}

	public String getLine() {
		return line;
	}

	public String getText() {
		return text;
	}

	public String toString() {
		return text + ": " + line;
	}
}

package trader.order.preview;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of the order preview: the label/value lines the ticket sections add to it.
 */
public class PreviewRow {
	private final List lines = new ArrayList();

	public void add(String label, String value) {
		lines.add(new String[] { label, value });
	}

	/** Each line as { label, value }. */
	public List getLines() {
		return lines;
	}
}

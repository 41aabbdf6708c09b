package elrelin;

import java.util.Comparator;

/**
 * Orders column ids in their declared column order.
 */
class ColumnOrderComparator implements Comparator<ColumnIdEnum> {
	final HtmlSummaryPanel owner;

	ColumnOrderComparator(final HtmlSummaryPanel owner) {
		this.owner = owner;
	}

	public int compare(final ColumnIdEnum a, final ColumnIdEnum b) {
		return a.ordinal() - b.ordinal();
	}
}

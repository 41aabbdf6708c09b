package jclient;

import java.awt.Color;

import jtable.layout.Aggregator;
import jtable.layout.RowFilter;

import jutils.Colors;

/**
 * A table as its totals rows see it: its rows, the colours of the totals, and sums over the rows
 * a filter picks.
 */
public interface TableView {
	/** The colours totals rows are drawn in. */
	class TotalColors {
		private final Color foreground;
		private final Color background;

		public TotalColors(Color foreground, Color background) {
			this.foreground = foreground;
			this.background = background;
		}

		public Color getTotalForeground() {
			return foreground;
		}

		public Color getTotalBackground() {
			return background;
		}
	}

	TotalColors DEFAULT_COLORS = new TotalColors(Colors.HIGHLIGHT_FOREGROUND, Colors.HIGHLIGHT_BACKGROUND);

	int getRowCount();

	TableRow getRow(int index);

	default TotalColors getColors() {
		return DEFAULT_COLORS;
	}

	/** Adds the rows the filter accepts to the aggregator and returns its result. */
	default double aggregate(Aggregator aggregator, RowFilter filter) {
		aggregator.reset();
		for (int i = 0, n = getRowCount(); i < n; i++) {
			TableRow row = getRow(i);
			if (row != null && filter.accept(row))
				aggregator.add(row);
		}
		return aggregator.getResult();
	}
}

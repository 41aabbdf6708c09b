package jclient;

import java.awt.Color;

import jtable.layout.Aggregator;
import jtable.layout.RowFilter;

import jutils.Colors;

/**
 * A view of a page's rows for one contract: the rows, the colours of its totals rows, and sums
 * over the rows a filter picks. Totals rows belong to the view they sum.
 */
public class TableView {
	/** The colours totals rows are drawn in. */
	public static class TotalColors {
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

	private static final TotalColors TOTAL_COLORS = new TotalColors(Colors.HIGHLIGHT_FOREGROUND, Colors.HIGHLIGHT_BACKGROUND);

	private final TablePageModel page;
	private OrderContext orderContext;

	public TableView(TablePageModel page) {
		this.page = page;
	}

	public TablePageModel getPage() {
		return page;
	}

	public OrderContext getOrderContext() {
		return orderContext;
	}

	public void setOrderContext(OrderContext orderContext) {
		this.orderContext = orderContext;
	}

	public boolean isReadOnly() {
		return page.isReadOnly();
	}

	public int getRowCount() {
		return page.getRowCount();
	}

	public TableRow getRow(int index) {
		return page.getRow(index);
	}

	public TotalColors getColors() {
		return TOTAL_COLORS;
	}

	/** Adds the rows the filter accepts to the aggregator and returns its result. */
	public double aggregate(Aggregator aggregator, RowFilter filter) {
		aggregator.reset();
		for (int i = 0, n = getRowCount(); i < n; i++) {
			TableRow row = getRow(i);
			if (row != null && filter.accept(row))
				aggregator.add(row);
		}
		return aggregator.getResult();
	}

	/** The view is closed: the page no longer shows through it. */
	public void dispose() {
		if (page.getView() == this)
			page.setView(null);
		orderContext = null;
	}
}

package jcolumn.hints;

import jclient.FixOrder;
import jclient.TableRow;

import jcolumn.model.RowOrderSource;

import jtable.basic.BasicTableModel;

/**
 * Marks untransmitted orders that still lack attributes needed to transmit them.
 */
public class MissingAttribsColumn extends HintColumn {
	private static final long serialVersionUID = 1L;

	public MissingAttribsColumn() {
		super( "?", "Missing attributes");
	}

	public MissingAttribsColumn( RowOrderSource model) {
		super( "?", "Missing attributes", model);
	}

	/** The row's order is not transmitted and some required attribute is missing. */
	public boolean hasMissingAttribs( BasicTableModel table, FixOrder order, TableRow row) {
		return order != null && !order.isTransmitted() && order.hasMissingAttributes();
	}

	@Override protected boolean applies( FixOrder order) {
		return hasMissingAttribs( null, order, null);
	}
}

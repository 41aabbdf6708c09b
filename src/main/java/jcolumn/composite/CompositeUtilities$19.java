package jcolumn.composite;

import jclient.TableRow;

import jcolumn.model.ColumnModel;

/**
 * Status of a scanner row that has no order: the row's own status text.
 */
class CompositeUtilities$19 extends PlainStatusColumn {
	private static final long serialVersionUID = 1L;

	CompositeUtilities$19(ColumnModel model) {
		super(model);
	}

	@Override
	public Object getValue(TableRow tr) {
		Object status = super.getValue(tr);
		return status != null ? status : (tr == null ? null : tr.getStatusText());
	}
}

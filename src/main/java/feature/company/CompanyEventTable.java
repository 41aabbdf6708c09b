package feature.company;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;

import feature.company.events.data.CompanyEvent;

import jtable.basic.BasicTable;

/**
 * The table of one event panel: rows are the CompanyEvent objects of its model; several rows can
 * be selected.
 */
class CompanyEventTable extends BasicTable {
	private static final long serialVersionUID = 1L;

	private final CompanySortableTable model;
	final CompanyEventPanel owner;
	private int visibleRows = 10;

	CompanyEventTable(CompanySortableTable model, CompanyEventPanel owner) {
		super(model, model.getColumnModel());
		this.model = model;
		this.owner = owner;
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	}

	void setVisibleRows(int rows) {
		this.visibleRows = rows;
	}

	/** Sizes the viewport to the visible row count and keeps the columns in place. */
	void applySettings() {
		getTableHeader().setReorderingAllowed(false);
		Dimension size = getPreferredSize();
		setPreferredScrollableViewportSize(new Dimension(size.width, getRowHeight() * visibleRows));
	}

	void addSelected(CompanyEvent event) {
		int row = model.getRows().indexOf(event);
		if (row >= 0) {
			getSelectionModel().addSelectionInterval(row, row);
		}
	}

	CompanyEvent[] getSelectedEvents() {
		int[] rows = getSelectedRows();
		List selected = new ArrayList();
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] < model.getRows().size()) {
				selected.add(model.getRows().get(rows[i]));
			}
		}
		return (CompanyEvent[]) selected.toArray(new CompanyEvent[selected.size()]);
	}
}

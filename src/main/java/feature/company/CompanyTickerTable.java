package feature.company;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import jcolumn.sort.Sortable;
import jcolumn.sort.Sorter;

import jtable.basic.BasicTable;

/**
 * The result table of the company search: one row per company (symbol, description, products),
 * single selection. A double click chooses the row: the chosen-row listener gets an event whose
 * first index is that row.
 */
class CompanyTickerTable extends BasicTable {
	private static final long serialVersionUID = 1L;

	final CompanyTickerSearchDialog owner;
	private final CompanyTableModel model;
	private int[] savedWidths;

	CompanyTickerTable(CompanyTickerSearchDialog owner, CompanyTableModel model) {
		super(model, model.getColumnModel());
		this.owner = owner;
		this.model = model;
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	Sortable model() {
		return model;
	}

	/** Tells listener of each row chosen by a double click. */
	void selectionListener(final ListSelectionListener listener) {
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() != 2) {
					return;
				}
				int row = rowAtPoint(e.getPoint());
				if (row >= 0) {
					listener.valueChanged(new ListSelectionEvent(CompanyTickerTable.this, row, row, false));
				}
			}
		});
	}

	/** Fixed column order, the model's column widths (or those saved last), and the ticker sorter. */
	void applySettings() {
		getTableHeader().setReorderingAllowed(false);
		int[] widths = savedWidths != null ? savedWidths : model.getColumnWidths();
		int total = 0;
		for (int i = 0; widths != null && i < widths.length && i < getColumnModel().getColumnCount(); i++) {
			getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
			total += widths[i];
		}
		if (total > 0) {
			setPreferredScrollableViewportSize(new Dimension(total, getRowHeight() * 10));
		}
		if (model.getSorter() == null) {
			model.setSorter(new CompanyTickerSort(this));
		}
	}

	void updateRows() {
		model.fireTableDataChanged();
	}

	void sort() {
		Sorter sorter = model.getSorter();
		if (sorter != null && !sorter.isDisabled()) {
			sorter.apply(model);
		}
		model.fireTableDataChanged();
	}

	/** Keeps the current column widths for the next applySettings. */
	void scrapeSettings() {
		int count = getColumnModel().getColumnCount();
		savedWidths = new int[count];
		for (int i = 0; i < count; i++) {
			TableColumn column = getColumnModel().getColumn(i);
			savedWidths[i] = column.getWidth();
		}
	}
}

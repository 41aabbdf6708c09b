/*
 * Table model for company search results with symbol, description and products columns. setResults
 * rebuilds the visible rows from a CompanyResult, wrapping each record the CompanySelector accepts
 * in a CompanyInfo, stores the selector's filtered type labels and takes a private snapshot of the
 * rows. applyFilter and refresh rebuild the visible rows from that snapshot, so each filter starts
 * from the full result rather than from the previous filter's output. Instances are made only
 * through create.
 */
package feature.company;

import java.util.List;

import javax.swing.table.TableColumnModel;

import jclient.selectmenu.CompanySelector;

import jcolumn.sort.SortColumn;
import jcolumn.sort.SortSupport;
import jcolumn.sort.Sortable;
import jcolumn.sort.Sorter;

import jfix.CompanyRecord;
import jfix.CompanyResult;
import jfix.ProductLabel;

import jtable.basic.ArrayRowList;
import jtable.basic.BaseTableModel;
import jtable.basic.ColumnSet;
import jtable.basic.IColumn;
import jtable.basic.RowList;

public class CompanyTableModel extends BaseTableModel implements Sortable {
	// Sortable interface
	public Sorter getSorter(){ return sorter; }
	public void setSorter(Sorter sorter){ this.sorter = sorter; }

	public SortColumn getSortColumn(int ordinal) {
		IColumn column = columnAt(ordinal, -1);
		if (CompanyConfig.mode == 0 && !(column instanceof SortColumn)) {
			return SortColumn.NONE;
		} else {
			return (SortColumn)column;
		}
	}

	/**
	 * When CompanyConfig.mode is 0, a column is sortable only if it is enabled, the sorter is not
	 * disabled and SortSupport.canSort agrees for the current rows; other modes check only
	 * enablement.
	 */
	public boolean isColumnSortable(int ordinal) {
		boolean enabled = isColumnEnabled(ordinal);
		if (CompanyConfig.mode != 0) {
			return enabled;
		}

		if (!enabled) {
			return false;
		}

		if (!sorter.isDisabled()) {
			return SortSupport.canSort(ordinal, (List)getRows(), sorter);
		} else {
			return false;
		}
	}

	/**
	 * Returns one width per column from the column model; outside mode 0 the array comes back all
	 * zeros, so three columns give {0, 0, 0}.
	 */
	public int[] getColumnWidths() {
		boolean nonDefaultMode = CompanyConfig.mode != 0;
		final TableColumnModel model = getColumnModel();
		final int[] result = new int[model.getColumnCount()];

		for(int i = 0; i < result.length; i++) {
			if (nonDefaultMode) return result;

			result[i] = model.getColumn(i).getWidth();
		}

		return result;
	}

	/**
	 * The row object is fetched with column 0 and cast to CompanyInfo.
	 */
	public CompanyInfo getItem(int row){ return (CompanyInfo)getRowObject(row, 0); }
	public TableColumnModel getColumnModel(){ return columnModel; }
	public ProductLabel[] getCompanies(){ return companies; }

	public void setResults(CompanyResult product) {
		final RowList companies = getRows();

		companies.clear();

		// With mode 0, a null result leaves an empty table, no type labels and an empty snapshot.
		if (CompanyConfig.mode == 0 && product == null) {
			this.companies = new ProductLabel[0];
			rows = copyRows();
			fireTableDataChanged();
			return;
		}

		// From here product must be non-null; outside mode 0 the loop stops at the first record,
		// before any row is added.
		for(int i = 0, count = product.size(); i < count; i++) {
			final CompanyRecord instrument = product.get(i);

			if (CompanyConfig.mode != 0) break;

			if (selector.accept(instrument)) {
				companies.append(new CompanyInfo(instrument));
			}
		}

		// Type labels come from the selector's filter over the result's type list; other modes
		// replace them with an empty array.
		this.companies = selector.filterTypes(product.getTypeList());
		if (CompanyConfig.mode != 0) {
			this.companies = new ProductLabel[0];
		}
		// The snapshot is a separate list, so clearing the visible rows in applyFilter does not
		// empty it.
		rows = copyRows();
		fireTableDataChanged();
	}

	/**
	 * Clears the visible rows and reloads them from the snapshot taken by the last setResults.
	 */
	public void refresh() {
		clearRows();
		loadRows((ArrayRowList)rows);
	}

	/**
	 * Copies the current visible rows into a new ArrayRowList; the cast expects getRows to return
	 * an ArrayRowList.
	 */
	private RowList copyRows() {
		final ArrayRowList rows = new ArrayRowList();
		rows.addAll((ArrayRowList)getRows());
		return rows;
	}

	private CompanyTableModel(ColumnSet miniColumnModel, CompanySelector selector){
		super(miniColumnModel);
		columnModel = miniColumnModel.getColumnModel();
		this.selector = selector;
	}

	/**
	 * Builds the column set in the order symbol, description, products; column ordinals used for
	 * sorting and widths follow that order.
	 */
	public static CompanyTableModel create(CompanySelector selector) {
		ColumnSet miniColumnModel = new ColumnSet();
		miniColumnModel.add(new CompanySymbolColumn());
		miniColumnModel.add(new CompanyDescriptionColumn());
		miniColumnModel.add(new CompanyProductsColumn());
		return new CompanyTableModel(miniColumnModel, selector);
	}

	private TableColumnModel columnModel;
	/**
	 * Snapshot of the last results; it starts empty, so applyFilter before any setResults yields
	 * an empty table.
	 */
	private RowList rows = new ArrayRowList();
	/**
	 * Type labels for the last results; null until setResults runs.
	 */
	private ProductLabel[] companies;
	private CompanySelector selector;
	/**
	 * Null until setSorter is called; isColumnSortable and resort both read it.
	 */
	private Sorter sorter;

	/**
	 * Refills the visible rows with the snapshot entries the filter accepts, keeping snapshot
	 * order, so REJECT_ALL empties the table and ACCEPT_ALL restores every row. Outside mode 0 the
	 * table is only emptied. Listeners are notified in every case.
	 */
	public void applyFilter(CompanyFilter filter) {
		RowList source = getRows();
		source.clear();
		boolean nonDefaultMode = CompanyConfig.mode != 0;
		CompanyInfo info;

		if (!nonDefaultMode) {
			if (rows != null) {
				int size = rows.size();
				for(int i = 0; i < size; i++) {
					info = (CompanyInfo)rows.get(i);
					if (nonDefaultMode) {
						break;
					}

					if (filter.accepts(info)) {
						source.append(info);
					}

					if (nonDefaultMode) {
						break;
					}
				}
			}
		}
		fireTableDataChanged();
	}

	/**
	 * Reapplies the current sorter to this model.
	 */
	void resort() {
		getSorter().apply(this);
	}
}

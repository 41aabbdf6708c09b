package feature.blotter;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jclient.TableRow;

/**
 * Table of a blotter tab. Its rows are TableRows (model column 0 holds the row) and its filter
 * decides which of them are shown; the filter's contract is also the Symbol filter of the blotter's
 * filter bar.
 */
public class BlotterTable extends JTable {
  private final ContractRowFilter filter = new ContractRowFilter(this);
  private final BlotterPanel bar;

  BlotterTable(TableModel model, BlotterPanel bar) {
    super(model);
    this.bar = bar;
    setRowSorter(new TableRowSorter<TableModel>(model));
  }

  public ContractRowFilter getFilter() {
    return filter;
  }

  /** Shows only the rows the filter accepts. */
  void applyFilter() {
    jclient.OrderContext contract = filter.getContract();
    if (bar != null)
      BlotterPanel.setSymbolOf(bar, contract == null || contract == jclient.OrderContext.EMPTY ? "" : contract.getSymbol());
    if (!(getRowSorter() instanceof TableRowSorter))
      return;
    @SuppressWarnings("unchecked")
    TableRowSorter<TableModel> sorter = (TableRowSorter<TableModel>) getRowSorter();
    sorter.setRowFilter(new RowFilter<TableModel, Integer>() {
      @Override
      public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
        Object value = entry.getModel().getColumnCount() > 0 ? entry.getValue(0) : null;
        return !(value instanceof TableRow) || filter.accepts((TableRow) value);
      }
    });
  }
}

package feature.blotter;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import jclient.TableRow;

/**
 * Table of a blotter tab. Its rows are TableRows (model column 0 holds the row) and its filter
 * decides which of them are shown.
 */
public class BlotterTable extends JTable {
  private final ContractRowFilter filter = new ContractRowFilter(this);

  BlotterTable(TableModel model) {
    super(model);
    setRowSorter(new TableRowSorter<TableModel>(model));
  }

  public ContractRowFilter getFilter() {
    return filter;
  }

  /** Shows only the rows the filter accepts. */
  void applyFilter() {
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

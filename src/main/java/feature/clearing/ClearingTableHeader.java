/*
 * Table header on the given column model that returns ClearingTable.headerRenderer() as its
 * default renderer instead of the look-and-feel's.
 */
package feature.clearing;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

class ClearingTableHeader extends JTableHeader
{
  final ClearingTable table;

  ClearingTableHeader(ClearingTable list, TableColumnModel colmodel) {
    super(colmodel);
    this.table = list;
  }

  @Override
  public TableCellRenderer getDefaultRenderer() {return ClearingTable.headerRenderer();}
}

package trader.order.confirm.muni;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 *  header of the comparable bonds table, rendered with the sort icon.
 */
@SuppressWarnings("serial")
class ComparableBondsHeader
        extends JTableHeader
{
    final ComparableBondsTable table;

    ComparableBondsHeader( ComparableBondsTable table, TableColumnModel model )
    {
        super(model);

        this.table = table;
    }

    /**
     *  returns the default header renderer for a particular column
     */
    @Override
    public TableCellRenderer getDefaultRenderer() {
       // Used for any column without its own header renderer. All tables share the single static
       // ColumnSortIcon, which reflects sort state.
       return table.getHeaderRenderer();
    }
}

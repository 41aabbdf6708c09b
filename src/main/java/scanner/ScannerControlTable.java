/*
 * An editable table drawn white on black that adds itself to a shared row layout when built.
 * destroy must be called to remove it from that layout again.
 */
package scanner;

import java.awt.Color;

import javax.swing.UIManager;

import jtable.basic.BasicTableModel;
import jtable.row.JtsTableLayout;

import trader.common.ui.JtsEditableTable;

public class ScannerControlTable extends JtsEditableTable
{
    private final JtsTableLayout m_layout;

    public ScannerControlTable( BasicTableModel in_model, JtsTableLayout in_layout)
    {        
        // Columns come from the layout's column model rather than from the table model.
        super( in_model, in_layout.getColumnModel());
        
        m_layout = in_layout;
        
        // Rows are drawn three pixels taller than the default.
        this.setRowHeight( this.getRowHeight()+3);
        this.setForeground( Color.white);
        this.setBackground( Color.black);
        this.setSelectionForeground( Color.white);
        this.setSelectionBackground( Color.black);
        m_layout.addTable( this);
        
        // The header color is read from a look-and-feel key.
        this.getTableHeader().setBackground( UIManager.getColor( "TableHeader.customTableHeaderBackground"));
    }

    @Override
    public void destroy()
    {
        m_layout.removeTable( this);
        super.destroy();
    }
}

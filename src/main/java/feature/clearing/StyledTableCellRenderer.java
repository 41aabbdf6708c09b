/*
 * Renders a table cell with the default renderer, then restyles it for a ClearingTable, so the
 * table must be one or the cast throws. The background goes by priority: the focus colour for the
 * focus row, green for highlighted rows, else white. The font follows the row's bold state. Only
 * the selected row gets a border, built from a gray one-pixel set with left, right and middle
 * pieces.
 */
package feature.clearing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.CellBorderSet;

import trader.common.ComponentFactory;

public class StyledTableCellRenderer extends DefaultTableCellRenderer
{
  private static final Color whiteColor = Color.white;
  private static final Color highlightColor = new Color(202, 255, 203);
  private static final CellBorderSet focusBorder;
  static {
    focusBorder = new CellBorderSet(Color.gray, 1);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                                 int col)
  {
    // Passes false for hasFocus so the default focus border is not drawn; the selection border
    // comes from applyCellStyle instead.
    Component comp = super.getTableCellRendererComponent(table, value, isSelected, false, row, col);
    applyCellStyle((JComponent)comp, table, row, col);
    return comp;
  }

  public static void applyCellStyle(JComponent cell, JTable table, int row, int col)
  {
    ClearingTable tblpane = (ClearingTable)table;
    
    cell.setOpaque(true);
    if (row==tblpane.getFocusRow())
      cell.setBackground(ComponentFactory.getFocusColor());
    else if (tblpane.getRowStates().isHighlighted(row))
      cell.setBackground(highlightColor);
    else
      cell.setBackground(whiteColor);
    
    if (tblpane.getRowStates().isBold(row)) {
      // Derives a font only when the style differs, so a BOLD|ITALIC font on a bold row is
      // rederived as plain BOLD.
      if (cell.getFont().getStyle()!=Font.BOLD)
        cell.setFont(cell.getFont().deriveFont(Font.BOLD));
    } else
      if (cell.getFont().getStyle()!=Font.PLAIN)
        cell.setFont(cell.getFont().deriveFont(Font.PLAIN));
    
    // Example with four columns on the selected row: column 0 gets the left piece, column 3 the
    // right piece and columns 1–2 the middle piece. A single-column table takes the left piece,
    // since column 0 is checked first.
    if (row!=tblpane.getSelectedRow())
      cell.setBorder(null);
    else if (col==0)
      cell.setBorder(focusBorder.left());
    else if (col==table.getColumnCount()-1) cell.setBorder(focusBorder.right());
    else
      cell.setBorder(focusBorder.middle());
  }
}

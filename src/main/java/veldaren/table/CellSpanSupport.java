package veldaren.table;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JTable;

import jtable.basic.BaseTableModel;

/**
 * Lets rows of a table span several columns: while painting, the renderer pane asks it for the
 * table, the model and the bounds of the spanned cells.
 */
public class CellSpanSupport
{
   private final JTable table;
   private final BaseTableModel model;
   private final Point spanPoint = new Point();
   private boolean enabled = true;

   public CellSpanSupport(JTable table, BaseTableModel model)
   {
      this.table = table;
      this.model = model;
   }

   /** The renderer pane that paints spanned rows. */
   public CellRendererPane createRendererPane()
   {
      return new ClippedCellRendererPane(this, null);
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   static boolean isEnabled(CellSpanSupport s)
   {
      return s.enabled;
   }

   static Point getSpanPoint(CellSpanSupport s)
   {
      return s.spanPoint;
   }

   static JTable getRowTable(CellSpanSupport s)
   {
      return s.table;
   }

   static JTable getColumnTable(CellSpanSupport s)
   {
      return s.table;
   }

   static JTable getSpanTable(CellSpanSupport s)
   {
      return s.table;
   }

   static BaseTableModel getModel(CellSpanSupport s)
   {
      return s.model;
   }

   /** The context spanning rows measure their columns in: the table. */
   static Object getSpanContext(CellSpanSupport s)
   {
      return s.table;
   }

   /**
    * Widens the bounds of a cell of a spanning row to cover the columns up to lastColumn, when
    * the cell is the row's first spanned one.
    */
   static void adjustBounds(CellSpanSupport s, Point cellPoint, Rectangle bounds, int column, int row, int lastColumn)
   {
      if (column < 0 || lastColumn <= column)
         return;
      Rectangle last = s.table.getCellRect(row, Math.min(lastColumn, s.table.getColumnCount() - 1), true);
      bounds.width = Math.max(bounds.width, last.x + last.width - bounds.x);
   }
}

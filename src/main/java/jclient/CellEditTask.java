/*
 * Runnable that starts editing one table cell: it takes the row object at the stored row index
 * from the table's row model and opens that model's cell edit target for the stored column on it.
 * Any exception, such as an index that no longer exists, is logged and not thrown.
 */
package jclient;

import javax.swing.JTable;
import javax.swing.table.TableModel;

class CellEditTask implements Runnable
{

   final JTable  table;
   final int       rowIndex;
   final int       column;
   final QAHelper      qaHelper;

   CellEditTask(QAHelper pageQA, JTable table, int row, int col)
   {
      qaHelper = pageQA;
      this.table = table;
      rowIndex = row;
      column = col;
   }

   public void run()
   {
      try
      {
         TableModel tableModel = table.getModel();
         // Without controlFlag, a model of another type ends the task quietly; with it, the cast
         // below is attempted anyway, and a failure lands in the catch and is logged.
         if( !TradingClient.controlFlag)
         {
            if( !(tableModel instanceof jtable.jtsrow.RowTableModel))
            {
               return;
            }
            tableModel = table.getModel();
         }
         jtable.jtsrow.RowTableModel model = (jtable.jtsrow.RowTableModel) tableModel;
         Object row = model.getRows().get( rowIndex);
         model.getCellEditTarget( column, rowIndex).edit( model, row, null, true);
      }
      catch( Exception e)
      {
         jutils.Log.logException( e);
      }
   }
}

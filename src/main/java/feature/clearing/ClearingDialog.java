package feature.clearing;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * Dialog that shows a clearing table. Closing the window hides and releases it.
 */
class ClearingDialog extends JDialog
{
  private final ClearingTable table;

  ClearingDialog(Window owner, String title, ClearingTable table)
  {
    super(owner, title);
    this.table = table;
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
    addWindowListener(new WindowClosingAdapter(this));
    pack();
  }

  ClearingTable getTable() {return table;}

  /** Stops any cell edit, then hides and disposes the dialog. */
  static void close(ClearingDialog dialog)
  {
    if (dialog.table.isEditing())
      dialog.table.getCellEditor().stopCellEditing();
    dialog.setVisible(false);
    dialog.dispose();
  }
}

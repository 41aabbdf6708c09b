package jexec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

import trader.action.TaggedAction;

/**
 * A table of execution reports; its pop-up menu offers the customize action once one is set.
 */
public class ExecTable extends JTable {
    private static final long serialVersionUID = 1L;

    private final JPopupMenu popup = new JPopupMenu();
    private final MouseAdapter popupListener = new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
            showPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            showPopup(e);
        }
    };

    public ExecTable(ExecReportModel model) {
        super(model);
        addMouseListener(popupListener);
    }

    private void showPopup(MouseEvent e) {
        if (e.isPopupTrigger() && popup.getComponentCount() > 0) {
            popup.show(this, e.getX(), e.getY());
        }
    }

    public void setCustomizeAction(TaggedAction action) {
        popup.removeAll();
        if (action != null) {
            popup.add(new JMenuItem(action));
        }
    }

    /** Ends any edit and hides the pop-up menu. */
    public void close() {
        if (isEditing()) {
            getCellEditor().cancelCellEditing();
        }
        popup.setVisible(false);
    }

    /** Detaches the table from its listeners and model. */
    public void dispose() {
        removeMouseListener(popupListener);
        popup.removeAll();
        setModel(new javax.swing.table.DefaultTableModel());
    }
}

package jtable.row;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.RowTable;

/**
 * The process-wide table context: gives the table manager, which knows the active row table.
 */
public class TableContext {
    private static final TableContext INSTANCE = new TableContext();

    private final TableManager tableManager = new TableManager();

    public static TableContext getInstance() {
        return INSTANCE;
    }

    public TableManager getTableManager() {
        return tableManager;
    }

    /** Knows which row table is active: the model of the table that holds, or last held, the keyboard focus. */
    public static class TableManager {
        public RowTable getActiveTable() {
            Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
            JTable table = focus instanceof JTable ? (JTable) focus
                    : focus == null ? null : (JTable) SwingUtilities.getAncestorOfClass(JTable.class, focus);
            if (table != null && table.getModel() instanceof RowTable) {
                return (RowTable) table.getModel();
            }
            return null;
        }
    }
}

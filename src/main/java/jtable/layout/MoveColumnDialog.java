package jtable.layout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * Asks where a column dropped on another one goes: before it or after it. The choice moves the
 * column in the table's layout, which tells its tables.
 */
public class MoveColumnDialog {

    private final LayoutTable m_table;

    public MoveColumnDialog(LayoutTable table) {
        m_table = table;
    }

    /** Shows the choice at the mouse; without an event the column goes before the target. */
    public void moveColumn(final int fromIndex, final int toIndex, MouseEvent e) {
        final Layout layout = m_table.columnLayout();
        if (layout == null || fromIndex == toIndex || layout.getColumn(fromIndex) == null
                || layout.getColumn(toIndex) == null) {
            return;
        }
        if (e == null || e.getComponent() == null || !e.getComponent().isShowing()) {
            move(layout, fromIndex, toIndex, true);
            return;
        }
        String target = name(layout.getColumn(toIndex));
        JPopupMenu menu = new JPopupMenu();
        menu.add(new AbstractAction("Insert before " + target) {
            public void actionPerformed(ActionEvent ev) {
                move(layout, fromIndex, toIndex, true);
            }
        });
        menu.add(new AbstractAction("Insert after " + target) {
            public void actionPerformed(ActionEvent ev) {
                move(layout, fromIndex, toIndex, false);
            }
        });
        menu.addSeparator();
        menu.add(new AbstractAction("Cancel") {
            public void actionPerformed(ActionEvent ev) {
            }
        });
        Component c = e.getComponent();
        menu.show(c, e.getX(), e.getY());
    }

    /** Index the column takes once moved before (or after) the target. */
    static int targetIndex(int fromIndex, int toIndex, boolean before) {
        int index = before ? toIndex : toIndex + 1;
        // Removing the column first shifts the later ones left.
        return fromIndex < index ? index - 1 : index;
    }

    void move(Layout layout, int fromIndex, int toIndex, boolean before) {
        int index = targetIndex(fromIndex, toIndex, before);
        if (index == fromIndex) {
            return;
        }
        layout.moveColumn(fromIndex, index);
        layout.fireLayoutChanged();
        m_table.getTableHeader().repaint();
        m_table.repaint();
    }

    private static String name(Column c) {
        String s = c.getHeaderText();
        return s == null ? "" : s;
    }
}

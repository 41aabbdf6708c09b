package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * List cell renderer that knows whether the cell it renders is the active (lead) one of a
 * focused list.
 */
public class BaseListCellRenderer extends DefaultListCellRenderer {
    private static final long serialVersionUID = 1L;

    private boolean active;

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        active = cellHasFocus && list.hasFocus();
        return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    }

    /** True while rendering the focused cell of a focused list. */
    protected boolean isActive() {
        return active;
    }
}

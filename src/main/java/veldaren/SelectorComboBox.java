package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

import feature.selector.SelectorGroup;

/**
 * Combo box whose items can be unavailable: a subclass says per item whether it is enabled and
 * which selector group governs it. Unavailable items are drawn disabled and cannot be selected.
 */
public class SelectorComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    public SelectorComboBox(Object items[]) {
        super(items);
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                c.setEnabled(value == null || isItemEnabled(value));
                return c;
            }
        });
    }

    /** Whether the item may be chosen; all items are by default. */
    public boolean isItemEnabled(Object item) {
        return true;
    }

    /** The selector group that governs the item; none by default. */
    public SelectorGroup getItemSelector(Object item) {
        return null;
    }

    @Override
    public void setSelectedItem(Object item) {
        if (item != null && !isItemEnabled(item)) {
            return;
        }
        super.setSelectedItem(item);
    }
}

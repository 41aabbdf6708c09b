package veldaren;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;

import feature.selector.SelectorGroup;

/**
 * Combo box whose items are check boxes: choosing an enabled item toggles it and the popup stays
 * open. A subclass says per item whether it is enabled and which selector groups govern it.
 */
public class CheckBoxComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    public CheckBoxComboBox() {
        super();
    }

    /** The selector group that governs the item; none by default. */
    public SelectorGroup getSelectorGroup(Object value) {
        return null;
    }

    /** All selector groups that govern the item: the one of getSelectorGroup, if any. */
    public SelectorGroup[] getSelectorGroups(Object value) {
        SelectorGroup group = getSelectorGroup(value);
        return group == null ? new SelectorGroup[0] : new SelectorGroup[] { group };
    }

    /** Whether the item may be toggled; all items are by default. */
    public boolean isItemEnabled(Object value) {
        return true;
    }

    protected ComboBoxUI createComboBoxUI() {
        return (ComboBoxUI) UIManager.getUI(this);
    }

    @Override
    public void updateUI() {
        setUI(createComboBoxUI());
        ListCellRenderer renderer = super.getRenderer();
        if (renderer instanceof Component) {
            javax.swing.SwingUtilities.updateComponentTreeUI((Component) renderer);
        }
    }

    @Override
    public ListCellRenderer getRenderer() {
        final ListCellRenderer base = super.getRenderer();
        return new ListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                if (value instanceof JCheckBox) {
                    JCheckBox box = (JCheckBox) value;
                    box.setEnabled(isItemEnabled(value));
                    box.setOpaque(true);
                    box.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
                    box.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
                    return box;
                }
                return base.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        };
    }

    @Override
    public void setSelectedItem(Object item) {
        if (item instanceof JCheckBox) {
            if (!isItemEnabled(item)) {
                return;
            }
            JCheckBox box = (JCheckBox) item;
            box.setSelected(!box.isSelected());
            super.setSelectedItem(item);
            if (isShowing()) {
                setPopupVisible(true);
            }
            repaint();
            return;
        }
        super.setSelectedItem(item);
    }
}

package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.ComboBoxUI;

import feature.selector.SelectorGroup;
import feature.selector.SelectorGroups;

import obtator.veldaren.plaf.JtsComboBoxUI;

/**
 * A combo box whose items may belong to feature groups: items whose group is not permitted, or
 * that are disabled, are drawn greyed and cannot be picked.
 */
public abstract class FeatureCombo extends JComboBox {
    private static final long serialVersionUID = 1L;

    protected FeatureCombo() {
        setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                c.setEnabled(isItemEnabled(value) && isItemPermitted(value));
                return c;
            }
        });
    }

    /** Whether the item's feature group is permitted; all are by default. */
    public boolean isItemPermitted(Object item) {
        return true;
    }

    public SelectorGroup getItemGroup(Object item) {
        return SelectorGroups.DEFAULT;
    }

    public boolean isItemEnabled(Object item) {
        return true;
    }

    /** The UI delegate of the combo. */
    protected abstract ComboBoxUI createComboUI();

    @Override
    public void updateUI() {
        ComboBoxUI ui = createComboUI();
        if (ui != null) {
            setUI(ui);
        } else {
            super.updateUI();
        }
    }

    /** Reloads the UI delegate (after a look-and-feel change). */
    public void reloadUI() {
        super.updateUI();
    }

    protected void applyUI(ComboBoxUI ui) {
        if (ui != null) {
            setUI(ui);
        }
    }

    /** Disabled or not permitted items are not selected. */
    @Override
    public void setSelectedItem(Object item) {
        if (item != null && (!isItemEnabled(item) || !isItemPermitted(item))) {
            return;
        }
        super.setSelectedItem(item);
    }

    /**
     * Combo UI of feature combos: items not permitted or disabled are drawn greyed.
     */
    public static class FeatureComboUI extends JtsComboBoxUI {
        protected final FeatureCombo owner;

        public FeatureComboUI(FeatureCombo owner) {
            this.owner = owner;
        }
    }
}

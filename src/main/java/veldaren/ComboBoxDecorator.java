package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box with helpers to replace its items and select an item by value.
 */
public class ComboBoxDecorator extends JComboBox {
    private static final long serialVersionUID = 1L;

    public ComboBoxDecorator() {
        super();
    }

    public ComboBoxDecorator(Object[] items) {
        super(items);
    }

    public ComboBoxDecorator(ComboBoxModel model) {
        super(model);
    }

    /**
     * Replaces the items; selects the given item when it is among them, else the item at index
     * (none for -1).
     */
    public void setItems(java.util.List items, int index, Object selected) {
        setItems(items.toArray(), index, selected);
    }

    public void setItems(Object[] items, int index, Object selected) {
        setModel(new DefaultComboBoxModel(items));
        int found = -1;
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null ? selected == null : items[i].equals(selected)) {
                found = i;
                break;
            }
        }
        setSelectedIndex(found >= 0 ? found : (index < items.length ? index : -1));
    }

    /** Selects the item equal to the value (nothing when absent). */
    public void setSelection(Object value) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            if (item == null ? value == null : item.equals(value)) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    private int updateDepth;

    /** Selects the option equal to the given one (nothing when absent). */
    public void selectOption(Object option) {
        setSelection(option);
    }

    /**
     * Starts a refill of the items: until the matching {@link #endUpdate()}, selection changes
     * fire no action or item events.
     */
    public void beginUpdate() {
        updateDepth++;
    }

    /** Ends a refill started by {@link #beginUpdate()}. */
    public void endUpdate() {
        if (updateDepth > 0) {
            updateDepth--;
        }
    }

    public boolean isUpdating() {
        return updateDepth > 0;
    }

    @Override
    protected void fireActionEvent() {
        if (updateDepth == 0) {
            super.fireActionEvent();
        }
    }

    @Override
    protected void selectedItemChanged() {
        if (updateDepth == 0) {
            super.selectedItemChanged();
        } else {
            selectedItemReminder = dataModel.getSelectedItem();
        }
    }
}

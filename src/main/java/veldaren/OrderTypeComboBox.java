package veldaren;

import javax.swing.JComboBox;

import syvivio.OrderType;

/**
 * Combo box of order types.
 */
public class OrderTypeComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;

    public OrderTypeComboBox() {
        super();
    }

    public OrderTypeComboBox(OrderType[] types) {
        super(types);
    }

    /** Selects the type, adding it when the list does not have it yet. */
    public void setSelectedItem(OrderType type) {
        if (type != null) {
            boolean found = false;
            for (int i = 0; i < getItemCount(); i++) {
                if (type.equals(getItemAt(i))) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                addItem(type);
            }
        }
        super.setSelectedItem(type);
    }

    /** Shows the types of the list, keeping the selected type. */
    public void setOrderTypes(syvivio.OrderTypeList types) {
        Object selected = getSelectedItem();
        setModel(new javax.swing.DefaultComboBoxModel(types));
        if (selected != null) {
            setSelectedItem(selected);
        }
    }

    public OrderType getSelectedOrderType() {
        Object o = getSelectedItem();
        return o instanceof OrderType ? (OrderType) o : null;
    }
}

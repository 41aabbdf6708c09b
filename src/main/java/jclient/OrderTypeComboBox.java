package jclient;

import javax.swing.JComboBox;

import syvivio.OrderType;
import syvivio.OrderTypeList;

/**
 * The rapid order panel's order type choice.
 */
class OrderTypeComboBox extends JComboBox {
  OrderType getSelectedOrderType() {
    return (OrderType) getSelectedItem();
  }

  void selectOrderType(OrderType type) {
    if (type != null) {
      setSelectedItem(type);
    }
  }

  /**
   * Offers the given types. The previously selected item stays selected when it is still offered;
   * otherwise the type at index is selected (none for -1 when the list is empty, else the first).
   */
  void setOrderTypes(OrderTypeList types, int index, Object selected) {
    removeAllItems();
    for (int i = 0; i < types.size(); i++) {
      addItem(types.get(i));
    }
    if (selected != null && types.contains(selected)) {
      setSelectedItem(selected);
    } else if (index >= 0 && index < types.size()) {
      setSelectedIndex(index);
    } else if (types.size() > 0) {
      setSelectedIndex(0);
    }
  }
}

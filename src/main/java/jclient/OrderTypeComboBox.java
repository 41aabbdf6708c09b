package jclient;

import javax.swing.DefaultComboBoxModel;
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
   * The new list replaces the old one at once, so listeners never see the choice empty meanwhile.
   */
  void setOrderTypes(OrderTypeList types, int index, Object selected) {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    for (int i = 0; i < types.size(); i++) {
      model.addElement(types.get(i));
    }
    if (selected != null && types.contains(selected)) {
      model.setSelectedItem(selected);
    } else if (index >= 0 && index < types.size()) {
      model.setSelectedItem(types.get(index));
    }
    setModel(model);
    if (model.getSelectedItem() != null) {
      setSelectedItem(model.getSelectedItem());
    }
  }
}

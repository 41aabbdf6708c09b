package feature.blotter;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.FixOrder;

/**
 * The filter bar of the order history: its key filter narrows the page to one trailing key.
 * Entering a key (or the reload action) applies the filter again.
 */
class OrderFilterPanel extends JPanel {

  private final KeyFilter keyFilter = new KeyFilter();
  private final Runnable reload;

  OrderFilterPanel(Runnable reload) {
    this.reload = reload;
    add(new JLabel("Key"));
    add(keyFilter.field);
    keyFilter.field.addActionListener(new ReloadListener(this));
  }

  KeyFilter getKeyFilter() {
    return keyFilter;
  }

  static void handleTrailingKeyEntered(OrderFilterPanel panel) {
    panel.reload.run();
  }

  /** The trailing key typed in the filter bar; an empty key passes every order. */
  class KeyFilter {
    final JTextField field = new JTextField(7);

    void setKey(String key) {
      field.setText(key);
      handleTrailingKeyEntered(OrderFilterPanel.this);
    }

    String getKey() {
      return field.getText().trim();
    }

    boolean matches(FixOrder order) {
      String key = getKey();
      return key.length() == 0 || (order.getTrailingKey() != null && key.equals(order.getTrailingKey().getKey()));
    }
  }
}

package trader.alert.detail;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ji18n.Language;

import trader.alert.data.Alert;
import trader.alert.data.AlertDataModel;
import trader.alert.table.condition.ConditionState;
import trader.alert.table.orders.OrdersModel;
import trader.alert.table.orders.OrdersTable;

/**
 * The components of the alert detail editor: the trigger settings, the conditions and orders
 * tables, the quantity and time in force of the orders and the feature the alert opens. Edited
 * values reach the alert in commitValues.
 */
class DetailComponents extends AlertDetailOwner implements ChangeListener {
  private static final String[] TIME_IN_FORCE = { "DAY", "GTC", "IOC" };

  private final AlertDataModel dataModel = new AlertDataModel();
  private final ConditionState conditionState = new ConditionState();
  private final AlertConditionTable conditionTable;
  private final OrdersModel ordersModel = new OrdersModel();
  private final OrdersTable ordersTable = new OrdersTable(ordersModel);
  private final JCheckBox activeBox = new JCheckBox(Language.translate("Active"));
  private final JCheckBox restrictedBox = new JCheckBox(Language.translate("Trading_Restricted"));
  private final JPanel triggerTab = new JPanel();
  private final JComponent conditionsTab;
  private final JComponent ordersTab = new JScrollPane(ordersTable);
  private final JSpinner quantity = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 100));
  private final JComboBox time = new JComboBox(TIME_IN_FORCE);
  private final JLabel featureText = new JLabel();
  private final JPanel featurePanel = new JPanel(new BorderLayout());

  DetailComponents(AlertDetailPanel panel) {
    super(panel);
    conditionTable = new AlertConditionTable(this, conditionState, panel);
    conditionsTab = new JScrollPane(conditionTable);
    triggerTab.setLayout(new BoxLayout(triggerTab, BoxLayout.PAGE_AXIS));
    triggerTab.add(activeBox);
    triggerTab.add(restrictedBox);
    featurePanel.add(featureText, BorderLayout.CENTER);
    // A tick reaches the alert at once: refresh, on any change of the alert, shows it again
    restrictedBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        alert().setTradingRestricted(restrictedBox.isSelected());
      }
    });
  }

  private Alert alert() {
    return getPanel(this).getAlertData();
  }

  ConditionState getConditionState() {
    return conditionState;
  }

  AlertDataModel getDataModel() {
    return dataModel;
  }

  OrdersModel getOrdersModel() {
    return ordersModel;
  }

  OrdersTable getOrdersTable() {
    return ordersTable;
  }

  JComponent getTriggerTab() {
    return triggerTab;
  }

  JComponent getConditionsTab() {
    return conditionsTab;
  }

  JComponent getOrdersTab() {
    return ordersTab;
  }

  JComponent getQuantityComponent() {
    return quantity;
  }

  JComponent getTimeComponent() {
    return time;
  }

  JComponent getFeaturePanel() {
    return featurePanel;
  }

  /** The editing components follow the tab's state and whether the alert may be edited */
  void applyActiveState(boolean active) {
    boolean enabled = active && getPanel(this).isEditable();
    activeBox.setEnabled(enabled);
    restrictedBox.setEnabled(enabled);
    quantity.setEnabled(enabled);
    time.setEnabled(enabled);
    conditionTable.setEnabled(active);
    ordersTable.setEnabled(active);
  }

  /** Shows the alert's current values */
  void refresh() {
    Alert alert = alert();
    if (alert == null) {
      return;
    }
    activeBox.setSelected(alert.isActive());
    restrictedBox.setSelected(alert.isTradingRestricted());
    featureText.setText(alert.getFeature() == null ? "" : alert.getFeature());
    quantity.setValue(Integer.valueOf(dataModel.getQuantity()));
    time.setSelectedItem(dataModel.getTimeInForce());
    applyActiveState(getPanel(this).isTabActive());
  }

  /** Writes the edited values into the data model and the alert */
  void commitValues() {
    dataModel.setValues(((Number) quantity.getValue()).intValue(), (String) time.getSelectedItem());
    Alert alert = alert();
    alert.setTradingRestricted(restrictedBox.isSelected());
    alert.setActive(activeBox.isSelected());
  }

  /** The data model changed: show its values */
  public void stateChanged(ChangeEvent e) {
    quantity.setValue(Integer.valueOf(dataModel.getQuantity()));
    time.setSelectedItem(dataModel.getTimeInForce());
  }

  void addListeners() {
    dataModel.addChangeListener(this);
  }

  void removeListeners() {
    dataModel.removeChangeListener(this);
  }
}

/*
 * Condition table that sends order state changes to the data model of the detail panel reached
 * through its owner. It passes selection events to the base handling only while that panel's
 * updating flag is clear, or always when DetailFlags.skipChecks is set.
 */
package trader.alert.detail;

import javax.swing.JComponent;

import jclient.OrderContext;

import pelbetec.selection.SelectionModel;

import trader.alert.data.OrderState;
import trader.alert.table.condition.ConditionListener;
import trader.alert.table.condition.ConditionState;
import trader.alert.table.condition.ConditionTableBase;

/** Condition table that forwards order state changes and selections through its owner */
class AlertConditionTable extends ConditionTableBase {
  final AlertDetailOwner outerPanel;

  AlertConditionTable(AlertDetailOwner panel, ConditionState conditionState, ConditionListener listener) {
    super(conditionState, listener);
    outerPanel = panel;
  }

  @Override
  protected void onOrderStateChanged(OrderState state) {
    AlertDetailOwner.getPanel(outerPanel).applyOrderState(state);
  }

  @Override
  protected void onSelection(JComponent comp, OrderContext[] contexts, SelectionModel selModel) {
    // Once release on the panel sets its updating flag, selections are dropped here unless
    // skipChecks is set.
    boolean exclusive = DetailFlags.skipChecks;
    if (exclusive || !AlertDetailPanel.isUpdating(AlertDetailOwner.getPanel(outerPanel))) {
      super.onSelection(comp, contexts, selModel);
    }
  }
}

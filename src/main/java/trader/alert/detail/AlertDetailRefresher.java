package trader.alert.detail;

import javax.swing.SwingUtilities;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/** Brings the detail panel up to date when its alert, or one of its conditions, changes */
class AlertDetailRefresher implements AlertListener, Runnable {
  private final AlertDetailPanel panel;

  AlertDetailRefresher(AlertDetailPanel panel) {
    this.panel = panel;
  }

  public void onAlertChanged(Alert current) {
    SwingUtilities.invokeLater(this);
  }

  public void onAlertRowChanged(int row, Alert current) {
    SwingUtilities.invokeLater(this);
  }

  public void run() {
    if (!AlertDetailPanel.isUpdating(panel)) {
      panel.getDetailComponents().refresh();
      AlertDetailPanel.updateFeatureState(panel);
    }
  }
}

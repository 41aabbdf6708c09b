package feature.blotter;

import javax.swing.SwingUtilities;

import jclient.OrderHistoryListener;

import jexec.history.HistoryAdapter;

/**
 * Re-applies the filter bar once the order history is cleared or has finished loading.
 */
class PanelHistoryListener extends HistoryAdapter implements OrderHistoryListener, Runnable {
  final BlotterPanel panel;

  PanelHistoryListener(BlotterPanel panel) {
    this.panel = panel;
  }

  @Override
  public void ordersCleared() {
    SwingUtilities.invokeLater(this);
  }

  @Override
  public void loadCompleted() {
    SwingUtilities.invokeLater(this);
  }

  public void run() {
    panel.refreshFilters();
  }
}

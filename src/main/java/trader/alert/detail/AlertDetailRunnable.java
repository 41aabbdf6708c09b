package trader.alert.detail;

/**
 * Runs after the panel released its alert: keeps the table and divider settings for the next
 * editor, then empties the panel and drops its alert and context.
 */
class AlertDetailRunnable implements Runnable {
  private final AlertDetailPanel panel;

  AlertDetailRunnable(AlertDetailPanel panel) {
    this.panel = panel;
  }

  public void run() {
    panel.saveSettings();
    panel.removeAll();
    AlertDetailPanel.setAlertData(panel, null);
    AlertDetailPanel.setAlertContext(panel, null);
  }
}

package trader.alert.detail;

/** A helper of the alert detail editor: holds the panel it works for */
class AlertDetailOwner {
  private final AlertDetailPanel panel;

  AlertDetailOwner(AlertDetailPanel panel) {
    this.panel = panel;
  }

  static AlertDetailPanel getPanel(AlertDetailOwner owner) {
    return owner.panel;
  }
}

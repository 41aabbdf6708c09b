package jclient;

import belvalio.OrderDefault;

/**
 * Receives the outcome of a contract lookup made for an order: the contract found, or the reason
 * none was found.  Whether a dialog may be shown and the order options to use are set by the
 * caller before the lookup.
 */
abstract class OrderLookupCallback {
  private boolean showDialog;
  private OrderDefault preferences;

  void setShowDialog(boolean showDialog) {
    this.showDialog = showDialog;
  }

  boolean isShowDialog() {
    return showDialog;
  }

  void setPreferences(OrderDefault preferences) {
    this.preferences = preferences;
  }

  OrderDefault getPreferences() {
    return preferences;
  }

  /** The contract was found. */
  abstract void onFound(OrderContext context);

  /** No contract matches; message says why. */
  abstract void onNotFound(String message);
}

/*
 * Given to an order lookup. When the typed contract resolves, onFound passes the context, creator
 * and frame to the panel's allocate-and-submit step. Otherwise onNotFound logs a warning and may
 * show the message. All fields are set once in the constructor, and this class reads only some of
 * them.
 */
package jclient;

import javax.swing.JFrame;

import trader.tab.TabContext;

/**
 * Sends the rapid order panel's order once the contract typed in its fields has been found.
 */
class RapidOrderLookupCallback extends OrderLookupCallback {
  final RapidOrderPanel panel;
  final PendingContract contract;
  final Object location;
  final boolean silent;
  final JFrame frame;
  final OrderContext previousContext;
  final OrderCreator creator;
  final TabContext tabContext;

  RapidOrderLookupCallback(RapidOrderPanel panel, PendingContract contract, Object location, boolean silent,
      JFrame frame, OrderContext previousContext, OrderCreator creator, TabContext tabContext) {
    this.panel = panel;
    this.contract = contract;
    this.location = location;
    this.silent = silent;
    this.frame = frame;
    this.previousContext = previousContext;
    this.creator = creator;
    this.tabContext = tabContext;
  }

  void onFound(OrderContext context) {
    RapidOrderPanel.allocateAndSubmitOf(panel, context, creator, frame);
  }

  void onNotFound(String message) {
    jutils.Log.warn("Rapid order: no contract for " + contract.getLocalSymbol() + ": " + message);
    // A dialog appears only when isShowDialog() allows it and the lookup is not silent; the
    // warning is logged in every case.
    if (isShowDialog() && !silent) {
      jutils.Log.showMessage(panel, message);
    }
  }
}

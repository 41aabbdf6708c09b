/*
 * Order event listener that reports itself as non-modal and does no work inside its callbacks.
 * Each callback queues a matching task through Log.invokeLater instead. Each task receives this
 * listener plus the one payload it needs: the message, the preview result or the rejection. The
 * order argument of each callback is not passed on. The order captured at construction stays
 * reachable through the field.
 */
package trader.order;

import feature.selector.menu.DialogCallback;

import jclient.FixOrder;

import jexec.OrderRejection;

import jfix.OrderPreviewResult;

import ji18n.messages.LocalizedMessage;

import jutils.Log;

class OrderEventListener2 implements OrderEventListener {

  final DialogCallback menu;
  final FixOrder order;

  OrderEventListener2(DialogCallback menu, FixOrder order) {
    this.menu = menu;
    this.order = order;
  }

  @Override
  public boolean isModal() {
    return false;
  }

  @Override
  public void onRejected(FixOrder order, OrderPreviewResult id, LocalizedMessage msg) {
    Log.invokeLater(new RejectedMessageTask(this, msg));
  }

  @Override
  public void onPreviewResult(FixOrder order, OrderPreviewResult id) {
    Log.invokeLater(new PreviewResultTask(this, id));
  }

  @Override
  public void reportError(FixOrder order, OrderRejection warn) {
    Log.invokeLater(new RejectionTask(this, warn));
  }

  @Override
  public void onMessage(FixOrder order, OrderPreviewResult id, String msg) {
    Log.invokeLater(new TextMessageTask(this, msg));
  }
}

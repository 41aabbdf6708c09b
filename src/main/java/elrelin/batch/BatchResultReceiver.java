/*
 * Callback that receives the order contexts built from a batch's definitions when its processor
 * submits.
 */
package elrelin.batch;

import jclient.OrderContext;

public interface BatchResultReceiver {
  public void receive(OrderContext[] contexts);
}

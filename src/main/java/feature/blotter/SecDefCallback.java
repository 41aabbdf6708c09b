/*
 * Receives security-definition results for a BlotterRowHandler: the first returned context is
 * applied to the handler's owner, and errors are only logged as warnings.
 */
package feature.blotter;

import jclient.OrderContext;
import elrelin.SecDefHandler;
import jutils.Log;

class SecDefCallback implements SecDefHandler {

  final BlotterRowHandler owner;

  SecDefCallback(BlotterRowHandler handler) {
    owner = handler;
  }

  @Override
  public void onResult(OrderContext[] contexts) {
    owner.owner.applyContract(contexts[0]);
  }

  @Override
  public void onError(String errorMessage) {
    Log.warn(errorMessage);
  }
}

/*
 * Definition listener bound to one batch processor. process hands each request's server message to
 * the owning BatchManager. addEntry places its batch among the manager's pending batches under
 * that collection's lock.
 */
package elrelin.batch;

import jclient.ServerMessage;
import jclient.TradingClient;

import elrelin.DefinitionListener;
import elrelin.DefinitionRequest;

class ExecutionBatchListener implements DefinitionListener {
  final BatchManager owner;

  final BatchDefinitionProcessor batch;

  ExecutionBatchListener(final BatchManager owner,
      final BatchDefinitionProcessor batch) {
    this.owner = owner;
    this.batch = batch;
  }

  public void process(final DefinitionRequest content, final TradingClient session,
      final ServerMessage message) {
    owner.process(content, session, message);
  }

  public void addEntry(final String state) {
    // state is not used; the add runs while holding the lock on the collection from
    // pendingBatches.
    synchronized(BatchManager.pendingBatches(owner)) {
      BatchManager.pendingBatches(owner).add(batch);
    }
  }
}

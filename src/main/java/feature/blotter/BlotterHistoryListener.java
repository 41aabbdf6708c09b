/*
 * Relays order-history events to the blotter host: order changes, removals, clears and load
 * completion are wrapped in tasks and handed to the host's dispatcher instead of running on the
 * calling thread. Received records skip the dispatcher and go straight into the host's history
 * model.
 */
package feature.blotter;

import jclient.FixOrder;

import jexec.history.HistoryAdapter;
import jexec.history.HistoryRecord;

class BlotterHistoryListener extends HistoryAdapter {
  final BlotterHistoryHost owner;
  
  BlotterHistoryListener(BlotterHistoryHost blotterHistoryHost) {
    this.owner = blotterHistoryHost;
  }
  
  @Override
  public void orderChanged(FixOrder order, boolean ignoreChained) {
    BlotterHistoryHost.getDispatcher(this.owner).dispatch(new OrderChangedTask(this, order, ignoreChained));
  }
  
  @Override
  public void orderRemoved(FixOrder order) {
    BlotterHistoryHost.getDispatcher(this.owner).dispatch(new OrderRemovedTask(this, order));
  }
  
  @Override
  public void ordersCleared() {
    BlotterHistoryHost.getDispatcher(this.owner).dispatch(new OrdersClearedTask(this));
  }
  
  @Override
  public void recordReceived(HistoryRecord clientOrder) {
    BlotterHistoryHost.getHistoryModel(this.owner).addRecord(clientOrder);
  }
  
  @Override
  public void loadCompleted() {
    // The completion task is queued before the dispatcher is flushed, so the flush includes it.
    BlotterHistoryHost.getDispatcher(this.owner).dispatch(new LoadCompletedTask(this));
    BlotterHistoryHost.getDispatcher(this.owner).flush();
  }
}

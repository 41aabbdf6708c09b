package feature.yieldoptimizer.tables;

import jclient.ContractListener;
import jclient.ObserverRegistry;

/**
 * Routes contract updates back into the owning row's inherited update handler.
 */
class RowUpdateListener
implements ContractListener
{ 
  public void onUpdate(ObserverRegistry observers){
    YieldOptimizerRow.forwardUpdate(this.owner, observers);
  }


  RowUpdateListener(YieldOptimizerRow owner){
    this.owner = owner;
  }
  
  final YieldOptimizerRow owner;
}

package feature.yieldoptimizer.tables;

import jclient.ContractListener;
import jclient.ObserverRegistry;

/**
 * Routes contract updates back into the owning table's inherited update handler.
 */
class TableEventListener
implements ContractListener
{ 
  public void onUpdate(ObserverRegistry observers){
    YieldOptimizerRow.forwardUpdate(this.owner, observers);
  }


  TableEventListener(YieldOptimizerRow owner){
    this.owner = owner;
  }
  
  final YieldOptimizerRow owner;
}

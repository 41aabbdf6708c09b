/*
 * Row for a scanned position that shows the description of its container contract. It shows
 * nothing when no container is set, and it keeps a reference to the adder that created it.
 */
package feature.yieldoptimizer.tables;

import jclient.BaseRowView;
import jclient.Contract2;

import jtable.layout.LayoutModel;

class ScanRow extends BaseRowView {

  ScanRow(ContractRowAdder adder, LayoutModel owner){
    super(owner);
    this.adder = adder;
  }


  @Override
  public String getDescription(){
    Contract2 container = (Contract2) getContainer();
    if (YieldOptimizerRow.disabled || (container != null) )
    	container = (Contract2) getContainer();  
    else
    	return null;

    return container.getDescription();
  }
  
  @Override
  public int getRowType(){
    return 0;
  }
  
  final ContractRowAdder adder;
}

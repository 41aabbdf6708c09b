package feature.yieldoptimizer.tables;

import feature.description.Description;

import jclient.BaseRowView;
import jclient.Contract2;

import jtable.row.RowModel;

class ScanRow extends BaseRowView {

  ScanRow(ContractRowAdder adder, RowModel owner){
    super(owner);
    this.adder = adder;
  }


  @Override
  public Description getDescription(){
    // When disabled is false, a row without a container has no description and returns null.
    Contract2 container = getContainer();
    if (YieldOptimizerTable.disabled || (container != null) )
    	container = getContainer();  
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

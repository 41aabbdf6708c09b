package feature.yieldoptimizer.tables;

import jclient.BaseRowView;
import jclient.Contract2;

import scanner.Contract;

class ContractRowAdder
implements Runnable
{
  final Contract2 position;
  final Contract contract;
  
  ContractRowAdder(PortfolioListener table, Contract contract, Contract2 position){ this.table = table; this.contract = contract; this.position = position; }
  
  public void run() {
    // A contract for which the target already reports a result listener is not added a second
    // time.
    if (this.table.target.getResultListener(this.contract) != null)
      return;      
    BaseRowView row = new ScanRow(this, this.table.target);
    row.setContainer(this.position);
    this.table.target.addRow(row);
    // The table is notified only after the row has its container and has been added.
    this.table.target.fireTableDataChanged();
  }
  
  final PortfolioListener table;
}

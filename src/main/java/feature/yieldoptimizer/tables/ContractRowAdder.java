/*
 * Runnable that adds one row for a scanned contract. If the target table already has a result
 * listener for that contract, it does nothing. Otherwise it builds a ScanRow holding the position,
 * adds it and tells the table its data changed.
 */
package feature.yieldoptimizer.tables;

import jclient.BaseRowView;
import jclient.Contract2;

import scanner.Contract;

class ContractRowAdder
implements Runnable
{
  final Contract2 position;
  final Contract contract;
  
  ContractRowAdder(PortfolioListener listener, Contract contract, Contract2 position){ this.listener = listener; this.contract = contract; this.position = position; }
  
  public void run() {
    if (this.listener.target.getResultListener(this.contract) != null)
      return;      
    BaseRowView row = new ScanRow(this, this.listener.target);
    row.setContainer(this.position);
    this.listener.target.addRow(row);
    this.listener.target.fireTableDataChanged();
  }
  
  final PortfolioListener listener;
}

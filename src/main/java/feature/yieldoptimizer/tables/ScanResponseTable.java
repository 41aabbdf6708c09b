/*
 * Table model that receives scan responses and hands each new response to a PortfolioLoader, whose
 * PortfolioListener fills this table with rows. Most result-consumer callbacks do nothing, and
 * getResultListener returns null for every contract, so ContractRowAdder adds a row for each
 * contract it receives.
 */
package feature.yieldoptimizer.tables;

import java.util.List;

import jcolumn.Layout;

import jtable.layout.LayoutModel;
import jtable.layout.LayoutStyle;

import scanner.Contract;
import scanner.ScanResponse;
import scanner.ScanResultConsumer;
import scanner.ScanResultListener;
import scanner.portfolio.PortfolioLoader;

public class ScanResponseTable
  extends LayoutModel
  implements ScanResultConsumer
{
  private ScanResponse scanResponse;
  
  @Override
  public void cleanup()
  {
    super.cleanup();
  }
  
  public ScanResultListener getResultListener(Contract contract)
  {
    return null;
  }
  
  public void addResultListener(ScanResultListener listener) {}
  
  public void onStart() {}
  
  public List getResults()
  {
    return null;
  }
  
  public void onEnd() {}
  
  public void onCancel() {}
  
  public boolean isPaused()
  {
    return false;
  }
  
  public void onReset() {}
  
  public void onResponse(Contract contract, ScanResponse response)
  {
    // A response that is the same object as the one already held is ignored, so a repeated
    // delivery does not start a second load.
    if (this.scanResponse == response) {
      return;
    }
    this.scanResponse = response;
    new PortfolioLoader(response, new PortfolioListener(this));
  }
  
  /** Stops taking scan responses and drops the rows. */
  public void unsubscribe()
  {
    this.scanResponse = null;
    cleanup();
  }
  
  public ScanResponseTable(Layout layout)
  {
    super(layout, LayoutStyle.DEFAULT, true);
  }
}
